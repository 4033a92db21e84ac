package com.pelvonor.chat.utils

import android.app.Activity
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.refactor.pub.PopLoading

/**
 * 删除动态评论
 */
object DeleteDynamicCommentUtil {

    interface DeleteSuccessCallback {
        fun onSuccess()
    }

    fun deleteComment(activity: Activity, dynamicId: String, commentId: String, callback: DeleteSuccessCallback) {
        PopLoading.setText(activity.getString(R.string.is_deleting)).show(activity)
        val url = ApiUtils.getApiDynamicDeleteComment("&id=$dynamicId&comment_id=$commentId")
        val request = JsonObjectRequest(url, null, { response ->
            PopLoading.hide()
            if (!MySingleton.showErrorCode(activity, response)) {
                callback.onSuccess()
                ToastUtils.getInstance().showToast(activity, activity.getString(R.string.delete_success))
            }
        }, { error ->
            PopLoading.hide()
            MySingleton.showVolleyError(activity, error)
        })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }
}
