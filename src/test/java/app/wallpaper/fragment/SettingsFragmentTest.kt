/*
 * Drives the settings tab of a started MainActivity through its rows and checks what each click
 * leaves behind: a stored preference, AppCompat's night mode, a dialog's text or the intent handed
 * to the next activity. Each test starts its own MainActivity through ListsTestSupport, finds the
 * tab's fragment and clicks views of its binding. Dialog checks always read the latest dialog
 * Robolectric recorded. Night mode is static for the whole process, so reset puts it back after
 * every test.
 */
package app.wallpaper.fragment

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import app.image.AppPreferences
import app.wallpaper.fragment.ListsTestSupport.idle
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.activity.MainActivity
import com.talvanix.app.wallpaper.heroes.live.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Each row of the settings tab. */
@RunWith(JniRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // real typefaces: the legacy shadow's style cache mixes styles up
class SettingsFragmentTest {

    /**
     * Position 3 is the fourth tab, the one MainActivityTest lists as Settings.
     */
    private fun settings(main: MainActivity) = ListsTestSupport.tab<SettingsFragment>(main, 3)

    /**
     * Reads from the most recently shown dialog; a missing view fails the test at the !! rather
     * than at a later assert.
     */
    private fun dialogText(id: Int) = ShadowDialog.getLatestDialog().findViewById<TextView>(id)!!

    @After
    fun reset() {
        // The theme test leaves MODE_NIGHT_YES set in the static AppCompatDelegate; without this
        // the next test's activity would start in dark mode.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        ListsTestSupport.reset()
    }

    /**
     * A view with no typeface counts as not bold, so the check fails instead of throwing.
     */
    private fun bold(id: Int) = dialogText(id).typeface?.isBold == true

    @Test
    fun themeDialogShowsTheStoredChoiceAndStoresTheNewOne() {
        val main = ListsTestSupport.startMain()
        val prefs = AppPreferences.getInstance(main).preferences
        // Stored 2 equals AppCompatDelegate.MODE_NIGHT_YES, and the dialog must mark the dark row
        // as the current choice.
        prefs.edit().putInt("key_theme", 2).commit()
        settings(main).binding.theme.performClick()
        assertTrue(bold(R.id.text_dark))
        assertFalse(bold(R.id.text_system))

        ShadowDialog.getLatestDialog().findViewById<View>(R.id.theme_system)!!.performClick()
        idle()
        // Choosing system stores -1, the value of MODE_NIGHT_FOLLOW_SYSTEM, and applies it; idle
        // runs the main looper before these checks.
        assertEquals(-1, prefs.getInt("key_theme", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, AppCompatDelegate.getDefaultNightMode())
        assertFalse(ShadowDialog.getLatestDialog().isShowing)

        settings(main).binding.theme.performClick()
        // Reopening shows the freshly stored value. The dark choice is then checked with no idle,
        // so its store and night-mode change must happen inside the click.
        assertTrue(bold(R.id.text_system))
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.theme_dark)!!.performClick()
        assertEquals(2, prefs.getInt("key_theme", 0))
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
    }

    @Test
    fun rowsStoreTheirSettingAndStartTheirIntents() {
        val main = ListsTestSupport.startMain()
        val fragment = settings(main)
        val prefs = AppPreferences.getInstance(main).preferences
        // A view made again hides its rows and gets the listeners used below.
        ListsTestSupport.remakeView(fragment)
        assertEquals(View.GONE, fragment.requireView().findViewById<View>(R.id.auto_wallpaper)!!.visibility)

        val before = fragment.binding.paginationSwitch.isChecked
        fragment.binding.pagination.performClick()
        assertEquals(!before, fragment.binding.paginationSwitch.isChecked)
        // The default is the old state, so a missing key reads as before and fails: the click must
        // both flip the switch and write the new value.
        assertEquals(!before, prefs.getBoolean("key_pagination", before))

        fragment.binding.about.performClick()
        assertEquals("Version 3.0.0", dialogText(R.id.version).text.toString())

        fragment.binding.share.performClick()
        // The started activity carries the send intent as EXTRA_INTENT, so the share row starts a
        // chooser around it.
        val share = shadowOf(main).nextStartedActivity.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.endsWith("details?id=" + main.packageName))

        fragment.binding.rate.performClick()
        val rate = shadowOf(main).nextStartedActivity
        assertEquals("https://play.google.com/store/apps/details?id=" + main.packageName, rate.dataString)
        // The rate intent is pinned to the store app's package; rateWithoutAStoreAppShowsItsToast
        // covers the case where that cannot be resolved.
        assertEquals("com.android.vending", rate.`package`)

        fragment.binding.moreApp.performClick()
        assertTrue(shadowOf(main).nextStartedActivity.dataString!!.contains("store/apps/developer?id="))

        fragment.binding.privacyPolicy.performClick()
        val policy = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, policy.action)
        // The policy address is built from the same base URL the runner set for the content
        // server.
        assertEquals(System.getProperty("wallpaper.base.url") + "heroes/live/v1/privacy_policy.html", policy.dataString)
    }

    @Test
    fun rateWithoutAStoreAppShowsItsToast() {
        val main = ListsTestSupport.startMain()
        // With activity checking on, starting an intent that no installed activity matches throws
        // ActivityNotFoundException, which the rate row turns into its toast.
        shadowOf(main.application).checkActivities(true)
        settings(main).binding.rate.performClick()
        assertEquals(main.getString(R.string.unable_to_find_market_app), ShadowToast.getTextOfLatestToast())
    }
}
