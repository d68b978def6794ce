package model

import com.google.gson.annotations.SerializedName

/**
 * The server's config: content versions (categories, and each image list by its key) and the app settings.
 */
data class ConfigResponse(
    @SerializedName("category_version") val categoryVersion: Int = 0,
    @SerializedName("image_versions") val imageVersions: HashMap<String, Int> = HashMap(),
    @SerializedName("ads_platform") val adsPlatform: String? = null,
    @SerializedName("admob_interstitial_id") val admobInterstitialId: String? = null,
    @SerializedName("ads_limit_time") val adsLimitTime: Long = 0,
    @SerializedName("show_vote_dialog") val showVoteDialog: Boolean = true,
    @SerializedName("show_ads_first") val showAdsFirst: Boolean = false,
    @SerializedName("realtime_updated_image") val realtimeUpdated: Boolean = false
)
