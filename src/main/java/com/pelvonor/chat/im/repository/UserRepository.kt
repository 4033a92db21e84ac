package com.pelvonor.chat.im.repository

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.im.vo.ChatInfo
import com.pelvonor.chat.im.vo.Resource
import com.pelvonor.chat.model.Staff
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import org.json.JSONObject

/**
 * 私聊页用到的对方/自己的资料：聊天信息、客服信息、余额、关注、拉黑、聊天背景、引导语、会员等级
 */
class UserRepository private constructor() {

    /** 对方的聊天信息(user/info 的 chat_info) */
    fun getChatInfo(uid: String): LiveData<Resource<ChatInfo>> =
        load(ApiUtils.getApiUserInfo("chat_info&uid=$uid")) { JSONUtil.fromJSON(it.getJSONObject("chat_info"), ChatInfo::class.java) }

    /** 对方为客服时的客服信息(user/info 的 staff_info) */
    fun getStaffInfo(uid: String): LiveData<Resource<Staff>> =
        load(ApiUtils.getApiUserInfo("staff_info&uid=$uid")) { JSONUtil.fromJSON(it.getJSONObject("staff_info"), Staff::class.java) }

    /** 自己的余额(coins/money/sys_money) */
    fun getCoinInfo(uid: String): LiveData<Resource<ChatInfo>> =
        load(ApiUtils.getApiUserInfo("coins|money|sys_money&uid=$uid")) { JSONUtil.fromJSON(it, ChatInfo::class.java) }

    /** 关注/取消关注，成功后 fav 与 favState 都是新状态(1 已关注) */
    fun fav(uid: String, fav: MutableLiveData<Int>, favState: MutableLiveData<Int>) {
        val isFav = fav.value ?: 0
        val params = "&fuid=$uid"
        request(if (isFav == 0) ApiUtils.getApiUserFavCreate(params) else ApiUtils.getApiUserFavDelete(params), {
            fav.value = 1 - isFav
            favState.value = 1 - isFav
        })
    }

    /** 拉黑/取消拉黑，成功后 black 与 blackState 都是新状态(1 已拉黑) */
    fun black(uid: String, black: MutableLiveData<Int>, blackState: MutableLiveData<Int>) {
        val isBlack = black.value ?: 0
        val params = "&uid=$uid"
        request(if (isBlack == 0) ApiUtils.getApiUserBlacklistCreate(params) else ApiUtils.getApiUserBlacklistDelete(params), {
            black.value = 1 - isBlack
            blackState.value = 1 - isBlack
        })
    }

    /** 取和对方的聊天背景，写进 chatInfo 后通知 bg */
    fun fetchBGInfoFromNetwork(uid: String, chatInfo: ChatInfo, bg: MutableLiveData<String>) {
        request(ApiUtils.getApiUserInfo("chat_background&uid=$uid"), {
            chatInfo.chat_background = it.optString("chat_background")
            bg.value = chatInfo.chat_background
        })
    }

    /** 消息页的引导语，空的不通知 */
    fun fetchTabMsgGuideFromNetwork(tabMsgGuide: MutableLiveData<String>) {
        request(ApiUtils.getApiUserInfo("tab_msg_guide"), {
            val guide = it.optString("tab_msg_guide")
            if (guide.isNotEmpty()) tabMsgGuide.value = guide
        })
    }

    fun fetchMyVipStateFromNetwork(uid: String, vipLevel: MutableLiveData<String>) {
        request(ApiUtils.getApiUserInfo("vip_data&uid=$uid"), {
            vipLevel.value = it.optJSONObject("vip_data")?.optString("level") ?: "0"
        })
    }

    private fun <T> load(url: String, parse: (JSONObject) -> T): LiveData<Resource<T>> {
        val result = MutableLiveData<Resource<T>>()
        request(url, {
            result.value = try {
                Resource.success(parse(it))
            } catch (e: Exception) {
                Resource.error(e.message ?: "", null)
            }
        }, { result.value = Resource.error(it, null) })
        return result
    }

    private fun request(url: String, success: (JSONObject) -> Unit, error: ((String) -> Unit)? = null) {
        val request = JsonObjectRequest(url, null, Response.Listener<JSONObject> { response ->
            if (MySingleton.showErrorCode(response)) {
                error?.invoke(response.optString("err_msg"))
            } else {
                success(response)
            }
        }, Response.ErrorListener { error?.invoke(it.message ?: "") })
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    companion object {
        private val sInstance by lazy { UserRepository() }

        fun getInstance(): UserRepository = sInstance
    }
}
