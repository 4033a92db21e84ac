/*
 * Keeps three gift-list JSON responses in memory as strings: one fetched with no type, one with
 * type "5" and one with type "1". Each public getter hands its cached string to success when it is
 * non-empty; otherwise it calls getGiftListFromServer, which builds a query path and queues a
 * Volley JsonObjectRequest through MySingleton. A good response is stored in the cache that
 * matches the type and then passed to success. The clear methods empty one cache, so the next
 * getter call goes back to the server. Two getter calls made before the first response arrives
 * both send a request.
 */
package com.pelvonor.chat.modules.session.gift

import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import org.json.JSONObject

object GiftListHelper {
    /**
     * An empty string means nothing is cached yet.
     */
    private var giftListString: String = ""

    private var limoGiftListString: String = ""

    private var chatGiftListString: String = ""

    fun clearGiftListString() {
        giftListString = ""
    }

    fun clearLimoGiftListString() {
        limoGiftListString = ""
    }

    fun clearChatGiftListString() {
        chatGiftListString = ""
    }

    @JvmOverloads
    fun getGiftListString(
            createdIn: String,
            roomId: String,
            success: ((String) -> Unit)? = null,
            error: (() -> Unit)? = null
    ) {
        // Only a non-empty cache skips the request; the empty type selects the untyped list.
        if (giftListString.isEmpty()) {
            getGiftListFromServer(createdIn, roomId,"", success, error)
        } else {
            success?.invoke(giftListString)
        }
    }

    /**
     * 获取 type=5 的礼物列表（有缓存时直接返回缓存）
     */
    @JvmOverloads
    fun getLimoGiftListString(
            createdIn: String,
            roomId: String,
            success: ((String) -> Unit)? = null,
            error: (() -> Unit)? = null
    ) {
        if (limoGiftListString.isEmpty()) {
            getGiftListFromServer(createdIn, roomId, "5", success, error)
        } else {
            success?.invoke(limoGiftListString)
        }
    }

    /**
     * 获取 type=1 的礼物列表（有缓存时直接返回缓存）
     */
    @JvmOverloads
    fun getChatGiftListString(
            createdIn: String,
            roomId: String,
            success: ((String) -> Unit)? = null,
            error: (() -> Unit)? = null
    ) {
        if (chatGiftListString.isEmpty()) {
            getGiftListFromServer(createdIn, roomId, "1", success, error)
        } else {
            success?.invoke(chatGiftListString)
        }
    }

    private fun getGiftListFromServer(
            createdIn: String,
            roomId: String,
            type: String,
            success: ((String) -> Unit)?,
            error: (() -> Unit)? = null
    ) {
        // 获取礼物列表
        var URL = "gift_list"
        // Each parameter that is set appends a query pair, so createdIn "room", roomId "12" and
        // type "5" give "gift_list&created_in=room&created_in_id=12&type=5".
        if (createdIn.isNotEmpty()) {
            URL += "&created_in=$createdIn"
        }
        if (roomId.isNotEmpty()) {
            URL += "&created_in_id=$roomId"
        }
        if (type.isNotEmpty()) {
            URL += "&type=$type"
        }

        // The result of ApiUtils.getApiUserInfo for the path is used as the request URL.
        val apiUserInfo = ApiUtils.getApiUserInfo(URL)
        val request = JsonObjectRequest(
                apiUserInfo, null,
                Response.Listener<JSONObject> { response: JSONObject ->
                    if (!MySingleton.showErrorCode(response)) {
                        val giftListString = response.toString()
                        // Only "1", "5" and "" have a cache; any other type would still reach
                        // success but would not be stored.
                        when (type) {
                            "1" -> {
                                chatGiftListString = giftListString
                            }
                            "5" -> {
                                limoGiftListString = giftListString
                            }
                            "" -> {
                                // The this qualifier is needed because the local val shadows the
                                // field of the same name.
                                this.giftListString = giftListString
                            }
                        }
                        success?.invoke(giftListString)
                    } else {
                        // When showErrorCode returns true, nothing is cached, so the next call
                        // fetches again.
                        error?.invoke()
                    }
                },
                Response.ErrorListener { error1: VolleyError? ->
                    MySingleton.showVolleyError(error1)
                    error?.invoke()
                }
        )
        // Sets a 5000 ms timeout and 3 retries; with a backoff multiplier of 1.0 every retry keeps
        // the 5000 ms timeout.
        request.setRetryPolicy(DefaultRetryPolicy(5000, 3, 1.0f))
        MySingleton.getInstance().addToRequestQueue(request)
    }
}
