package com.pelvonor.chat.refactor.module.avchat

import kotlinx.coroutines.CoroutineScope

/**
 * 收到对方接通(chat_start)：进入通话房间后开始通话
 */
internal class HandleMsgChatStart(
    private val controller: AVChatController,
    private val roomId: Int,
    private val uid: Int
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.datingIn(roomId) { controller.chatStart(uid) {} }
    }
}
