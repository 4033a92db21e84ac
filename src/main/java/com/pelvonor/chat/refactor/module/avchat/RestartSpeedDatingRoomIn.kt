package com.pelvonor.chat.refactor.module.avchat

/**
 * 回到自己的速配房间后重新开始速配
 */
internal class RestartSpeedDatingRoomIn(private val restartSpeedDating: RestartSpeedDating) : () -> Unit {

    override fun invoke() {
        restartSpeedDating.run()
    }
}
