/*
 * On the alarm broadcast, picks an image from the saved auto-wallpaper slots, scales and crops it
 * to the screen, sets it as the home and lock wallpaper, then appends a line to log.txt. The alarm
 * work runs in a coroutine under goAsync, and the broadcast is finished when that coroutine
 * completes, however it ends. The saved type selects the image: types 1 and 2 pick a random slot
 * of that type, while type 3 passes all type-3 ids and the last stored ind to getNextImage. On
 * boot or package replacement it reschedules the work when auto change is on.
 */
package com.talvanix.app.wallpaper.service

import android.app.WallpaperManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Point
import android.os.Build
import android.util.Log
import android.view.WindowManager
import app.image.AppPreferences
import app.image.WallpaperDatabase
import com.bumptech.glide.Glide
import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.min
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import app.wallpaper.util.IntervalMapper
import app.wallpaper.work.AutoWallpaperScheduler

class AlarmReceiver : BroadcastReceiver() {

    companion object {
        const val requestCode = 0
    }

    override fun onReceive(context: Context, intent: Intent) {
        // A broadcast without an action is ignored.
        val action = intent.action ?: return
        when (action) {
            "com.talvanix.app.wallpaper.heroes.live.ALARM" -> {
                // onReceive must return quickly, so the work runs on a coroutine; the broadcast is
                // kept pending until it ends, so the process is not killed before.
                val pendingResult = goAsync()
                GlobalScope.launch(Dispatchers.Default) {
                    val preferences = AppPreferences.getInstance(context)
                    val database = WallpaperDatabase.getInstance(context).database

                    val isAuto = preferences.isAutoChangeEnabled()

                    // Returning here still completes the coroutine, so invokeOnCompletion still
                    // finishes the pending broadcast.
                    if (!isAuto) return@launch

                    // Each branch yields an image or null; null, or any type other than 1 to 3,
                    // ends the job with no wallpaper change and no log line.
                    val wallpaper = when (preferences.getAutoWallpaperType()) {
                        1 -> {
                            val type = 1
                            val slot =
                                database.autoWallpaperDao().getAutoWallpapers(type).randomOrNull()
                            // randomOrNull gives null for an empty slot list, and then no image
                            // lookup is made.
                            slot?.let { database.imageDao().getById(it.imageId) }
                        }
                        2 -> {
                            val type = 2
                            val slot =
                                database.autoWallpaperDao().getAutoWallpapers(type).randomOrNull()
                            slot?.let { database.imageDao().getById(it.imageId) }
                        }
                        3 -> {
                            val type = 3
                            val categoryIds =
                                database.autoWallpaperDao().getAutoWallpapers(type).map { it.imageId }
                            // The returned image's ind is saved under the same key, so the next
                            // alarm passes it back to getNextImage.
                            categoryIds.let { database.imageDao().getNextImage(it, preferences.getInt("auto_wallpaper_last_ind")) }
                                ?.also { preferences.putInt("auto_wallpaper_last_ind", it.ind) }
                        }
                        else -> return@launch
                    }?: return@launch

                    val windowManager =
                        context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
                    // Full display size including system bars: window bounds on API 30 and above,
                    // getRealSize before that. Any failure gives Point(), which is 0 by 0.
                    val screenSize = try {
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                            val width = windowManager.currentWindowMetrics.bounds.width()
                            val height = windowManager.currentWindowMetrics.bounds.height()
                            Point(width, height)
                        } else {
                            val size = Point()
                            windowManager.defaultDisplay.getRealSize(size)
                            size
                        }
                    } catch (e: Exception) {
                        val className = Thread.currentThread().stackTrace[2].className
                        Log.e(
                            "WALL_heroeslive#" + className?.substring(className.lastIndexOf(".") + 1),
                            "getScreenSize",
                            e
                        )
                        e.printStackTrace()
                        Point()
                    }catch (e: Error) {
                        val message = "getScreenSize1 - $e"
                        val className = Thread.currentThread().stackTrace[2].className
                        Log.e(
                            "WALL_heroeslive#" + className?.substring(className.lastIndexOf(".") + 1),
                            message
                        )
                        Point()
                    }

                    val imagePath = wallpaper.originalUrl

                    val screenWidth = screenSize.x
                    val screenHeight = screenSize.y
                    // The crop width is 1.2 times the screen width.
                    val scaleFactor = 1.20f

                    try {
                        val gBitmap =
                            Glide.with(context).asBitmap().load(imagePath).submit().get()
                        if (gBitmap != null) {
                            // Scales to the screen height and keeps the aspect ratio, e.g.
                            // 2000x1500 on a 1080x2400 screen becomes 2000*2400/1500 = 3200 wide.
                            // A 0 by 0 screen size makes this throw, so no wallpaper is set.
                            val scaledBitmap = Bitmap.createScaledBitmap(
                                gBitmap, gBitmap.width * screenHeight / gBitmap.height,
                                screenHeight, true
                            )

                            val scaledBitmapWidth = scaledBitmap.width

                            // Continuing the example: target 1080*1.2 = 1296, excess 3200 - 1296 =
                            // 1904, start 952, so the crop is centred.
                            val excessWidth = scaledBitmapWidth - screenWidth * scaleFactor

                            // An image narrower than the target gives a negative excess, so start
                            // is 0 and the min below keeps the whole scaled width.
                            val start = max(excessWidth / 2, 0f).toInt()

                            val width = min(scaledBitmap.width.toFloat(), screenWidth * scaleFactor).toInt()
                            val height = scaledBitmap.height

                            val moveBitmap =
                                Bitmap.createBitmap(scaledBitmap, start, 0, width, height, null, true)

                            // 2048 is only the starting capacity; the stream grows as the JPEG is
                            // written.
                            val stream = ByteArrayOutputStream(2048)

                            // JPEG at quality 90; if compress returns false, no wallpaper is set.
                            val res: Boolean = moveBitmap.compress(
                                Bitmap.CompressFormat.JPEG,
                                90,
                                stream
                            )

                            if (res) {
                                val input: InputStream = ByteArrayInputStream(stream.toByteArray())

                                // From API 24, one call sets both the home and lock screen
                                // wallpapers. Before that, the single-argument form sets only the
                                // system wallpaper.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                                    val wallpaperManager = WallpaperManager.getInstance(context)
                                    wallpaperManager.setStream(
                                        /* resourceStream = */ input,
                                        /* visibleCropHintIn = */ null,
                                        /* allowBackup = */ true,
                                        /* which = */ WallpaperManager.FLAG_LOCK or WallpaperManager.FLAG_SYSTEM
                                    )
                                } else {
                                    WallpaperManager.getInstance(context).setStream(input)
                                }
                            }
                        }
                    } catch (e: Exception) {
                        // A failure to load, scale or set the image is only logged, and the log
                        // entry below is still written.
                        val className = Thread.currentThread().stackTrace[2].className
                        Log.e(
                            "WALL_heroeslive#" + className?.substring(className.lastIndexOf(".") + 1),
                            "setWallpaper",
                            e
                        )
                    }

                    try {
                        // hh with a gives a 12-hour clock with an AM/PM marker.
                        val sdf = SimpleDateFormat("yyyy-MM-dd hh:mm:ss a", Locale.getDefault())
                        val file = File(context.filesDir, "log.txt")
                        if (!file.exists()) {
                            file.createNewFile()
                        }
                        val time = sdf.format(Date())
                        // The entry uses the image object's string form.
                        val str = "$time - $wallpaper"
                        // Append mode adds each entry after the earlier ones, each on a new line.
                        FileOutputStream(file, true).use {
                            it.write("\n".toByteArray())
                            it.write(str.toByteArray())
                        }
                    } catch (e: Exception) {
                        val className = Thread.currentThread().stackTrace[2].className
                        Log.e(
                            "WALL_heroeslive#" + className?.substring(className.lastIndexOf(".") + 1),
                            "writeLog",
                            e
                        )
                    }

                }.invokeOnCompletion { pendingResult.finish() }

            }
            // Only reschedules, using the interval mapped from the saved index, when auto change
            // is on. Nothing runs on the alarm here.
            Intent.ACTION_BOOT_COMPLETED,
            Intent.ACTION_MY_PACKAGE_REPLACED
            -> {
                val preferences = AppPreferences.getInstance(context)
                if (preferences.isAutoChangeEnabled()) AutoWallpaperScheduler.schedule(context, IntervalMapper.fromIndex(preferences.getTimeIntervalIndex()))
            }
        }
    }
}
