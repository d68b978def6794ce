package util

import app.text.StringSearch

/**
 * `text.substring(text.lastIndexOf(delimiter) + offset)` as the Java click listeners call it:
 * the part after the last [delimiter] (the whole text when there is none), i.e. a class name's
 * simple name. [message] is a null-check text and does not change the result.
 */
object StringUtil {

    /**
     * For example, "a.b.Main" with "." and offset 1 gives "Main". When the delimiter is absent, -1
     * + 1 keeps the whole text.
     */
    @JvmStatic
    fun substringAfterLast(
        text: String,
        delimiter: String,
        startIndex: Int,
        ignoreCase: Boolean,
        mask: Int,
        offset: Int,
        message: String,
    ): String = text.substring(StringSearch.lastIndexOf(text, delimiter, startIndex, ignoreCase, mask) + offset)
}
