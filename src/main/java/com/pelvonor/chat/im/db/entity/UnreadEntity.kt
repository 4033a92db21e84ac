package com.pelvonor.chat.im.db.entity

/**
 * 会话未读数，表 unread_table，主键 uid
 */
data class UnreadEntity(
    val uid: String,
    val unread: Int
)
