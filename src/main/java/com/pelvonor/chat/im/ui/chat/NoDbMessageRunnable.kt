package com.pelvonor.chat.im.ui.chat

import com.pelvonor.chat.MyApplication

/**
 * 不入库的提示消息加入列表后滚到底部；聊天页已不在前台时不处理
 */
internal class NoDbMessageRunnable(private val observer: MessageActionObserver<*>) : Runnable {
    override fun run() {
        (MyApplication.getInstance().topActivityStance as? ChatActivity)?.scrollToBttom()
    }
}
