/*
 * Describes a nested JSON response as Kotlin data classes for Gson, which fills each property from
 * its SerializedName key, walking data, then private_photo, then each entry of list.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class ChatBack (
    @SerializedName("data") val data: Data
):BaseResponseMode() {
    data class Data(
        @SerializedName("private_photo") val privatePhoto: PrivatePhoto
    ) {
        data class PrivatePhoto(
            @SerializedName("auto_hidden") val autoHidden: Int,
            @SerializedName("category") val category: String,
            @SerializedName("is_show") val isShow: Int,
            @SerializedName("list") val list: List<ImageData>,
            @SerializedName("pop_position") val popPosition: List<String>,
            @SerializedName("tip") val tip: String
        ) {
            data class ImageData(
                @SerializedName("filename") val filename: String,
                @SerializedName("filename_id") val filenameId: String,
                @SerializedName("text") val text: String
            )
        }
    }
}
