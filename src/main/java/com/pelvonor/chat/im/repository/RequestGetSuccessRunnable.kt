/*
 * Runs on a work thread: parses the reply's msg into a Message, posts the success update when a
 * sending message exists, and replaces the stored sending entity with the server copy.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.JSONUtil

import org.json.JSONObject

internal class RequestGetSuccessRunnable(private val handler: RequestGetSuccessHandler, private val jsonObject: JSONObject) : Runnable {

    override fun run() {
        JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java).apply {
            handler.updateMessage?.postValue(handler.sendingMessage?.let {
                handler.repository.updateSuccessMessage(it, this)
            })
            handler.repository.deleteAndInsertMessage(handler.sendingMessageEntity, this)
        }
    }

}
