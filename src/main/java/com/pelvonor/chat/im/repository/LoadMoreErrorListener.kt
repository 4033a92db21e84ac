package com.pelvonor.chat.im.repository

import com.android.volley.Response
import com.android.volley.VolleyError

internal class LoadMoreErrorListener constructor(private val outer: LoadMoreTask) : Response.ErrorListener {
    /**
     * A failure ends the load too, so the caller's loadFinish runs either way.
     */
    override fun onErrorResponse(error: VolleyError?) {
        outer.loadFinish?.invoke()
    }
}
