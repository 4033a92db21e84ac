/*
 * Holds one group's details for display, with member counts kept as strings.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class GroupInfo(
    val group_id:String,
    val name:String,
    val avatar:String,
    var user_total:String,//群内用户总数
    var user_online:String,//群内在线用户数
    val chat_bottom_state: ChatBottomState,
    val topic:String,
    var group_nickname:String,
    val role:String//房主或普通用户
):BaseResponseMode()
