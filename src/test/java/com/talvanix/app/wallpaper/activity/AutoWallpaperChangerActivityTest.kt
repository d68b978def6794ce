/*
 * Drives AutoWallpaperChangerActivity and checks its effects on preferences, on the shadow
 * AlarmManager's scheduled alarms and on the fragment in its container. The on/off row writes
 * auto_wallpaper_changer and schedules or cancels one repeating alarm, whose interval comes from
 * time_interval_index. Choosing an interval rewrites the index and reschedules only while the
 * changer is on. Each of the three source radios puts a list fragment in selection mode, and in
 * the favourites list a tap adds or removes the image's auto-wallpaper row. Each test starts from
 * ListsTestSupport.reset and builds its own activity.
 */
package com.talvanix.app.wallpaper.activity

import android.app.AlarmManager
import android.content.Context
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import app.image.AppPreferences
import app.image.SeedState
import app.wallpaper.fragment.AutoWallpaperListFragment
import app.wallpaper.fragment.CategoryListFragment
import app.wallpaper.fragment.ImageListFragment
import app.wallpaper.fragment.ListsTestSupport.database
import app.wallpaper.fragment.ListsTestSupport.idle
import app.wallpaper.fragment.ListsTestSupport.idleUntil
import app.wallpaper.fragment.ListsTestSupport.io
import app.wallpaper.fragment.ListsTestSupport.reset
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import com.talvanix.app.wallpaper.heroes.live.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The changer screen: on/off and the alarm, the interval picker, the three sources and their choices. */
@RunWith(JniRobolectricTestRunner::class)
class AutoWallpaperChangerActivityTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    /**
     * Getters, so each use reads the current application's preferences and the current list of
     * scheduled alarms.
     */
    private val prefs get() = AppPreferences.getInstance(context).preferences
    private val alarms get() = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms

    /** Also drops the view-model factory's application, which the sandbox would keep from an earlier test. */
    @Before
    fun fresh() {
        reset()
    }

    private fun launch(): AutoWallpaperChangerActivity =
        Robolectric.buildActivity(AutoWallpaperChangerActivity::class.java).setup().get().also { idle() }

    private fun AutoWallpaperChangerActivity.shown(): Fragment? =
        supportFragmentManager.findFragmentById(binding.fragmentContainer.id)

    @Test
    fun switchSchedulesTheChosenIntervalAndCancels() {
        // Written before launch so the activity starts with index 3, which the assertions below
        // tie to six hours.
        prefs.edit().putInt("time_interval_index", 3).commit()
        val activity = launch()

        activity.binding.actionOnOff.performClick()
        assertTrue(prefs.getBoolean("auto_wallpaper_changer", false))
        assertTrue(activity.binding.switchOnOff.isChecked)
        // single fails unless exactly one alarm is scheduled, so turning on adds one repeating
        // alarm.
        val alarm = alarms.single()
        assertEquals(6 * AlarmManager.INTERVAL_HOUR, alarm.intervalMs)
        assertEquals("com.talvanix.app.wallpaper.heroes.live.ALARM", shadowOf(alarm.operation).savedIntent.action)

        activity.binding.actionOnOff.performClick()
        assertFalse(prefs.getBoolean("auto_wallpaper_changer", true))
        assertFalse(activity.binding.switchOnOff.isChecked)
        // Turning off cancels the alarm rather than leaving it scheduled.
        assertTrue(alarms.isEmpty())
    }

    @Test
    fun choosingAnIntervalStoresItAndReschedulesOnlyWhileOn() {
        val activity = launch()
        val text = activity.binding.timeIntervalText
        // Calls the dropdown's listener directly with no parent or view, choosing position 5; the
        // changer is off, so nothing is scheduled.
        text.onItemClickListener.onItemClick(null, null, 5, 5)
        assertEquals(5, prefs.getInt("time_interval_index", -1))
        assertTrue(alarms.isEmpty())

        activity.binding.actionOnOff.performClick()
        text.onItemClickListener.onItemClick(null, null, 3, 3)
        assertEquals(3, prefs.getInt("time_interval_index", -1))
        // Still a single alarm, at index 3's six hours: the earlier one from index 5 was replaced,
        // not joined by a second.
        assertEquals(6 * AlarmManager.INTERVAL_HOUR, alarms.single().intervalMs)
    }

    @Test
    fun eachSourceShowsItsListInSelectionModeAndATapTogglesTheChoice() {
        val activity = launch()
        // Waits for the seed to finish with rows in the database, so the lists have images to
        // show.
        idleUntil { !SeedState.isInitializing && io { database.imageDao().getAll() }.isNotEmpty() }
        val expected = mapOf(activity.binding.radioDownloaded to ImageListFragment::class.java,
            activity.binding.radioCategories to CategoryListFragment::class.java,
            activity.binding.radioFavorite to AutoWallpaperListFragment::class.java)
        // mapOf keeps insertion order, so the loop ends on the favourites radio and that list
        // stays shown for the part below.
        for ((radio, type) in expected) {
            radio.performClick()
            idle()
            val fragment = activity.shown()!!
            assertEquals(type, fragment.javaClass)
            assertTrue(fragment.requireArguments().getBoolean("key_auto_selection"))
        }

        // A favourite shows in the favourites list; each tap on it saves or removes the type 1 row.
        val image = io { database.imageDao().getAll() }.first()
        // Marking the image favourite makes it the first row of the shown favourites list.
        io { database.imageDao().setFavourite(image.id, true, 1) }
        val list = activity.shown()!!.requireView().findViewById<RecyclerView>(R.id.recycler_view)!!
        val chosen = { io { database.autoWallpaperDao().getAutoWallpapers(1) }.map { it.imageId } }
        // Waits for the row to be bound before tapping it; each idleUntil after a tap then waits
        // for the database write that tap starts.
        idleUntil { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { chosen() == listOf(image.id) }
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idleUntil { chosen().isEmpty() }
    }
}
