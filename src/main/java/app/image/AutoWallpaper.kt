package app.image

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One choice of the auto-wallpaper changer: [type] 1 favourites and 2 downloads hold an image id,
 * 3 categories holds a category id. An [id] of 0 lets the database number the row.
 */
@Entity(tableName = "AutoWallpaper")
data class AutoWallpaper(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "id") val id: Int,
    @ColumnInfo(name = "type") val type: Int,
    @ColumnInfo(name = "image_id") val imageId: String
)
