/*
 * Restarts speed dating by posting room/start-dating. On success it broadcasts the room change,
 * sets both status live values to speed dating, starts CDN publishing and replaces the subscribed
 * dating topics. On failure it sets the call status to IDLE.
 */
package com.pelvonor.chat.refactor.module.avchat

import android.content.Intent
import com.jiandanlangman.requester.ErrorCode
import com.pelvonor.chat.refactor.model.StartDatingModel
import com.pelvonor.chat.refactor.net.msgservice.MsgCenter
import com.pelvonor.chat.refactor.net.uploadlog.AVChatStatusLogHelper

/**
 * Implementing () -> Unit lets this be passed wherever a plain callback is expected.
 */
internal class RestartSpeedDatingProcess(private val controller: AVChatController) : () -> Unit {

    override fun invoke() {
        startSpeedDatingProcess()
    }

    fun startSpeedDatingProcess() {
        controller.post("room/start-dating").start(StartDatingModel::class.java) {
            if (it.requestErrorCode == ErrorCode.NO_ERROR) {
                MsgCenter.sendIntent(Intent("speedDatingChanged").putExtra("datingRoomId", AVChatManager.roomId))
                AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.SPEED_DATING
                // The push URL is prefix + streamId + suffix. For example, "p/" + "s1" + "?x"
                // gives "p/s1?x". The !! throws if the service is null when the reply arrives.
                controller.avChatService!!.startPublishCDNStream("${it.parsedData.livePushPrefix}${it.parsedData.streamId}${it.parsedData.livePushSuffix}")
                AVChatManager.datingStatusLiveData.value = AVChatManager.SpeedDatingStatus.SPEED_DATING
                // Swap the subscribed dating topics for the ones returned by the server
                MsgCenter.unSubscribe(*controller.datingTopics.toTypedArray())
                // The old topics must be unsubscribed before clearing, because the list is the
                // only record of what to drop.
                controller.datingTopics.clear()
                controller.datingTopics.addAll(it.parsedData.datingServerTopic)
                MsgCenter.subscribe(*controller.datingTopics.toTypedArray())
                AVChatStatusLogHelper.writerLog("restartSpeedDating重新开始速配")
            } else {
                // Only the call status is reset here, and datingStatusLiveData is left unchanged.
                AVChatManager.avChatStatusLiveData.value = AVChatManager.Status.IDLE
            }
        }
    }
}
