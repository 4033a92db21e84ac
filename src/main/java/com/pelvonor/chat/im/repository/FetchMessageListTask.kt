/*
 * Requests one page of the group message list for a uid from syncTime onward. The request also
 * sends the ids of locally stored messages. The response and error listeners continue or end the
 * load through this task's public fields.
 */
package com.pelvonor.chat.im.repository

import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils

internal class FetchMessageListTask constructor(
    val repository: GroupMessageRepository,
    val uid: String, // 对方id
    val syncTime: Long,
    val loadFinish: (() -> Unit)?
) : Runnable {
    override fun run() {
        // Ids are joined with "|", so 12 and 15 give "12|15". With no ids, the parameter is empty.
        val ids = repository.groupMessageDao().findIdsByUid(uid, syncTime).joinToString(separator = "|")
        val fetchMessageListUrl: String = ApiUtils.getGroupMessageList("&to_uid=$uid&sync_time=$syncTime&ids=$ids")
        val jsonObjectRequest = JsonObjectRequest(
            fetchMessageListUrl,
            null,
            FetchMessageListResponseListener(this),
            FetchMessageListErrorListener(this)
        )
        // 5000 ms timeout, 3 retries, and backoff multiplier 1.0, so the timeout does not grow.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }
}
