/*
 * A category record that also crosses screen and process boundaries as a Parcelable and feeds list
 * diffing. The parcel constructor reads the fields in exactly the order writeToParcel writes them,
 * and CREATOR hands that constructor to the framework.
 */
package app.image

import android.os.Parcel
import android.os.Parcelable
import androidx.recyclerview.widget.DiffUtil
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.talvanix.app.wallpaper.api.NativeObject

/**
 * A wallpaper category. The annotations document the table; CategoryDao_Impl and
 * AppDatabase_Impl are written to match them.
 */
@Entity(tableName = "Category")
data class Category(
    @PrimaryKey @ColumnInfo(name = "id") val id: String,
    @ColumnInfo(name = "idx") val idx: Int,
    @ColumnInfo(name = "name") val name: String,
    /** The category picture, relative to the content server's base URL. */
    @ColumnInfo(name = "icon") val icon: String,
    @ColumnInfo(name = "sort_index") val sortIndex: Int,
    @ColumnInfo(name = "version") val version: Int,
    @ColumnInfo(name = "is_active", defaultValue = "1") val isActive: Boolean = true
) : Parcelable {

    /** The category picture on the content server. */
    val thumbnail: String
        get() = NativeObject.baseUrl() + icon

    /**
     * Reads must mirror writeToParcel: id, idx, name, icon, sort index, version, then the active
     * byte. Reordering either side shifts every later field. The !! throws if a string comes back
     * null.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!, parcel.readInt(), parcel.readString()!!, parcel.readString()!!,
        parcel.readInt(), parcel.readInt(), parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(id)
        parcel.writeInt(idx)
        parcel.writeString(name)
        parcel.writeString(icon)
        parcel.writeInt(sortIndex)
        parcel.writeInt(version)
        // The boolean travels as one byte, 1 or 0. It reads back as true for any non-zero byte.
        parcel.writeByte(if (isActive) 1 else 0)
    }

    override fun describeContents(): Int = 0

    /**
     * Rows with the same id count as one item, and data-class equality over all seven fields
     * decides whether it changed. So a renamed category shows as an update, not a removal plus an
     * insertion.
     */
    class DiffCallback : DiffUtil.ItemCallback<Category>() {
        override fun areItemsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem.id == newItem.id

        override fun areContentsTheSame(oldItem: Category, newItem: Category): Boolean = oldItem == newItem
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Category> = object : Parcelable.Creator<Category> {
            override fun createFromParcel(parcel: Parcel): Category = Category(parcel)

            override fun newArray(size: Int): Array<Category?> = arrayOfNulls(size)
        }
    }
}
