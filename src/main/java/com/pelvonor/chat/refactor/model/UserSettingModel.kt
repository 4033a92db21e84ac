/*
 * Gson reads a response's "user_setting" object into the nested UserSetting class, on top of the
 * BaseResponseMode base.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class UserSettingModel (
    @SerializedName("user_setting")
    val userSetting: UserSetting
) : BaseResponseMode() {
    /**
     * Each auto-reply value is an Int read from its snake_case JSON key.
     */
    data class UserSetting (
        @SerializedName("auto_reply_busy")
        val autoReplyBusy: Int,
        @SerializedName("auto_reply_offline")
        val autoReplyOffline: Int,
        @SerializedName("auto_reply_refuse")
        val autoReplyRefuse: Int,
    )
}
