package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

/**
 * user/info?infos=dating_share_info 的分享内容
 */
class ShareInfo : BaseResponseMode() {
    @SerializedName("dating_share_info")
    val dating_share_info: ShareInfoBean? = null

    class ShareInfoBean {
        @SerializedName("title")
        val title = ""

        @SerializedName("intro")
        val intro = ""

        @SerializedName("link")
        val link = ""

        @SerializedName("image")
        val image = ""
    }
}
