/*
 * Schedules and cancels the auto wallpaper changer's alarm; both paths build their PendingIntent
 * in alarmIntent, so cancel matches whatever schedule set.
 */
package app.wallpaper.work

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.SystemClock
import com.talvanix.app.wallpaper.service.AlarmReceiver

/**
 * The auto wallpaper changer's repeating alarm: it broadcasts the ALARM action to AlarmReceiver
 * every interval. Scheduling again replaces the previous alarm (same request code and intent).
 */
object AutoWallpaperScheduler {
    private const val ACTION_ALARM = "com.talvanix.app.wallpaper.heroes.live.ALARM"

    private fun alarmIntent(context: Context): PendingIntent {
        val intent = Intent(context, AlarmReceiver::class.java).setAction(ACTION_ALARM)
        // FLAG_UPDATE_CURRENT reuses a matching PendingIntent; FLAG_IMMUTABLE states the
        // mutability newer Android versions require.
        return PendingIntent.getBroadcast(
            context, AlarmReceiver.requestCode, intent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
    }

    @JvmStatic
    fun schedule(context: Context, interval: Long) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // Elapsed time keeps running when the wall clock changes, and WAKEUP wakes the device;
        // with 3600000 ms the first broadcast comes an hour from now, then hourly.
        alarmManager.setRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + interval,
            interval,
            alarmIntent(context)
        )
    }

    @JvmStatic
    fun cancel(context: Context) {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        alarmManager.cancel(alarmIntent(context))
    }
}
