package app.runtime

/**
 * The Kotlin runtime's null checks and string concatenation under the names the Java listeners
 * call (Intrinsics.checkNotNullParameter / checkNotNullExpressionValue / stringPlus).
 */
object NullChecks {

    /** Throws a NullPointerException naming the parameter when [value] is null. */
    @JvmStatic
    fun checkParameterNotNull(value: Any?, paramName: String) {
        // Example: paramName "context" gives "Parameter specified as non-null is null: parameter
        // context".
        if (value == null) {
            throw NullPointerException("Parameter specified as non-null is null: parameter $paramName")
        }
    }

    /** Throws a NullPointerException naming the expression when [value] is null. */
    @JvmStatic
    fun checkValueNotNull(value: Any?, expression: String) {
        // Example: expression "getString(...)" gives "getString(...) must not be null".
        if (value == null) {
            throw NullPointerException("$expression must not be null")
        }
    }

    /** [prefix] followed by [value]; a null on either side reads "null". */
    @JvmStatic
    fun concat(prefix: String?, value: Any?): String = prefix + value
}
