/*
 * Maps stored entities to Message objects and fills each missing direction from the sender. It
 * lets the repository decide avatar display against the previous message, then posts the list.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.vo.Message

internal class LoadFromDbTask(
    val outer: LoadFromDbObserver,
    val list: List<GroupMessageEntity>
) : Runnable {
    override fun run() {
        val messages = list.map { item ->
            return@map Message(
                item.chatTextId, item.uid, item.nickname, item.avatar,
                item.toUid, item.toNickname, item.toAvatar, item.createdAtMs,
                item.staffNickname, item.state, 0,
                outer.repository.getMessageData(item.data),
                item.groupNickname, item.role, item.tag
            )
        }.toMutableList()

        for ((i, item) in messages.withIndex()) {
            // Messages with null data stay without a direction.
            if (item.data?.direct == null) {
                item.data?.direct = outer.repository.getMessageDirect(messages[i].uid)
            }

            // For the first message the previous index passed is -1.
            outer.repository.setShowAvatar(messages, i, i - 1)
        }

        // postValue is used because this runs on the work thread.
        outer.result.postValue(messages)
    }
}
