package com.pelvonor.chat.im.ui.chat

import com.pelvonor.chat.im.repository.MessageRepository

/**
 * 处理完一个动作后清空仓库里的动作，避免重新订阅时再次收到
 */
internal class ActionDelayRunnable(private val observer: MessageActionObserver<*>) : Runnable {
    override fun run() {
        MessageRepository.instance.clean()
    }
}
