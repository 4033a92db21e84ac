/*
 * Converts a server MessageCompat into a GroupMessageEntity in state NORMAL and queues its insert
 * on the disk executor. The data payload is parsed through the repository, gets its picture size
 * set and gets a direction from the sender when none is given. It is then stored as JSON, or as ""
 * when absent or unconvertible.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.db.entity.MessageState
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.MessageCompat
import com.pelvonor.chat.utils.JSONUtil

internal class GroupMessageInsertTask(
    val repository: GroupMessageRepository,
    val message: MessageCompat?
) : Runnable {
    override fun run() {
        // A null message is ignored.
        val msg = message ?: return
        val data = msg.data
        val messageEntity = GroupMessageEntity(
            if (data != null) {
                val messageData = repository.setPicMessageSize(repository.getMessageData(data))
                // 未指定方向时按发送者补上
                if (messageData != null) {
                    messageData.direct = messageData.direct ?: repository.getMessageDirect(msg.uid)
                }
                (if (messageData != null) JSONUtil.toJSON(messageData) else null) ?: ""
            } else ""
        ).apply {
            this.chatTextId = msg.chat_text_id
            // msgUid is derived from the sender and receiver pair by the repository.
            this.msgUid = repository.getMsgUid(msg.uid, msg.to_uid)
            this.uid = msg.uid
            this.toUid = msg.to_uid
            this.createdAtMs = msg.created_at_ms
            this.staffNickname = msg.staff_nickname
            // Missing names and avatars become empty strings, while staffNickname, groupNickname,
            // role and tag keep their nulls.
            this.nickname = msg.nickname ?: ""
            this.toNickname = msg.to_nickname ?: ""
            this.avatar = msg.avatar ?: ""
            this.toAvatar = msg.to_avatar ?: ""
            this.state = MessageState.NORMAL
            this.groupNickname = msg.group_nickname
            this.role = msg.role
            this.tag = msg.tag
        }

        AppExecutors.diskIO().execute(
            GroupMessageInsertRunnable(
                messageEntity,
                this@GroupMessageInsertTask
            )
        )
    }
}
