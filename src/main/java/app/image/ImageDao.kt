package app.image

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction

/**
 * Data access for the `Image` table. ImageDao_Impl is its implementation, written by hand in the shape
 * Room generates (no annotation processor runs); the SQL here is the SQL there.
 */
@Dao
abstract class ImageDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertImages(images: List<@JvmWildcard Image>)

    @Query("DELETE FROM Image")
    abstract fun deleteAll()

    /**
     * Rows that are favourited or downloaded are never removed here; only plain images go.
     */
    @Query("DELETE FROM Image WHERE is_downloaded = 0 AND is_favourite = 0")
    abstract fun deleteNotDownloadedNotFavourite()

    /**
     * id is the server id, not the primary key, so this can delete several rows.
     */
    @Query("DELETE FROM Image WHERE id = ?")
    abstract fun deleteById(id: String?)

    @Query("SELECT COUNT(id) FROM Image WHERE category_id = ?")
    abstract fun countByCategoryId(categoryId: String): Int

    /**
     * RANDOM() reorders the whole category on every call. The result is null when the category has
     * no rows.
     */
    @Query("SELECT * FROM Image WHERE category_id = ? ORDER BY RANDOM() LIMIT 1")
    abstract fun getRandomByCategory(categoryId: String?): Image?

    /**
     * The image after row [afterInd] among [categoryIds], in row order; after the last one it
     * starts again at the first. Null when those categories have no image.
     */
    @Query("SELECT * FROM Image WHERE category_id IN (:categoryIds) ORDER BY ind <= :afterInd, ind LIMIT 1")
    abstract fun getNextImage(categoryIds: List<String>, afterInd: Int): Image?

    @Query("SELECT * FROM Image WHERE is_downloaded = 1 ORDER BY downloaded_time DESC")
    abstract fun getDownloadedLive(): LiveData<List<Image>>

    @Query("SELECT * FROM Image WHERE is_downloaded = 1 AND is_favourite = 1")
    abstract fun getDownloadedFavourites(): List<Image>

    @Query("SELECT * FROM Image WHERE is_favourite = 1 ORDER BY favourite_time DESC")
    abstract fun getFavouritesLive(): LiveData<List<Image>>

    /**
     * Updates every row with this id. favouriteTime drives the newest-first order of
     * getFavouritesLive.
     */
    @Query("UPDATE Image SET is_favourite = ?, favourite_time = ? WHERE id = ?")
    abstract fun setFavourite(id: String, isFavourite: Boolean, favouriteTime: Long)

    @Query("UPDATE Image SET is_downloaded = ?, downloaded_time = ? WHERE id = ?")
    abstract fun setDownloaded(id: String, isDownloaded: Boolean, downloadedTime: Long)

    /**
     * Emits null when no row has this id.
     */
    @Query("SELECT * FROM Image WHERE id = ?")
    abstract fun getByIdLive(id: String): LiveData<Image>

    @Query("UPDATE Image SET media_uri = ? WHERE id = ?")
    abstract fun setMediaUri(id: String, mediaUri: String?)

    @Query("SELECT * FROM Image WHERE id = ?")
    abstract fun getById(id: String?): Image?

    @Query("UPDATE Image SET category_id = ?, is_active = ? WHERE id = ?")
    abstract fun setCategoryAndActive(id: String?, categoryId: String?, isActive: Boolean)

    @Query("SELECT COUNT(id) FROM Image")
    abstract fun countAllLive(): LiveData<Int>

    @Query("SELECT COUNT(id) FROM Image WHERE category_id = ?")
    abstract fun countByCategoryLive(categoryId: String): LiveData<Int>

    /**
     * The order is shuffled again each time the table changes and the query re-runs.
     */
    @Query("SELECT * FROM Image WHERE category_id = ? ORDER BY RANDOM()")
    abstract fun getShuffledByCategoryLive(categoryId: String): LiveData<List<Image>>

    @Query("SELECT * FROM Image ORDER BY RANDOM()")
    abstract fun getAllShuffledLive(): LiveData<List<Image>>

    @Query("SELECT * FROM Image WHERE category_id = ? ORDER BY date_added DESC LIMIT ? OFFSET ?")
    abstract fun getLatestPageByCategory(categoryId: String, offset: Int, limit: Int): LiveData<List<Image>>

    @Query("SELECT * FROM Image ORDER BY date_added DESC LIMIT ? OFFSET ?")
    abstract fun getLatestPage(offset: Int, limit: Int): LiveData<List<Image>>

    @Query("SELECT * FROM Image WHERE category_id = ? ORDER BY date_added ASC LIMIT ? OFFSET ?")
    abstract fun getOldestPageByCategory(categoryId: String, offset: Int, limit: Int): LiveData<List<Image>>

    @Query("SELECT * FROM Image ORDER BY date_added ASC LIMIT ? OFFSET ?")
    abstract fun getOldestPage(offset: Int, limit: Int): LiveData<List<Image>>

    @Query("SELECT * FROM Image")
    abstract fun getAll(): List<Image>

    /**
     * Writes the three lists in place of the rows with the same ids (other rows stay). Where an id
     * is in more than one list, the favourite row wins over the downloaded one, and both over a
     * plain image, so favourite and download state is never overwritten by a fresh copy.
     * ImageDao_Impl runs it in one transaction.
     */
    @Transaction
    open fun replaceAll(favourites: List<Image>, downloadedUnfavourites: List<Image>, images: List<Image>) {
        // distinctBy keeps the first row for each id, so the order of the concatenation sets the
        // priority. For example, an id found in both favourites and images keeps the favourites
        // copy.
        val rows = (favourites + downloadedUnfavourites + images).distinctBy { it.id }
        // The primary key is ind, not id, so REPLACE alone would not catch old rows with the same
        // id. Deleting by id first removes all of them.
        rows.forEach { deleteById(it.id) }
        // Rows are inserted in favourites, downloads, images order.
        insertImages(rows)
    }
}
