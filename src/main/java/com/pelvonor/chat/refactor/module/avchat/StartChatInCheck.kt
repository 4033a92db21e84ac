package com.pelvonor.chat.refactor.module.avchat

import kotlinx.coroutines.CoroutineScope

/**
 * 通话计费轮询(coin/chat-in)，下一次轮询由chatInCheck按服务端给出的间隔安排
 */
internal class StartChatInCheck(private val controller: AVChatController, private val toUid: Int) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        controller.chatInCheck(toUid)
    }
}
