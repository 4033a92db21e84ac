/*
 * Sends a like request for the holder's dynamic. When the reply carries no error code, it copies
 * the returned like fields into the local dynamic and refreshes only that row. The action is
 * logged before the request is sent.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.view.View
import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.Dynamic
import com.pelvonor.chat.refactor.util.UploadActionUtils
import com.pelvonor.chat.utils.ApiUtils

class LikeClickListener(private val holder: DynamicViewHolder) : View.OnClickListener {

    override fun onClick(view: View) {
        UploadActionUtils.addAction("dynamic:like#" + holder.dynamic.id, "动态-点赞", "click")

        val likesUrl = ApiUtils.getApiDynamicLike("&id=" + holder.dynamic.id)

        val jsObjRequest = JsonObjectRequest(likesUrl, null, { response ->
            try {
                // If showErrorCode returns true, an error was shown, so the local update is
                // skipped.
                if (!MySingleton.showErrorCode(holder.activity, response)) {
                    val liked = JSON.parseObject(
                        response.toString(),
                        Dynamic::class.java
                    )
                    // Only like_at, likes and like_count are taken from the parsed reply. The
                    // other fields of the local dynamic stay as they are.
                    holder.dynamic.like_at = liked.like_at
                    holder.dynamic.likes = liked.likes
                    holder.dynamic.like_count = liked.like_count
                    holder.parent.adapter?.notifyItemChanged(holder.pos)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, { error -> MySingleton.showVolleyError(holder.activity, error) })

        jsObjRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(jsObjRequest)
    }
}
