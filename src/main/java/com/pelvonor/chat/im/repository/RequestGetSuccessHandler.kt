/*
 * Handles a successful message reply: if the JSON has msg, it queues RequestGetSuccessRunnable on
 * a work thread and calls the optional success callback.
 */
package com.pelvonor.chat.im.repository

import androidx.lifecycle.MutableLiveData

import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Message

import org.json.JSONObject

internal class RequestGetSuccessHandler(val repository: GroupMessageRepository, val updateMessage: MutableLiveData<Pair<Message, Message>>?, val sendingMessage: Message?, val sendingMessageEntity: GroupMessageEntity, val success: ((jsonObject: JSONObject) -> Unit)?) : (JSONObject) -> Unit {

    override operator fun invoke(jsonObject: JSONObject) {
        if (jsonObject.has("msg")) {
            AppExecutors.workThread().execute(RequestGetSuccessRunnable(this, jsonObject))
            // Runs without waiting for the queued work; a reply lacking msg triggers neither.
            success?.invoke(jsonObject)
        }
    }

}
