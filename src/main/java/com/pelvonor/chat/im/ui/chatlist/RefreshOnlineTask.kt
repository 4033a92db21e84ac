package com.pelvonor.chat.im.ui.chatlist

import androidx.recyclerview.widget.RecyclerView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.common.im.model.UserOnlineStateBean
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONObject

/**
 * 查询可见会话(前后各多取一些)里还没查过的用户的在线状态，结果交给 OnlineStateUpdater
 */
internal class RefreshOnlineTask(val viewModel: ChatListViewModel, private val recyclerView: RecyclerView) : Runnable {
    override fun run() {
        val chatList = viewModel.chatsAndSystem.value ?: return
        val ids = viewModel.getVisibleItemId(recyclerView, chatList) ?: return
        val request = JsonObjectRequest(ApiUtils.getApiUserInfo("online_state&uids=$ids"), null, Response.Listener<JSONObject> { response ->
            val list = response.optJSONArray("online_state") ?: return@Listener
            OnlineStateUpdater(this, chatList)(JSONUtil.fromJson2List(list.toString(), UserOnlineStateBean.OnlineStateBean::class.java))
        }, Response.ErrorListener { })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }
}
