/*
 * Carries a user's nickname, avatar, uid and a checked flag, default true.
 */
package com.pelvonor.chat.modules.widgets.hiton

data class HitOnBean(
    val nickname: String = "",
    val avatar: String = "",
    val uid: String = "",
    var isChecked: Boolean = true
)
