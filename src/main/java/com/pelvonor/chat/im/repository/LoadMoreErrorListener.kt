package com.pelvonor.chat.im.repository

import com.android.volley.Response
import com.android.volley.VolleyError

internal object LoadMoreErrorListener : Response.ErrorListener {
    /**
     * Errors are ignored, so loadFinish is never called on failure.
     */
    override fun onErrorResponse(error: VolleyError?) {}
}
