/*
 * Posts a coin/chat-in check for the current call and branches on the result. On success it stores
 * any new coin chat id, re-queues handler message 203 after the server's delay and publishes the
 * parsed model. A custom error ends the chat, and any other error retries after one second.
 */
package com.pelvonor.chat.refactor.module.avchat

import com.jiandanlangman.requester.ErrorCode
import com.pelvonor.chat.refactor.constants.CreateInType
import com.pelvonor.chat.refactor.model.ChatInModel
import com.pelvonor.chat.refactor.util.Log
import org.json.JSONObject

internal fun AVChatController.chatInCheck(toUid: Int) {
    post("coin/chat-in")
        .addParam("type", AVChatManager.getAvChatType())
        .addParam("to_uid", toUid)
        .addParam("new", 0)
        .addParam("room_id", AVChatManager.getRoomId())
        .addParam("coin_chat_id", AVChatManager.coinChatId)
        .addParam("answer", answer)
        .addParam("t", System.currentTimeMillis())
        .addParam("created_from", if (!AVChatManager.createdFrom.isNullOrEmpty()) AVChatManager.createdFrom else null)
        .addParam("dot_create_from", if (AVChatManager.isVideoChat) CreateInType.CALL_VIDEO_ING.value else CreateInType.CALL_VOICE_ING.value)
        .start(ChatInModel::class.java) {
            when (it.requestErrorCode) {
                ErrorCode.NO_ERROR -> {
                    Log.d("AVChatController", "coinChatId: ${it.parsedData.coinChatId}")
                    val coinChatId = it.parsedData.coinChatId
                    // Only a non-empty id replaces the stored one, so a reply without an id keeps
                    // the id from earlier checks.
                    if (!coinChatId.isNullOrEmpty()) {
                        AVChatManager.setCoinChatId(coinChatId)
                    }
                    // All pending 203 messages are removed first, so at most one stays queued
                    // after rescheduling.
                    handler.removeMessages(203)
                    // Schedule the next check after the delay given by the server
                    if (it.parsedData.retryMTime > 0) {
                        // A retryMTime of zero or less stops the loop. For example, 5000 queues
                        // the next 203, with toUid as its obj, five seconds later.
                        handler.sendMessageDelayed(handler.obtainMessage(203, toUid), it.parsedData.retryMTime)
                    }
                    AVChatManager.chatInLiveData.value = it.parsedData
                }
                ErrorCode.CUSTOM_ERROR -> {
                    handler.removeMessages(203)
                    AVChatManager.noCoinLiveData.value = ""
                    // The err_code is read from the raw response JSON rather than the parsed
                    // model, and the stored coin chat id is passed along.
                    activity.chatEnd(
                        toUid,
                        AVChatManager.coinChatId,
                        JSONObject(it.responseData).optString("err_code"),
                        answer
                    )
                }
                else -> {
                    handler.removeMessages(203)
                    // Failures other than a custom error retry after a fixed 1000 ms instead of
                    // the server's delay.
                    handler.sendMessageDelayed(handler.obtainMessage(203, toUid), 1000)
                }
            }
        }
}
