/*
 * Lets the ViewModel provider build a PreviewViewModel bound to one image; it ignores the
 * requested class and casts, so it suits PreviewViewModel requests only.
 */
package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.image.Image

@Suppress("UNCHECKED_CAST")
internal class PreviewViewModelFactory(private val application: Application, private val image: Image): ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return PreviewViewModel(application, image) as T
    }
}
