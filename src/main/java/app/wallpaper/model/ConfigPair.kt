/*
 * Holds two values together as the read-only properties first and second.
 */
package app.wallpaper.model

import cd.a0_2
import cd.e0_2

class ConfigPair(
    val first: a0_2, val second: e0_2
)
