/*
 * Gson model holding user_list HitOnBean entries, content, tips and a string can_show flag
 * defaulting to "0".
 */
package com.pelvonor.chat.modules.widgets.hiton

import com.google.gson.annotations.SerializedName

data class HitOnListBean(
    @SerializedName("user_list")
    val userList: List<HitOnBean> = ArrayList(),
    val content: String = "",
    @SerializedName("can_show")
    val canShow: String = "0",
    val tips: String
)
