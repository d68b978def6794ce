package app.wallpaper.fragment

import android.util.Log

/** The app's log tag for the class that logs: "WALL_heroeslive#" + its simple name. */
val Any.LOG_TAG: String
    get() = "WALL_heroeslive#" + javaClass.name.substringAfterLast(".")

/** Writes this message to the debug log under [tag]. */
fun String.d(tag: String) {
    Log.d(tag, this)
}

/** Writes this message to the debug log under the tag of the class that logs. */
fun String.logAll() {
    // Frame 0 is getStackTrace, frame 1 is this function and frame 2 is its caller. Inlining or
    // wrapping this function shifts the frames.
    val className = Thread.currentThread().stackTrace[2].className
    Log.d("WALL_heroeslive#" + className.substringAfterLast("."), this)
}

/** Logs a caught error: [tag] is the method that caught [ex]. */
object LogUtil {

    fun log(tag: String, ex: Throwable) {
        // Frame 2 is the caller of log, as in logAll.
        val className = Thread.currentThread().stackTrace[2].className
        Log.e("WALL_heroeslive#" + className.substringAfterLast("."), tag, ex)
    }
}
