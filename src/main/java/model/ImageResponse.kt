package model

import com.google.gson.annotations.SerializedName

/**
 * One wallpaper as the bundled image-list assets and the server's image lists give it. [path] is the
 * image (for a video, its still preview) under the content server's base URL; a video has a non-empty
 * [videoName] (a file under heroes/live/v1/videos/) and a [duration] in milliseconds.
 */
data class ImageResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("category_id") val categoryId: String = "",
    @SerializedName("path") val path: String = "",
    @SerializedName("video_name") val videoName: String = "",
    @SerializedName("duration") val duration: Long = 0,
    @SerializedName("added_time") val addedTime: Long = 0
)
