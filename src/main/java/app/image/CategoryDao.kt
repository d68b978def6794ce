package app.image

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

/**
 * Data access for the `Category` table; CategoryDao_Impl is its hand-written implementation.
 */
@Dao
abstract class CategoryDao {

    /**
     * A category whose id already exists overwrites that row.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertCategories(categories: List<@JvmWildcard Category>)

    /**
     * Matches on the primary key id. If no row has that id, nothing changes.
     */
    @Update
    abstract fun updateCategory(category: Category)

    @Query("DELETE FROM Category")
    abstract fun deleteAll()

    @Query("SELECT * FROM Category")
    abstract fun getAllCategories(): List<Category>

    /** The categories the app shows, in their sort order. */
    @Query("SELECT * FROM Category WHERE is_active = 1 ORDER BY sort_index ASC")
    abstract fun getAllImageCategories(): LiveData<List<Category>>

    /**
     * Inactive categories are included here, unlike in getAllImageCategories. The result is null
     * when the table is empty.
     */
    @Query("SELECT * FROM Category ORDER BY sort_index ASC LIMIT 1")
    abstract fun getFirstCategory(): Category?
}
