package app.wallpaper.viewmodel

import android.app.Application
import util.AppInitializer

/**
 * Creating this view model runs app initialization.
 */
class MainViewModel(application: Application) : BaseViewModel(application) {
  init {
    AppInitializer.initialize(application)
  }
}
