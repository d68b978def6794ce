/*
 * Fills unset preference defaults, seeds the database, then fetches the server config with a
 * blocking call. Newer category or image versions launch LoadCategoriesJob or LoadImagesJob in the
 * view model scope on IO; these run on their own, and this job does not wait for them. It then
 * caches the ad and dialog settings and passes the ad platform and id to AdManager. A null config
 * body stops before any of this, and exceptions are logged.
 */
package app.wallpaper.viewmodel

import androidx.lifecycle.viewModelScope
import api.ApiClient
import api.ApiService
import app.wallpaper.ads.AdManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.PrefDefaults

internal object LoadConfigJob {

  suspend fun load(viewModel: MainViewModel) {
    try {
      // A stored value of -1 counts as unset, so values written earlier are never overwritten.
      for (e in PrefDefaults.defaults) {
        if (viewModel.cacheRepository.getInt(e.key) == -1) viewModel.cacheRepository.putInt(e.key, e.value)
      }

      viewModel.wallpaperRepository.seedIfNeeded()

      // fetch config
      val call = ApiClient.instance.create<ApiService>(ApiService::class.java).config()
      val configResponse = call.execute().body()
      if (configResponse == null) {
        Trace.e(this, "loadConfig - configResponse is null")
        return
      }

      val categoryVersion = configResponse.categoryVersion
      val imageVersions = configResponse.imageVersions

      // A missing key reads as 1; for example, a stored 3 and a server value of 4 start a reload.
      if (categoryVersion > viewModel.cacheRepository.preferences.getInt("key_category_version", 1)) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
          LoadCategoriesJob.load(viewModel, categoryVersion)
        }
      }
      // One newer key is enough to start the job, and the full map is passed so LoadImagesJob
      // processes every key.
      if (imageVersions.any { viewModel.cacheRepository.getInt(it.key) < it.value }) {
        viewModel.viewModelScope.launch(Dispatchers.IO) {
          LoadImagesJob.load(viewModel, imageVersions)
        }
      }

      // Missing values fall back to the unity platform and an empty interstitial id.
      val platform = configResponse.adsPlatform ?: "unity"
      val adId = configResponse.admobInterstitialId ?: ""
      viewModel.cacheRepository.putLong("ads_limit_time", configResponse.adsLimitTime)
      viewModel.cacheRepository.putBoolean("show_vote_dialog", configResponse.showVoteDialog)
      viewModel.cacheRepository.putBoolean("show_ads_first", configResponse.showAdsFirst)
      viewModel.cacheRepository.putBoolean("realtime_updated_image", configResponse.realtimeUpdated)
      viewModel.cacheRepository.putString("ads_platform", platform)
      viewModel.cacheRepository.putString("admob_interstitial_id", adId)
      AdManager.getInstance().updateConfig(platform, adId)
    } catch (e: Exception) {
      Trace.error(this, "loadConfig", e)
    }
  }
}
