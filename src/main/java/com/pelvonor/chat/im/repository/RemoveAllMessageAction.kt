/*
 * Soft-deletes a uid's stored messages by setting del to 1 and writing them back in one batch,
 * then clears that uid's chat content.
 */
package com.pelvonor.chat.im.repository

internal class RemoveAllMessageAction(private val repository: GroupMessageRepository, private val uid: String) : () -> Unit {

    override operator fun invoke() = removeAll()

    fun removeAll() {
        repository.groupMessageDao().findListByUid(uid).map { it.apply { del = 1 } }.apply {
            repository.groupMessageDao().updates(*this.toTypedArray())
        }
        repository.clearChatContent(uid)
    }

}
