/*
 * Gson reads the integer "magisk_state" field from a response that extends BaseResponseMode.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class VideoMask(
    @SerializedName("magisk_state")
    val magiskState: Int,
): BaseResponseMode()
