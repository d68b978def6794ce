package api

import model.CategoryResponse
import model.ConfigResponse
import model.ImageResponse
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path

/**
 * The content server's API: plain JSON files under the base URL, beside the privacy page.
 */
interface ApiService {
    /**
     * With no leading slash, Retrofit resolves the path under the base URL's own path. Retrofit
     * requires that base URL to end with a slash.
     */
    @GET("heroes/live/v1/config.json")
    fun config(): Call<ConfigResponse>

    @GET("heroes/live/v1/categories.json")
    fun categories(): Call<List<CategoryResponse>>

    /** One image list; [key] is its content-version key (the name of the bundled asset with that list). */
    @GET("heroes/live/v1/images/{key}.json")
    fun images(@Path("key") key: String): Call<List<ImageResponse>>
}
