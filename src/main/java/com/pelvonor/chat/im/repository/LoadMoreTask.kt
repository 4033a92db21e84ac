/*
 * Requests more group messages for a uid with all=1. The request is anchored at the chat_text_id
 * of the message that findFirstNormalMessageByUid returns. The listeners save the result and run
 * loadFinish through this task's public fields.
 */
package com.pelvonor.chat.im.repository

import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils

internal class LoadMoreTask constructor(
    val repository: GroupMessageRepository,
    private val uid: String, // 对方id
    val loadFinish: (() -> Unit)?
) : Runnable {
    override fun run() {
        val chatTextId =
            repository.groupMessageDao().findFirstNormalMessageByUid(uid)?.chatTextId
        // With no such stored message, chat_text_id is left out, e.g. "&uid=7&all=1".
        val loadMoreMsgListUrl: String = ApiUtils.getGroupMessageList(
            "&uid=$uid&all=1" + (chatTextId?.let { "&chat_text_id=$it" } ?: "")
        )
        val jsonObjectRequest = JsonObjectRequest(
            loadMoreMsgListUrl,
            null,
            LoadMoreResponseListener(this),
            LoadMoreErrorListener(this)
        )
        // Same policy as the list fetch: 5000 ms timeout, 3 retries, and no timeout growth.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(
            5000,
            3,
            1.0f
        )
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }
}
