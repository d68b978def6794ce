/*
 * Common abstract base for the app's screens; adds nothing to AppCompatActivity.
 */
package app.ui.listener

import androidx.appcompat.app.AppCompatActivity

abstract class BaseActivity : AppCompatActivity()
