/*
 * Sends the app's alarm and boot broadcasts through the context and checks what the manifest
 * receiver does, using the ListsTestSupport helpers to reset state before each test, to run
 * queries off the main thread and to run pending main-looper work. chooseFavourite waits until the
 * database has seeded itself, then adds one image row and an auto-wallpaper row naming it. The
 * tests switch the changer on or off through the auto_wallpaper_changer preference. They then
 * check the system and lock wallpapers recorded by the WallpaperManager shadow, the log file, and
 * the alarms recorded by the AlarmManager shadow.
 */
package com.talvanix.app.wallpaper.service

import android.app.AlarmManager
import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import androidx.test.core.app.ApplicationProvider
import app.image.AppPreferences
import app.image.AutoWallpaper
import app.image.Image
import app.image.SeedState
import app.wallpaper.fragment.ListsTestSupport.database
import app.wallpaper.fragment.ListsTestSupport.idle
import app.wallpaper.fragment.ListsTestSupport.idleUntil
import app.wallpaper.fragment.ListsTestSupport.io
import app.wallpaper.fragment.ListsTestSupport.reset
import com.talvanix.app.wallpaper.JniRobolectricTestRunner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/** The alarm and boot broadcasts, delivered to the manifest's AlarmReceiver as Android would. */
@RunWith(JniRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE) // Glide decodes the wallpaper for real
class AlarmReceiverTest {

    private val context: Context = ApplicationProvider.getApplicationContext()
    private val prefs get() = AppPreferences.getInstance(context)
    /**
     * The test expects the chosen image's name to be written here once a change is done.
     */
    private val logFile get() = File(context.filesDir, "log.txt")
    private val wallpaper get() = shadowOf(WallpaperManager.getInstance(context))

    @Before
    fun fresh() = reset()

    /** A new database seeds itself; once it has, one favourite on the server is the changer's only choice. */
    private fun chooseFavourite() {
        // Both conditions are needed: the flag must be off and rows must exist, so the added row
        // comes after the seeded set.
        idleUntil { !SeedState.isInitializing && io { database.imageDao().getAll() }.isNotEmpty() }
        io {
            database.imageDao().insertImages(listOf(Image(0, "changer_1", "heroes", "heroes/live/v1/wallpapers/hero_1.png",
                "", 0, true, true, 1, false, -1, null, 1)))
            // The auto-wallpaper row refers to the image by the name changer_1, which is the text
            // the log must later contain.
            database.autoWallpaperDao().insertAutoWallpaper(AutoWallpaper(0, 1, "changer_1"))
        }
        prefs.putInt("auto_wallpaper_type", 1)
    }

    private fun deliver(action: String) {
        // idle() then runs the main looper, so onReceive has been called before the test
        // continues.
        context.sendBroadcast(Intent(action))
        idle()
    }

    @Test
    fun alarmSetsTheChosenFavouriteAndLogsIt() {
        chooseFavourite()
        prefs.putBoolean("auto_wallpaper_changer", true)
        // The broadcast stays pending (the process kept alive) until the wallpaper is set and logged.
        var logWhenDone: String? = null
        context.sendOrderedBroadcast(Intent("com.talvanix.app.wallpaper.heroes.live.ALARM"), null, object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The final receiver runs only after the app's receiver has finished; "" stands
                // for no log yet, so null still means not delivered.
                logWhenDone = if (logFile.exists()) logFile.readText() else ""
            }
        }, null, 0, null, null)

        idleUntil { logWhenDone != null }
        assertTrue(logWhenDone!!.contains("changer_1"))
        // Both the home screen and the lock screen must have received a bitmap.
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertNotNull(wallpaper.getBitmap(WallpaperManager.FLAG_LOCK))
    }

    @Test
    fun alarmWhileOffSetsNothing() {
        chooseFavourite()
        prefs.putBoolean("auto_wallpaper_changer", false)
        deliver("com.talvanix.app.wallpaper.heroes.live.ALARM")

        // Background work gets a second, and idle() then runs anything it posted, before the test
        // checks that nothing was set or logged.
        Thread.sleep(1_000)
        idle()
        assertNull(wallpaper.getBitmap(WallpaperManager.FLAG_SYSTEM))
        assertFalse(logFile.exists())
    }

    @Test
    fun bootSchedulesTheAlarmAgainOnlyWhenOn() {
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        // With the changer preference not yet set, a boot must schedule no alarm.
        deliver(Intent.ACTION_BOOT_COMPLETED)
        assertTrue(alarms.scheduledAlarms.isEmpty())

        prefs.putBoolean("auto_wallpaper_changer", true)
        // Interval index 0 must give a 15-minute repeat, that is
        // AlarmManager.INTERVAL_FIFTEEN_MINUTES, 900000 ms.
        prefs.putInt("time_interval_index", 0)
        deliver(Intent.ACTION_BOOT_COMPLETED)
        // single() fails if there is no alarm or more than one.
        val alarm = alarms.scheduledAlarms.single()
        assertEquals(AlarmManager.INTERVAL_FIFTEEN_MINUTES, alarm.intervalMs)
        // The scheduled intent carries the same ALARM action that the first test sends, so it
        // reaches the same receiver.
        assertEquals("com.talvanix.app.wallpaper.heroes.live.ALARM", shadowOf(alarm.operation).savedIntent.action)
    }
}
