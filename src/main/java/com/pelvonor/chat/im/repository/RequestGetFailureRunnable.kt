/*
 * Applies a send failure on the main thread: copies the server time when a response exists,
 * publishes the failure pair, then saves the entity.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.api.JSONObjectResponse

internal class RequestGetFailureRunnable(private val handler: RequestGetFailureHandler, private val response: JSONObjectResponse?) : Runnable {

    override fun run() {
        response?.apply {
            handler.sendingMessageEntity.createdAtMs = s_t_ms
        }
        handler.updateMessage?.apply {
            // Stays null when there is no sending message.
            value = handler.sendingMessage?.run {
                handler.repository.updateFailureMessage(handler.sendingMessageEntity, this)
            }
        }
        handler.repository.updateMessage(handler.sendingMessageEntity)
    }

}
