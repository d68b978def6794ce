package logging

import android.util.Log

/** Logs a caught error under the app's tag: [prefix] + [className], with the [method] name. */
object ErrorLogger {

    /**
     * prefix and className are joined with no separator added between them.
     */
    @JvmStatic
    fun log(prefix: String, className: String, method: String, throwable: Throwable) {
        Log.e(prefix + className, method, throwable)
    }
}
