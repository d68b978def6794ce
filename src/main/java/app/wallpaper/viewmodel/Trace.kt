package app.wallpaper.viewmodel

import android.util.Log

/** Error messages of the load jobs under the app's tag, named after the [caller]'s class. */
object Trace {

    fun e(caller: Any, msg: String) {
        Log.e(tagOf(caller), msg)
    }

    fun error(caller: Any, msg: String, e: Throwable) {
        Log.e(tagOf(caller), msg, e)
    }

    /**
     * Uses the part after the last dot; a nested class keeps its Outer$Inner form.
     */
    private fun tagOf(caller: Any): String =
        "WALL_heroeslive#" + caller.javaClass.name.substringAfterLast(".")
}
