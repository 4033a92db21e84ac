package com.pelvonor.chat.refactor.module.avchat

/**
 * 通话结束后重新开始速配
 */
internal class RestartSpeedDating(private val controller: AVChatController) : Runnable {

    override fun run() {
        RestartSpeedDatingProcess(controller).startSpeedDatingProcess()
    }
}
