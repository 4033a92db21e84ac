package com.pelvonor.chat.im.db.converter

import com.pelvonor.chat.im.db.entity.MessageState

/**
 * MessageState 与库中整数(序号)互转；库中为 NULL 或越界时读作 NORMAL
 */
class MessageStateConverter {
    fun toOrdinal(state: Enum<MessageState>?): Int? = state?.ordinal

    fun toMessageState(ordinal: Int?): MessageState =
        MessageState.values().getOrNull(ordinal ?: 0) ?: MessageState.NORMAL
}
