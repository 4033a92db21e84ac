/*
 * Work-thread step of RequestPostResponseListener: parses msg into a Message, posts the success
 * update pair through the listener's LiveData, and replaces the stored sending entity with the
 * server message.
 */
package com.pelvonor.chat.im.repository

import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.utils.JSONUtil

import org.json.JSONObject

internal class RequestPostSuccessRunnable(private val listener: RequestPostResponseListener, private val jsonObject: JSONObject) : Runnable {

    override fun run() {
        JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java).apply {
            listener.updateMessage.postValue(listener.repository.updateSuccessMessage(listener.sendingMessage, this))
            listener.repository.deleteAndInsertMessage(listener.sendingMessageEntity, this)
        }
    }

}
