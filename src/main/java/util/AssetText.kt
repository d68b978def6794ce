package util

import android.content.Context
import java.io.IOException

/**
 * The bundled asset [name] as UTF-8 text, or null when the app has no such asset.
 */
fun Context.readString(name: String): String? = try {
    // use closes the stream even when reading throws. Only IOException becomes null.
    assets.open(name).bufferedReader().use { it.readText() }
} catch (e: IOException) {
    null
}
