/*
 * Saves the page of messages returned for LoadMoreTask and runs loadFinish. When the response has
 * no data object, nothing is saved and loadFinish is not called.
 */
package com.pelvonor.chat.im.repository

import com.android.volley.Response
import com.pelvonor.chat.im.vo.MessageCompat
import com.pelvonor.chat.utils.JSONUtil

import org.json.JSONObject

internal class LoadMoreResponseListener constructor(private val outer: LoadMoreTask) :
    Response.Listener<JSONObject> {
    override fun onResponse(response: JSONObject) {
        val data = response.optJSONObject("data")
        if (data != null) {
            val msgListJson = data.optString("list")
            val msgList =
                JSONUtil.fromJson2List(msgListJson, MessageCompat::class.java)
            outer.repository.saveToDb(msgList)
            outer.loadFinish?.invoke()
        }
    }
}
