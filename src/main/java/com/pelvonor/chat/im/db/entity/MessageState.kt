package com.pelvonor.chat.im.db.entity

/**
 * 消息状态，库中存序号：0 正常，1 发送中，2 发送失败
 */
enum class MessageState {
    NORMAL,
    SENDING,
    FAILURE
}
