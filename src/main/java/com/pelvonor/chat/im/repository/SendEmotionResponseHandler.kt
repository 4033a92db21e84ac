/*
 * Handles the response to sending an emotion message. A request that completed or ended with a
 * custom error is parsed as JSON: a filtered err_code records a failure with the server time,
 * otherwise a msg field is parsed and replaces the sending message. Any other request error
 * records a failure without a server time.
 */
package com.pelvonor.chat.im.repository

import androidx.lifecycle.MutableLiveData

import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response
import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.vo.GroupInfo
import com.pelvonor.chat.im.vo.Message
import com.pelvonor.chat.model.EmotionList
import com.pelvonor.chat.utils.JSONUtil

import org.json.JSONObject

internal class SendEmotionResponseHandler(
        private val sendingMessage: Message,
        private val sendingMessageEntity: GroupMessageEntity,
        private val repository: GroupMessageRepository,
        private val emotion: EmotionList.Data.DataList,
        private val uid: Int,
        private val groupInfo: GroupInfo?,
        private val newMessage: MutableLiveData<Message>,
        private val updateMessage: MutableLiveData<Pair<Message, Message>>
) : (Response<BaseParsedData>) -> Unit {

    override fun invoke(response: Response<BaseParsedData>) {
        // CUSTOM_ERROR is still parsed, so the body's err_code decides the outcome.
        if (response.requestErrorCode == ErrorCode.CUSTOM_ERROR || response.requestErrorCode == ErrorCode.NO_ERROR) {
            val jsonObject = JSONObject(response.responseData)
            val errCode = jsonObject.optString("err_code")
            val errMsg = jsonObject.optString("err_msg")
            if (repository.filterErrorMsg(errCode, errMsg)) {
                // optLong gives 0 when s_t_ms is absent.
                sendingMessageEntity.createdAtMs = jsonObject.optLong("s_t_ms")
                updateMessage.value = repository.updateFailureMessage(sendingMessageEntity, sendingMessage)
                repository.updateMessage(sendingMessageEntity)
            } else {
                // A reply with neither a filtered error nor msg changes nothing.
                if (jsonObject.has("msg")) {
                    JSONUtil.fromJSON(jsonObject.optString("msg"), Message::class.java).apply {
                        // Uses postValue here, unlike value in the failure paths, so the update is
                        // delivered on the main thread later.
                        updateMessage.postValue(repository.updateSuccessMessage(sendingMessage, this))
                        repository.deleteAndInsertMessage(sendingMessageEntity, this)
                    }
                }
            }
        } else {
            updateMessage.value = repository.updateFailureMessage(sendingMessageEntity, sendingMessage)
            repository.updateMessage(sendingMessageEntity)
        }
    }

}
