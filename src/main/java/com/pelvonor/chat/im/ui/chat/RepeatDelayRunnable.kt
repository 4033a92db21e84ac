package com.pelvonor.chat.im.ui.chat

import com.pelvonor.chat.MyApplication

/**
 * 重发的消息进入列表后滚到底部；聊天页已不在前台时不处理
 */
internal class RepeatDelayRunnable(private val listener: MessageMenuListener) : Runnable {
    override fun run() {
        (MyApplication.getInstance().topActivityStance as? ChatActivity)?.scrollToBttom()
    }
}
