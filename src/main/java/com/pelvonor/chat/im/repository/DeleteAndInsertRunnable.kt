/*
 * Builds a success entity from a sent message and queues the replacement of the sending entity on
 * the disk executor. It then updates the chat list entry for that entity's msgUid with a
 * MessageCompat built from it.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Message

internal class DeleteAndInsertRunnable constructor(
    val repository: GroupMessageRepository,
    private val message: Message,
    val sendingMessageEntity: GroupMessageEntity
) : Runnable {
    override fun run() {
        val successMessageEntity = repository.createSuccessMessageEntity(message)
        // The database swap is only queued here, so the chat-list update below is not ordered
        // after it.
        AppExecutors.diskIO().execute(DeleteAndInsertSuccessRunnable(this@DeleteAndInsertRunnable, successMessageEntity))
        repository.updateChatList(
            successMessageEntity.msgUid,
            repository.createMessageCompat(successMessageEntity)
        )
    }
}
