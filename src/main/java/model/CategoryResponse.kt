package model

import com.google.gson.annotations.SerializedName

/**
 * One category as the bundled asset "categories" and the server's category list give it.
 * [icon] is a path under the content server's base URL.
 */
data class CategoryResponse(
    @SerializedName("id") val id: String = "",
    @SerializedName("name") val name: String = "",
    @SerializedName("icon") val icon: String = "",
    @SerializedName("sort_index") val sortIndex: Int = 0,
    @SerializedName("version") val version: Int = 0,
    @SerializedName("is_active") val visible: Boolean = true
)
