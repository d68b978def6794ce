package com.talvanix.app.wallpaper.activity

import android.app.Application
import android.content.Intent
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import app.image.Image
import app.image.ImageDao
import app.image.WallpaperDatabase
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.Executors

/** What the preview tests share: the app, its rows, and waiting for background work. */
object PreviewTests {

    val app: Application get() = ApplicationProvider.getApplicationContext()

    fun dao(): ImageDao = WallpaperDatabase.getInstance(app).database.imageDao()

    /** Runs [block] off the main thread (Room refuses queries on it). */
    fun <T> io(block: () -> T): T {
        // A new single-thread executor for each call, shut down in finally even when the block
        // throws; get() rethrows a failure wrapped in ExecutionException.
        val executor = Executors.newSingleThreadExecutor()
        try {
            return executor.submit(Callable(block)).get()
        } finally {
            executor.shutdown()
        }
    }

    /** Runs the main looper until [value] is non-null (background work reports through it). */
    fun <T : Any> waitFor(value: () -> T?): T {
        // At most 1500 rounds of idle plus 10 ms sleep, so at least about 15 s before giving up.
        repeat(1500) {
            value()?.let { return it }
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        throw AssertionError("timed out")
    }

    /** Row [id] as the database seeds it from the bundled assets when it is first opened. */
    fun seeded(id: String): Image = waitFor { io { dao().getById(id) } }

    fun intent(activity: Class<*>, image: Image): Intent = Intent(app, activity).putExtra("key_image", image)

    /** A file of the content server stand-in. */
    fun served(path: String): ByteArray = File("stubs/server-data/heroes/live/v1/$path").readBytes()
}
