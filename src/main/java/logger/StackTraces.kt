package logger

/** The current thread's stack; index 2 is the method that called [current]. */
object StackTraces {

    /**
     * Returns a new array each call. This method's own frame lies below its caller's.
     */
    @JvmStatic
    fun current(): Array<StackTraceElement> = Thread.currentThread().stackTrace
}
