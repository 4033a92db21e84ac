/*
 * Gathers the data for a group's settings, including nicknames, announcement and members.
 */
package com.pelvonor.chat.im.vo

import com.pelvonor.chat.refactor.model.BaseResponseMode

data class GroupSettingInfo(
    val to_uid:String,
    val name:String,
    val user_total:String,//群内用户总数
    val nickname:String,//昵称
    val group_nickname:String,//群昵称
    val sort:String,//置顶
    val mute:String,//免打扰
    val group_ann:Ann,//公告
    val users:MutableList<GroupUser>,//群成员
    val topic:String,
    val show_leave:String
):BaseResponseMode()
