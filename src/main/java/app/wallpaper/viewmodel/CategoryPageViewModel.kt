package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Transformations
import androidx.lifecycle.viewModelScope
import app.image.Category
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.util.HashMap

class CategoryPageViewModel(application: Application) : BaseViewModel(application) {

    val categories: LiveData<List<Category>> =
        Transformations.map(wallpaperRepository.database.categoryDao().getAllImageCategories()) {
            // Each new category list starts a fresh count on the IO dispatcher and passes the list
            // through unchanged.
            viewModelScope.launch(Dispatchers.IO, block = CategoryCountLoader(it, this))
            it
        }

    val categoryCounts = MutableLiveData<HashMap<String, Int>>()

    /** Marks the categories chosen for the auto wallpaper changer as selected. */
    fun loadCategories() {
        viewModelScope.launch(Dispatchers.IO, block = AutoWallpaperCategoriesLoader(this))
    }

    /** Removes the category from the auto wallpaper choice when it was selected, else adds it. */
    fun saveAutoWallpaperCategory(id: String, selected: Boolean) {
        viewModelScope.launch(Dispatchers.IO, block = SaveAutoWallpaperCategoryJob(this, id, selected))
    }
}
