package com.pelvonor.chat.refactor.util

import com.jiandanlangman.requester.BaseParsedData
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.Response

/**
 * 请求回调：只关心是否成功和返回的原始数据
 */
class RCallback(private val callback: (status: Int, data: String?) -> Unit) : (Response<BaseParsedData>) -> Unit {

    companion object {
        const val STATUS_SUCCESS = 0
        const val STATUS_FAILED = 1
    }

    override fun invoke(response: Response<BaseParsedData>) {
        callback(if (response.requestErrorCode == ErrorCode.NO_ERROR) STATUS_SUCCESS else STATUS_FAILED, response.responseData)
    }
}
