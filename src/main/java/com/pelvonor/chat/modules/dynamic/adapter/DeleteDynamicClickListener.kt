/*
 * Deletes the holder's dynamic on the server and, if the reply has an ok status, removes its row
 * from the list adapter. A loading popup is shown before the request and is hidden in both the
 * success and the error callback, so it does not stay up once Volley answers.
 */
package com.pelvonor.chat.modules.dynamic.adapter

import android.view.View
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.customview.LoadMoreRecyclerView
import com.pelvonor.chat.customview.PopMenuView
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import org.json.JSONObject

class DeleteDynamicClickListener(private val holder: DynamicViewHolder, private val menu: PopMenuView) : View.OnClickListener {

    override fun onClick(view: View) {
        PopLoading.setText(holder.activity.getString(R.string.is_deleting)).show(holder.activity)

        val deleteUrl = ApiUtils.getApiDynamicDelete("&id=" + holder.dynamic.id)

        val jsObjRequest = JsonObjectRequest(deleteUrl, null, { jsonObject: JSONObject ->
            try {
                PopLoading.hide()
                if (jsonObject.has("status") && jsonObject.getString("status") == "ok") {
                    // A LoadMoreRecyclerView exposes the DynamicAdapter through externalAdapter
                    // rather than adapter, so the removal goes there. If either cast fails, the
                    // catch below catches it.
                    if (holder.parent is LoadMoreRecyclerView) {
                        ((holder.parent as LoadMoreRecyclerView).externalAdapter as DynamicAdapter).remove(holder.pos)
                    } else {
                        (holder.parent.adapter as DynamicAdapter).remove(holder.pos)
                    }
                    holder.parent.adapter?.notifyDataSetChanged()
                    ToastUtils.getInstance().showToast(
                        holder.activity,
                        holder.activity.resources.getString(R.string.delete_success)
                    )
                } else if (jsonObject.has("err_msg")) {
                    ToastUtils.getInstance().showToast(holder.activity, jsonObject.getString("err_msg"))
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, {
            PopLoading.hide()
        })

        // Timeout of 5000 ms, 3 retries and multiplier 1.0, so every retry keeps the same 5000 ms
        // timeout.
        jsObjRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().requestQueue.add(jsObjRequest)
    }
}
