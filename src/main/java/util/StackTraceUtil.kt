package util

/**
 * The current thread's stack under the three names the callers use; index 2 is the method that
 * called the helper. getStackTrace's arguments (method name, message) do not change the result.
 */
object StackTraceUtil {

    /**
     * Each call returns a new array. Indexes count from the top of the stack, so an extra wrapper
     * call shifts the caller's index.
     */
    @JvmStatic
    fun stackTrace(): Array<StackTraceElement> = Thread.currentThread().stackTrace

    @JvmStatic
    fun currentStackTrace(): Array<StackTraceElement> = Thread.currentThread().stackTrace

    @JvmStatic
    fun getStackTrace(method: String, message: String): Array<StackTraceElement> =
        Thread.currentThread().stackTrace
}
