package app.image

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.room.Room
import com.talvanix.app.wallpaper.db.AppDatabase
import com.talvanix.app.wallpaper.db.DatabaseSeedCallback

/**
 * The wallpaper repository: the one Room database and the writes that take several DAO calls.
 */
class WallpaperDatabase private constructor(context: Context) {

    companion object {

        @Volatile
        private var INSTANCE: WallpaperDatabase? = null

        /**
         * Fast path without locking once INSTANCE is set. The application context is kept so no
         * shorter-lived context is held.
         */
        fun getInstance(context: Context): WallpaperDatabase = INSTANCE ?: synchronized(this) {
            // Checked again under the lock, so two threads that both saw null build only one
            // instance.
            INSTANCE ?: WallpaperDatabase(context.applicationContext).also { INSTANCE = it }
        }
    }

    /**
     * Built once. Room opens the file on the first query: a new database is created at version 4
     * and seeded by DatabaseSeedCallback, an older one is migrated.
     */
    val database: AppDatabase = AppDatabase.INSTANCE
        ?: Room.databaseBuilder(context, AppDatabase::class.java, "wallpaper.db")
            .addMigrations(AppDatabase.MIGRATION_1_2, AppDatabase.MIGRATION_2_3, AppDatabase.MIGRATION_3_4)
            .addCallback(DatabaseSeedCallback(context))
            .build().also { AppDatabase.INSTANCE = it }

    fun insertCategories(categories: List<Category>) = database.categoryDao().insertCategories(categories)

    fun getFirstCategory(): Category? = database.categoryDao().getFirstCategory()

    fun updateCategory(category: Category) = database.categoryDao().updateCategory(category)

    /**
     * Writes [images] in place of the stored rows with the same ids, in one transaction; a row in
     * [favourites] or [downloadedUnfavourites] wins over an image with its id.
     */
    fun insertImages(images: List<Image>, favourites: List<Image>, downloadedUnfavourites: List<Image>) =
        database.imageDao().replaceAll(favourites, downloadedUnfavourites, images)

    /**
     * Applies a sync in one transaction: [remove] rows are deleted, [add] rows written, and each
     * [update] row rewritten in its place, keeping the stored favourite, download and file state.
     */
    fun updateImages(add: List<Image>, update: List<Image>, remove: List<Image>) {
        val dao = database.imageDao()
        // Deletes, reads and writes commit together.
        database.runInTransaction(Runnable {
            // Removes run before the updates are read. An id in both remove and update is written
            // back with the new data and default state.
            remove.forEach { dao.deleteById(it.id) }
            val updated = update.map { image ->
                dao.getById(image.id)?.let {
                    image.copy(
                        ind = it.ind, isFavourite = it.isFavourite, favouriteTime = it.favouriteTime,
                        isDownloaded = it.isDownloaded, downloadedTime = it.downloadedTime, mediaUri = it.mediaUri
                    )
                } ?: image
            }
            // Add rows keep the state they carry. Update rows without a stored match are also
            // written as given.
            dao.replaceAll(emptyList(), emptyList(), add + updated)
        })
    }

    /**
     * The current time is recorded whether downloaded is set to true or to false.
     */
    fun updateDownloadedImage(id: String, downloaded: Boolean) =
        database.imageDao().setDownloaded(id, downloaded, System.currentTimeMillis())

    /** One page of images, latest first; an empty [categoryId] means every category. */
    fun loadPage(categoryId: String, offset: Int, limit: Int): LiveData<List<Image>> =
        if (categoryId.isEmpty()) database.imageDao().getLatestPage(offset, limit)
        else database.imageDao().getLatestPageByCategory(categoryId, offset, limit)

    /**
     * Opens the database now, so a new one is created and seeded (DatabaseSeedCallback) and an
     * older one migrated before the sync reads it; returns once a seed that the opening started is done.
     */
    fun seedIfNeeded() {
        // Getting the writable database forces Room to open the file now, which runs the
        // migrations or the create callback.
        database.openHelper.writableDatabase
        // Blocks the calling thread and checks every 20 ms while the flag is set. A running
        // migration also holds it here.
        while (SeedState.isInitializing) Thread.sleep(20)
    }
}
