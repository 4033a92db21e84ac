/*
 * Open base for response models that implements ParsedData and starts status, error and code
 * fields in a success state.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName
import com.jiandanlangman.requester.ParsedData

open class BaseResponseMode : ParsedData {
    companion object{
        const val CODE_SUCCESS = 200
    }
    @SerializedName("status")
    val status = "ok"

    @SerializedName("err_code")
    val errCode = ""

    @SerializedName("err_msg")
    val errMsg = ""

    @SerializedName(value="code")
    val code = CODE_SUCCESS

    @SerializedName(value="message")
    val message = "ok"
}
