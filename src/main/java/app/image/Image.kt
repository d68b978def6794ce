package app.image

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvanix.app.wallpaper.api.NativeObject

/**
 * One wallpaper row (image or video). The annotations document the table; no annotation processor
 * runs, and ImageDao_Impl and AppDatabase_Impl are written to match them.
 */
@Entity(tableName = "Image")
data class Image(
    @PrimaryKey(autoGenerate = true) @ColumnInfo(name = "ind") val ind: Int,
    @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "category_id") val categoryId: String,
    /** The image (for a video, its still preview), relative to the content server's base URL. */
    @ColumnInfo(name = "path") val path: String,
    /** A video's file name under heroes/live/v1/videos/; empty for a still image. */
    @ColumnInfo(name = "video_name", defaultValue = "''") val videoName: String,
    @ColumnInfo(name = "duration", defaultValue = "0") val duration: Long,
    @ColumnInfo(name = "is_active") val isActive: Boolean,
    @ColumnInfo(name = "is_favourite") val isFavourite: Boolean,
    @ColumnInfo(name = "favourite_time") val favouriteTime: Long,
    @ColumnInfo(name = "is_downloaded") val isDownloaded: Boolean,
    @ColumnInfo(name = "downloaded_time") val downloadedTime: Long,
    /** The saved local file, or null while it is not saved. */
    @ColumnInfo(name = "media_uri") val mediaUri: String?,
    @ColumnInfo(name = "date_added") val dateAdded: Long
) : Parcelable {

    /** The full image on the content server. */
    val originalUrl: String
        get() = NativeObject.baseUrl() + path

    /** The grid image: the server keeps one size, so it is the full image. */
    val thumbnail: String
        get() = originalUrl

    /**
     * Same order as writeToParcel: ind, id, categoryId, path, videoName, duration, then each flag
     * byte followed by its time, then mediaUri and dateAdded. Only mediaUri may come back null;
     * every other string throws on null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(), parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
        parcel.readString()!!, parcel.readLong(), parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(), parcel.readLong(), parcel.readByte() != 0.toByte(),
        parcel.readLong(), parcel.readString(), parcel.readLong()
    )

    /**
     * The field order here is the parcel format. A new field must go in the same place in the
     * Parcel constructor above.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(ind)
        parcel.writeString(id)
        parcel.writeString(categoryId)
        parcel.writeString(path)
        parcel.writeString(videoName)
        parcel.writeLong(duration)
        parcel.writeByte(if (isActive) 1 else 0)
        parcel.writeByte(if (isFavourite) 1 else 0)
        parcel.writeLong(favouriteTime)
        parcel.writeByte(if (isDownloaded) 1 else 0)
        parcel.writeLong(downloadedTime)
        // writeString accepts null, and readString returns it as null, so an unsaved file stays
        // unsaved after the round trip.
        parcel.writeString(mediaUri)
        parcel.writeLong(dateAdded)
    }

    override fun describeContents(): Int = 0

    /** Rows are the same wallpaper when their server ids match. */
    class DiffCallback : DiffUtil.ItemCallback<Image>() {
        override fun areItemsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem.id == newItem.id

        /**
         * Any field difference counts as changed content and rebinds the cell, including ind, the
         * favourite flag, the times and mediaUri.
         */
        override fun areContentsTheSame(oldItem: Image, newItem: Image): Boolean = oldItem == newItem
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Image> = object : Parcelable.Creator<Image> {
            override fun createFromParcel(parcel: Parcel): Image = Image(parcel)

            override fun newArray(size: Int): Array<Image?> = arrayOfNulls(size)
        }
    }
}
