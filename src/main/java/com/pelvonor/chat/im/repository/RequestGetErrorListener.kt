/*
 * Volley error listener that forwards any request error to the optional callback as a null
 * response, dropping the VolleyError itself.
 */
package com.pelvonor.chat.im.repository

import com.android.volley.Response
import com.android.volley.VolleyError
import com.pelvonor.chat.im.api.JSONObjectResponse

internal class RequestGetErrorListener(private val err: ((response: JSONObjectResponse?) -> Unit)?) : Response.ErrorListener {

    override fun onErrorResponse(e: VolleyError) {
        err?.invoke(null)
    }

}
