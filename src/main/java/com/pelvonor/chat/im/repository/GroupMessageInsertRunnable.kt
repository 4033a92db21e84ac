/*
 * Inserts the entity built by GroupMessageInsertTask through the DAO. It runs on the disk
 * executor.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.db.entity.GroupMessageEntity

internal class GroupMessageInsertRunnable(
    val messageEntity: GroupMessageEntity,
    val outer: GroupMessageInsertTask
) : Runnable {
    override fun run() {
        outer.repository.groupMessageDao().insert(messageEntity)
    }
}
