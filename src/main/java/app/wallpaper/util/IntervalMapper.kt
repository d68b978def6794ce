package app.wallpaper.util

import android.app.AlarmManager

/**
 * Maps an index of R.array.time_interval_values to its interval in milliseconds; an index outside
 * the array gives the default entry (index 2, one hour).
 */
object IntervalMapper {
    /**
     * This is an index into intervals, not a millisecond value.
     */
    private const val DEFAULT_INDEX = 2

    private val intervals = longArrayOf(
        AlarmManager.INTERVAL_FIFTEEN_MINUTES,
        AlarmManager.INTERVAL_HALF_HOUR,
        AlarmManager.INTERVAL_HOUR,
        6 * AlarmManager.INTERVAL_HOUR,
        AlarmManager.INTERVAL_HALF_DAY,
        AlarmManager.INTERVAL_DAY
    )

    /**
     * Index -1 or 6 gives one hour, and index 3 gives 6 × 3,600,000 = 21,600,000 ms.
     */
    @JvmStatic
    fun fromIndex(index: Int): Long = intervals.getOrElse(index) { intervals[DEFAULT_INDEX] }
}
