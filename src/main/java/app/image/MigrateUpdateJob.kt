/*
 * Reloads bundled seed data into an existing database, with flags choosing whether categories,
 * images or both are reloaded and how old image rows are removed. Unlike InitDatabaseJob, it
 * returns at once while SeedState.isInitializing is set, and otherwise holds that flag for its own
 * run. For images it snapshots the current rows by id before deleting, then copies each id's user
 * state onto the freshly parsed rows.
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

class MigrateUpdateJob(
    private val context: Context,
    private val migrateCategories: Boolean,
    private val migrateImages: Boolean,
    private val clearExistingOnMigrate: Boolean
) : suspend (CoroutineScope) -> Unit {

    private class ImagesType : TypeToken<List<ImageResponse>>()
    private class CategoriesType : TypeToken<List<CategoryResponse>>()

    override suspend fun invoke(scope: CoroutineScope) = run()

    fun run() {
        /**
         * While another seed job holds the flag, this returns without touching the database or the
         * flag.
         */
        if (SeedState.isInitializing) {
            "migrateUpdate - isDatabaseInitializing".logError()
            return
        }
        SeedState.isInitializing = true
        val startTime = System.currentTimeMillis()
        val database = WallpaperDatabase.getInstance(context)

        if (migrateCategories) {
            try { // CATEGORIES
                val json = context.readString("categories")
                val typeToken = CategoriesType().type
                val categories: List<CategoryResponse> = Gson().fromJson(json, typeToken)
                val categoryList = ArrayList<Category>()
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

                // Categories are replaced wholesale, but only after the JSON has parsed, so a
                // parse failure keeps the old rows.
                database.database.categoryDao().deleteAll()
                database.insertCategories(categoryList)
            } catch (e: Exception) {
                e.log("migrateUpdate - categories")
            }
        }

        if (migrateImages) {
            // The snapshot is taken before any delete so user state can be copied afterwards.
            // toMap keeps the last row when ids repeat.
            val oldImages = database.database.imageDao().getAll()
                .map { it.id to it }.toMap()

            try { // IMAGES
                val images = ArrayList<Image>()
                // Unlike InitDatabaseJob, a null readString result is not skipped here and goes
                // straight to Gson.
                PrefDefaults.defaults.entries.forEach { entry ->
                    val json: String? = context.readString(entry.key)
                    val typeToken = ImagesType().type
                    val imageList: List<ImageResponse> = Gson().fromJson(json, typeToken)
                    imageList.forEach { imageResponse ->
                        val oldImage = oldImages[imageResponse.id]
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
                                isFavourite = oldImage?.isFavourite ?: false,
                                downloadedTime = oldImage?.downloadedTime ?: -1,
                                isDownloaded = oldImage?.isDownloaded ?: false,
                                favouriteTime = oldImage?.favouriteTime ?: -1,
                                mediaUri = oldImage?.mediaUri
                            )
                        )
                    }
                }
                // The rows are deleted only once every list is parsed, so a failed read keeps them.
                // With clearExistingOnMigrate false, favorites survive the delete, and inserting a
                // favorite's key again relies on insertImages handling that duplicate.
                if (clearExistingOnMigrate) {
                    database.database.imageDao().deleteAll()
                } else {
                    database.database.imageDao().deleteNotDownloadedNotFavourite()
                }
                database.insertImages(images, ArrayList(), ArrayList())
                // As in InitDatabaseJob, the defaults are written only after the insert succeeds.
                PrefDefaults.defaults.entries.forEach { entry ->
                    AppPreferences.getInstance(context).putInt(entry.key, entry.value)
                }
                "migrateUpdate - images size: ${images.size}".log()

                val category = database.getFirstCategory()
                category?.let { database.updateCategory(category) }
            } catch (e: Exception) {
                e.log("migrateUpdate - images")
            }
        }

        /**
         * Reached after either section fails, since each catches Exception.
         */
        SeedState.isInitializing = false
        val endTime = System.currentTimeMillis()
        "migrateUpdate - time: ${endTime - startTime}".log()
    }
}
