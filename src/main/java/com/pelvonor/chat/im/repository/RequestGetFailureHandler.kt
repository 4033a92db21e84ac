/*
 * Failure callback for sending a message: it defers the failure update to
 * RequestGetFailureRunnable, which reads this handler's public fields.
 */
package com.pelvonor.chat.im.repository

import androidx.lifecycle.MutableLiveData

import com.pelvonor.chat.im.api.JSONObjectResponse
import com.pelvonor.chat.im.db.entity.GroupMessageEntity
import com.pelvonor.chat.im.util.AppExecutors
import com.pelvonor.chat.im.vo.Message

internal class RequestGetFailureHandler(val repository: GroupMessageRepository, val sendingMessageEntity: GroupMessageEntity, val updateMessage: MutableLiveData<Pair<Message, Message>>?, val sendingMessage: Message?) : (JSONObjectResponse?) -> Unit {

    override operator fun invoke(errorResponse: JSONObjectResponse?) {
        // Posted on the main thread after a 300 ms delay; the response may be null, as it is when
        // RequestGetErrorListener calls in.
        AppExecutors.mainThread().executeDelay(300, RequestGetFailureRunnable(this, errorResponse))
    }

}
