/*
 * Seeds the wallpaper database from bundled JSON. Categories are loaded first, then images from
 * one resource per PrefDefaults key, and the two sections fail independently. As a suspend
 * function of CoroutineScope it can be launched as a coroutine, but invoke just runs the blocking
 * run on the caller's dispatcher. It raises SeedState.isInitializing for the whole run without
 * checking it first.
 */
package app.image

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import kotlinx.coroutines.CoroutineScope
import model.CategoryResponse
import model.ImageResponse
import unnamed.PrefDefaults
import util.readString

class InitDatabaseJob(private val context: Context) : suspend (CoroutineScope) -> Unit {

    /**
     * These TypeToken subclasses keep the generic element type at runtime, so Gson builds typed
     * response objects instead of raw maps.
     */
    private class ImagesType : TypeToken<List<ImageResponse>>()
    private class CategoriesType : TypeToken<List<CategoryResponse>>()

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        "initDatabase".log()
        SeedState.isInitializing = true
        val startTime = System.currentTimeMillis()
        val database = WallpaperDatabase.getInstance(context)

        try { // CATEGORIES
            val json = context.readString("categories")
            val typeToken = CategoriesType().type
            val categories: List<CategoryResponse> = Gson().fromJson(json, typeToken)
            val categoryList = ArrayList<Category>()
            // The second constructor argument is the id's hashCode, so the same id always maps to
            // the same number.
            categories.forEach { category ->
                categoryList.add(
                    Category(
                        category.id,
                        category.id.hashCode(),
                        category.name,
                        category.icon,
                        category.sortIndex,
                        category.version, category.visible
                    )
                )
            }

            database.insertCategories(categoryList)
        } catch (e: Exception) {
            e.log("initDatabase - categories")
        }

        try { // IMAGES
            val images = ArrayList<Image>()
            // Keys whose readString yields null are skipped, because return@forEach ends only that
            // iteration of the lambda.
            PrefDefaults.defaults.entries.forEach { entry ->
                val json: String = context.readString(entry.key) ?: return@forEach
                val typeToken = ImagesType().type
                val imageList: List<ImageResponse> = Gson().fromJson(json, typeToken)
                // Fresh rows start active, not favourited and not downloaded, with -1 for both
                // timestamps and no mediaUri.
                imageList.forEach { imageResponse ->
                    images.add(
                        Image(
                            ind = 0,
                            id = imageResponse.id,
                            path = imageResponse.path,
                            videoName = imageResponse.videoName,
                            duration = imageResponse.duration,
                            categoryId = imageResponse.categoryId,
                            isActive = true,
                            dateAdded = imageResponse.addedTime,
                            isFavourite = false,
                            downloadedTime = -1,
                            isDownloaded = false,
                            favouriteTime = -1,
                            mediaUri = null
                        )
                    )
                }
            }
            database.insertImages(images, ArrayList(), ArrayList())
            // Each PrefDefaults value is stored under its own key only after insertImages returns,
            // so a failed insert leaves these preferences unwritten.
            PrefDefaults.defaults.entries.forEach { entry ->
                AppPreferences.getInstance(context).putInt(entry.key, entry.value)
            }
            "initDatabase - images size: ${images.size}".log()

            // The first category is read back and passed unchanged to updateCategory, and this is
            // skipped when there are no categories.
            val category = database.getFirstCategory()
            category?.let { database.updateCategory(category) }
        } catch (e: Exception) {
            e.log("initDatabase - images")
        }

        /**
         * Both sections catch Exception, so the flag is cleared even when parsing or an insert
         * fails.
         */
        SeedState.isInitializing = false
        val endTime = System.currentTimeMillis()
        "initDatabase - time: ${endTime - startTime}".log()
    }
}
