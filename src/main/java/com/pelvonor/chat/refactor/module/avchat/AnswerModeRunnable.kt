package com.pelvonor.chat.refactor.module.avchat

import com.pelvonor.chat.refactor.model.MqttChatToModel

/**
 * 接听来电。mode 1：速配中接听(播放速配来电提示音)，2：空闲时接听。
 * 已在来电的房间内时直接开始通话，否则先进房。
 */
internal class AnswerModeRunnable(
    private val controller: AVChatController,
    private val mqttChatTo: MqttChatToModel,
    private val mode: Int
) : () -> Unit {

    override fun invoke() {
        controller.answer = "1"
        AVChatManager.remoteUid = mqttChatTo.uid
        val chatRoomId = mqttChatTo.data.chatRoomId
        if (mqttChatTo.data.coinChatId.isNotEmpty()) AVChatManager.coinChatId = mqttChatTo.data.coinChatId
        if (mode != 1 && mode != 2) return
        if (mode == 1) {
            controller.playDatingCallIn = true
            AVChatSoundPlayer.instance().play(AVChatSoundPlayer.RingerTypeEnum.DATING_CALL_IN)
        }
        if (AVChatManager.datingStatusLiveData.value != AVChatManager.SpeedDatingStatus.BEFORE_SPEED_DATING) {
            controller.resetPreViewCover()
        }
        val answer = { controller.datingIn(chatRoomId) { controller.chatStart(mqttChatTo.uid) {} } }
        if (AVChatManager.roomId > 0 && AVChatManager.inRoom(chatRoomId)) answer()
        else controller.sdkRoomIn(chatRoomId, answer)
    }
}
