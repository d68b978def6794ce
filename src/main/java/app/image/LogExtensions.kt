package app.image

import android.util.Log

// Log lines of the database jobs under the app's tag, named after the class that logs.

private fun callerTag(): String {
    // 0 getStackTrace, 1 callerTag, 2 the extension below, 3 the class that logs
    val className = Thread.currentThread().stackTrace[3].className
    // For example, a call from app.image.InitDatabaseJob gets the tag
    // "WALL_heroeslive#InitDatabaseJob". Index 3 holds only for calls through these extensions.
    return "WALL_heroeslive#" + className.substringAfterLast(".")
}

/** Writes this message to the debug log. */
fun String.log() {
    Log.d(callerTag(), this)
}

/** Logs this caught error with [msg]. */
fun Throwable.log(msg: String) {
    Log.e(callerTag(), msg, this)
}

/** Writes this message to the error log. */
fun String.logError() {
    Log.e(callerTag(), this)
}
