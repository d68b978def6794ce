package app.image

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import model.CategoryResponse
import model.ImageResponse
import unnamed.PrefDefaults
import util.readString

class InitDatabaseJob(private val context: Context) {

    private class ImagesType : TypeToken<List<ImageResponse>>()
    private class CategoriesType : TypeToken<List<CategoryResponse>>()

    fun run() {
        "initDatabase".log()
        /**
         * Set so MigrateUpdateJob refuses to run while seeding; it is reset at the end because
         * both sections catch their own exceptions.
         */
        SeedState.isInitializing = true
        val startTime = System.currentTimeMillis()
        val database = WallpaperDatabase.getInstance(context)

        try { // CATEGORIES
            val json = context.readString("categories")
            val typeToken = CategoriesType().type
            val categories: List<CategoryResponse> = Gson().fromJson(json, typeToken)
            val categoryList = ArrayList<Category>()
            categories.forEach { category ->
                categoryList.add(
                    Category(
                        category.name,
                        category.name.hashCode(),
                        category.thumbUrl,
                        category.imageUrl,
                        category.priority,
                        category.visible
                    )
                )
            }

            database.insertCategories(categoryList)
        } catch (e: Exception) {
            // A category failure is only logged, and the image step still runs.
            e.log("initDatabase - categories")
        }

        try { // IMAGES
            val images = ArrayList<Image>()
            PrefDefaults.defaults.entries.forEach { entry ->
                val json: String = context.readString(entry.key) ?: return@forEach
                val typeToken = ImagesType().type
                val imageList: List<ImageResponse> = Gson().fromJson(json, typeToken)
                imageList.forEach { imageResponse ->
                    images.add(
                        Image(
                            id = 0,
                            key = imageResponse.key,
                            thumbUrl = imageResponse.thumbUrl,
                            author = imageResponse.author,
                            description = imageResponse.description ?: "",
                            categoryName = imageResponse.categoryName,
                            sourceUrl = imageResponse.sourceUrl,
                            fullUrl = imageResponse.fullUrl,
                            isFavorite = false,
                            downloadDate = -1,
                            isDownloaded = false,
                            downloadId = -1,
                            path = null
                        )
                    )
                }
            }
            // All lists are inserted at once, so one malformed asset throws in the loop above and
            // no images are inserted.
            database.insertImages(images, ArrayList(), ArrayList())
            // Each preference key gets its default count, and the key names the asset it was read
            // from.
            PrefDefaults.defaults.entries.forEach { entry ->
                AppPreferences.newInstance(context).putInt(entry.key, entry.value)
            }
            "initDatabase - images size: ${images.size}".log()

            // Rewrites the first category, if there is one, after images are in place; with no
            // categories nothing happens.
            val category = database.getFirstCategory()
            category?.let { database.updateCategory(category) }
        } catch (e: Exception) {
            e.log("initDatabase - images")
        }

        SeedState.isInitializing = false
        val endTime = System.currentTimeMillis()
        "initDatabase - time: ${endTime - startTime}".log()
    }
}
