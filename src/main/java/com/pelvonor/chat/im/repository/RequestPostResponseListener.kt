/*
 * Volley listener for a posted message: it wraps the reply in JSONObjectResponse, then either
 * records a failure at once or, if msg is present, stores the server message on a work thread.
 */
package com.pelvonor.chat.im.repository

import androidx.lifecycle.MutableLiveData

import com.android.volley.Response
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.api.JSONObjectResponse
import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Message

import org.json.JSONObject

internal class RequestPostResponseListener(val repository: GroupMessageRepository, val updateMessage: MutableLiveData<Pair<Message, Message>>, val sendingMessage: Message, val sendingMessageEntity: GroupMessageEntity, val success: ((jsonObject: JSONObject) -> Unit)?) : Response.Listener<JSONObject> {


    override fun onResponse(jsonObject: JSONObject) {

        val response = JSONObjectResponse.create(jsonObject, null)

        // Either check means failure: the entity takes the server time, the failure pair is set,
        // then the entity is saved.
        if (repository.filterErrorMsg(response.err_code, response.err_msg) || MySingleton.showErrorCode(jsonObject)) {
            sendingMessageEntity.createdAtMs = response.s_t_ms
            updateMessage.value = repository.updateFailureMessage(sendingMessageEntity, sendingMessage)
            repository.updateMessage(sendingMessageEntity)
        } else {
            if (jsonObject.has("msg")) {
                AppExecutors.workThread().execute(RequestPostSuccessRunnable(this, jsonObject))
                // Called without waiting for the queued work; a success reply without msg does
                // nothing.
                success?.invoke(jsonObject)
            }
        }

    }

}
