/*
 * Builds a HomePageViewModel for the stored category id whatever class is requested, so the
 * unchecked cast holds only when callers ask for that type.
 */
package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

@Suppress("unchecked_cast")
class HomePageViewModelFactory(
  private val application: Application,
  private val categoryId: String
) : ViewModelProvider.NewInstanceFactory() {
  override fun <T : ViewModel> create(modelClass: Class<T>): T {
    return HomePageViewModel(application, categoryId) as T
  }
}
