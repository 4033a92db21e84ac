package com.pelvonor.chat.im.db.entity

/**
 * Equality, hashCode and copy() use only data; copy() resets the body fields below to their
 * defaults.
 */
data class ChatEntity(
    var data: String
) {
    var lastTime: Long = 0 // 时间戳
    var sort: Int = 0 // 显示顺序 0为普通显示顺序
    var updatedAt: Long = 0 // 更新时间
    var uid: String = "" // 对方用户id
    var nickname: String = "" // 对方昵称
    var avatar: String = "" // 对方头像
    var chatType: String = "" // vip等标签功能
    var canSort: Boolean = true // 可排序
    var draft: String = "" // 草稿
    var chatRelationType: Int = 1 // 聊天关系类型
    var noDisturb: String = ""
    var hasAtMessage: String = "" // 是否有@信息 1：有 0：无
    var extra3: String = "" // 额外
    var extra4: String = "" // 额外
}
