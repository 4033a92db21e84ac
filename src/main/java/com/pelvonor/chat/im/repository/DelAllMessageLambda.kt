/*
 * Deletes every message the DAO finds for one uid, then has the repository clear that uid's chat
 * content.
 */
package com.pelvonor.chat.im.repository

internal class DelAllMessageLambda(
    private val repository: GroupMessageRepository,
    private val uid: String
) : () -> Unit {
    override fun invoke() {
        val msgList = repository.groupMessageDao().findListByUid(uid)
        // The found list is spread into the vararg delete call.
        repository.groupMessageDao().deleteMessages(*msgList.toTypedArray())
        repository.clearChatContent(uid)
    }
}
