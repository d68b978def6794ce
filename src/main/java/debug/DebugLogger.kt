package debug

import android.util.Log

/** Debug messages under the app's tag, named after the class that logs. */
object DebugLogger {

    @JvmStatic
    fun log(message: String) {
        // Only the simple name is kept, so a nested class shows as Outer$Inner.
        val className = Thread.currentThread().stackTrace[2].className
        Log.d("WALL_heroeslive#" + className.substringAfterLast("."), message)
    }
}
