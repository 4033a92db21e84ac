/*
 * A dialog that shows rule text fetched from the server each time it opens; the button only
 * dismisses it. show starts a Volley request and displays the dialog at once. The response fills
 * the content view unless MySingleton.showErrorCode flags an error, and both outcomes hide
 * PopLoading.
 */
package com.pelvonor.chat.modules.chatroom.widget

import android.content.Context
import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatDialog

import com.android.volley.DefaultRetryPolicy
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.refactor.base.DialogStyle
import com.pelvonor.chat.refactor.base.setWindowAttributes
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils

import org.json.JSONObject

class DragonBallHelpDialog(context: Context) : AppCompatDialog(context, 0) {
    private val textView: TextView

    init {
        setWindowAttributes(this, DialogStyle.STYLE_NORMAL_DIALOG)
        setContentView(R.layout.dialog_dragon_ball_help)
        findViewById<View?>(R.id.iKnowButton)!!.setOnClickListener { this.dismiss() }
        textView = findViewById<TextView?>(R.id.content)!!
    }

    override fun show() {
        // The request is queued before the dialog appears, so the layout's own text shows until
        // the response arrives; each show fetches again.
        getDataFromServer()
        super.show()
    }

    private fun getDataFromServer() {
        val url: String = ApiUtils.getApiGiftLogLzRule()
        val request = JsonObjectRequest(
            url, null,
            { response: JSONObject? ->
                if (!MySingleton.showErrorCode(context, response)) {
                    // A response without "data" sets empty text.
                    textView!!.text = response!!.optString("data", "")
                }
                PopLoading.hide()
            },
            { error: VolleyError? ->
                MySingleton.showVolleyError(this.context, error)
                PopLoading.hide()
            })

        // Timeout of 5000 ms with up to 3 retries; a backoff multiplier of 1 keeps every retry at
        // 5000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().requestQueue.add<JSONObject>(request)
    }
}
