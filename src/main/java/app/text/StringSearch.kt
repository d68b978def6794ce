package app.text

/**
 * Kotlin's String.lastIndexOf(other, startIndex, ignoreCase) under the name the Java listeners
 * call; [mask] marks the defaulted arguments (2: startIndex = lastIndex, 4: ignoreCase = false).
 */
object StringSearch {

    /**
     * Bit 2 replaces startIndex with text.lastIndex, and bit 4 replaces ignoreCase with false. For
     * example, mask 6 searches the whole text case-sensitively, whatever the two arguments hold.
     */
    @JvmStatic
    fun lastIndexOf(text: String, other: String, startIndex: Int, ignoreCase: Boolean, mask: Int): Int =
        text.lastIndexOf(
            other,
            if (mask and 2 != 0) text.lastIndex else startIndex,
            if (mask and 4 != 0) false else ignoreCase
        )
}
