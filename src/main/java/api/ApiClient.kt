package api

import com.talvanix.app.wallpaper.api.NativeObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The one Retrofit of the app: the content server at NativeObject.baseUrl(), JSON through Gson.
 * It is built once per server address (the address is a setting, read when the client is used).
 */
object ApiClient {
    private var baseUrl: String? = null
    private var retrofit: Retrofit? = null

    val instance: Retrofit
        /**
         * Synchronized, so two threads never build and store clients at the same moment.
         */
        @Synchronized get() {
            val url = NativeObject.baseUrl()
            // The cached client is reused only while the server address is unchanged.
            retrofit?.let { if (url == baseUrl) return it }
            return Retrofit.Builder()
                .baseUrl(url)
                .addConverterFactory(GsonConverterFactory.create())
                .build()
                .also { baseUrl = url; retrofit = it }
        }
}
