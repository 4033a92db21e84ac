package com.pelvonor.chat.im.ui.chat

/**
 * 输入框还没清空时稍后再试一次引导
 */
internal class ShowGuideDelayRunnable(private val showGuideRunnable: ShowGuideRunnable) : Runnable {
    override fun run() {
        showGuideRunnable.run()
    }
}
