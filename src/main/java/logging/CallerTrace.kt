package logging

/** The current thread's stack; index 2 is the method that called [stackTrace]. */
object CallerTrace {

    /**
     * Returns a new array each call. This method's own frame lies below its caller's.
     */
    @JvmStatic
    fun stackTrace(): Array<StackTraceElement> = Thread.currentThread().stackTrace
}
