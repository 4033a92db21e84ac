/*
 * Runs the fetch task's optional loadFinish callback when the message-list request fails, so the
 * load ends either way.
 */
package com.pelvonor.chat.im.repository

import com.android.volley.Response
import com.android.volley.VolleyError

internal class FetchMessageListErrorListener constructor(private val outer: FetchMessageListTask) :
    Response.ErrorListener {
    override fun onErrorResponse(error: VolleyError?) {
        outer.loadFinish?.invoke()
    }
}
