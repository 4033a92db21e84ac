/*
 * Describes one group member, with role as a plain string.
 */
package com.pelvonor.chat.im.vo

data class GroupUser(
    val uid:String,
    val avatar:String,
    val nickname:String,
    val group_nickname:String,
    val role:String//房主或普通成员
)
