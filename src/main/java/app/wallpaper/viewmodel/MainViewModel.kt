package app.wallpaper.viewmodel

import android.app.Application
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import util.AppInitializer

/**
 * Creating this view model runs app initialization.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {
  init {
    AppInitializer.initialize(application)
  }

  /** Loads the server's config and, when its content versions are newer, the categories and images. */
  fun loadConfiguration() {
    viewModelScope.launch(Dispatchers.IO) { LoadConfigJob.load(this@MainViewModel) }
  }
}
