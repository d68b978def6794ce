package app.image

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Data access for the auto-wallpaper changer's choices (`AutoWallpaper` table);
 * AutoWallpaperDao_Impl is its hand-written implementation.
 */
@Dao
abstract class AutoWallpaperDao {

    /**
     * REPLACE only acts on the primary key id. An id of 0 always adds a row, so the same type and
     * image can be stored twice.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertAutoWallpaper(autoWallpaper: AutoWallpaper)

    /**
     * Removes every row with this pair, duplicates included.
     */
    @Query("DELETE FROM AutoWallpaper WHERE type = ? AND image_id = ?")
    abstract fun deleteAutoWallpapers(type: Int, imageId: String)

    /** The choices of one source: 1 favourites, 2 downloads, 3 categories. */
    @Query("SELECT * FROM AutoWallpaper WHERE type = ?")
    abstract fun getAutoWallpapers(type: Int): List<AutoWallpaper>
}
