package com.pelvonor.chat.im

import com.pelvonor.chat.PreferenceManager

/**
 * 当前登录用户。uid 取自登录保存的用户id，未登录为 "0"；昵称和头像由 IMManager 维护
 */
object Login {
    val uid: String
        @JvmName("uid")
        get() = PreferenceManager.getInstance().userId.toString()

    @JvmField
    var nickname: String = ""

    @JvmField
    var avatar: String = ""

    fun getUid(): String = uid

    fun getAvatar(): String = avatar
}
