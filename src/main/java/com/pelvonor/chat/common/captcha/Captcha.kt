/*
 * Sends a Volley GET request and handles a server demand for a captcha. If the reply has a non-ok
 * status with err_code need_captcha, a captcha dialog opens using the id, route and key from
 * err_msg_detail. When the user passes, the same request is sent again with the captcha results
 * appended. Other error codes go to MySingleton.showErrorCode, and all other replies reach the
 * caller's listener. Only one dialog is kept, in the shared dialog field, and showing a new one
 * dismisses the old. Without a CaptchaListener, a passed captcha is handed to
 * UserHelper.needCaptcha instead.
 */
package com.pelvonor.chat.common.captcha

import android.content.Context
import android.text.TextUtils
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.modules.captcha.CaptchaListener
import com.pelvonor.chat.utils.ToastUtils
import com.tencent.captchasdk.TCaptchaDialog
import org.json.JSONObject

object Captcha {
    var dialog: TCaptchaDialog? = null

    /**
     * 风控
     *
     * @param params     无风控的参数
     */
    fun needCaptcha(context: Context, url: String, params: String, listener: Response.Listener<JSONObject>) {
        // Empty captcha values mean no captcha fields are appended on this first attempt.
        needCaptcha(context, url, params, "", "", "", "", "", listener)
    }

    /**
     * 风控
     */
    internal fun needCaptcha(
        context: Context,
        url: String,
        params: String,
        appId: String,
        ticket: String,
        randStr: String,
        route: String,
        key: String,
        listener: Response.Listener<JSONObject>
    ) {
        // url and params are joined as they are. For example, params "?a=1" with appId "x" becomes
        // "?a=1&c_id=x&c_ticket=…&c_rand=…&c_route=…&c_key=…", while an empty appId leaves "?a=1"
        // unchanged.
        val fullParams = params + (if (!TextUtils.isEmpty(appId)) "&c_id=" + appId +
                "&c_ticket=" + ticket +
                "&c_rand=" + randStr +
                "&c_route=" + route +
                "&c_key=" + key else "")
        val jsonObjectRequest = JsonObjectRequest(url + fullParams, null, Response.Listener { response ->
            if (response.has("status") && "ok" != response.optString("status") && response.has("err_code")) {
                if ("need_captcha" == response.optString("err_code")) {
                    val err_msg_detail = response.optJSONObject("err_msg_detail")
                    // If err_msg_detail is absent, nothing further happens: no dialog, no error
                    // message and no listener call.
                    if (null != err_msg_detail) {
                        val cId = err_msg_detail.optString("id")
                        val cRoute = err_msg_detail.optString("route")
                        val cKey = err_msg_detail.optString("key")

                        showTCaptchaDialog(context, cId, cRoute, cKey, object : CaptchaListener {
                            override fun onSuccess(appId: String, ticket: String, randStr: String) {
                                // The retry passes the original params, not fullParams, so captcha
                                // fields never pile up. It can loop again if the server asks for
                                // another captcha.
                                needCaptcha(
                                    context,
                                    url,
                                    params,
                                    appId,
                                    ticket,
                                    randStr,
                                    cRoute,
                                    cKey,
                                    listener
                                )
                            }
                        })
                    }
                } else {
                    MySingleton.showErrorCode(context, response)
                }
            } else {
                listener.onResponse(response)
            }
        }, Response.ErrorListener { error -> MySingleton.showVolleyError(context, error) })
        // Volley uses a 5000 ms timeout with up to 3 retries; the backoff multiplier of 1.0 keeps
        // every attempt's timeout the same.
        jsonObjectRequest.setRetryPolicy(DefaultRetryPolicy(5000,
                3,
                1.0f))
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }

    // 启动图形验证码
    fun showTCaptchaDialog(context: Context, id: String, route: String, key: String) {
        // A null listener makes a passed captcha go to UserHelper.needCaptcha.
        showTCaptchaDialog(context, id, route, key, null)
    }

    /**
     * 启动图形验证码
     */
    fun showTCaptchaDialog(context: Context, id: String, route: String, key: String, listener: CaptchaListener?) {
        try {
            if (null != dialog) {
                dialog?.dismiss()
            }
            // The first callback only shows the not-passed toast; the second one parses the result
            // JSON.
            dialog = TCaptchaDialog(context, true, { ToastUtils.getInstance().showToast(context.getString(R.string.captcha_check_not_pass)) }, id, { jsonObject ->
                try {
                    // A null result or a missing "ret" throws, and the catch below absorbs it. A
                    // ret of 0 means passed.
                    when (val ret = jsonObject!!.getInt("ret")) {
                        0 -> {
                            val appId = jsonObject.optString("appid")
                            val ticket = jsonObject.optString("ticket")
                            val randstr = jsonObject.optString("randstr")

                            // listener?.onSuccess yields Unit when a listener exists, so the run
                            // block executes only when the listener is null.
                            listener?.onSuccess(appId, ticket, randstr) ?: run {
                                UserHelper.getInstance().needCaptcha(context, appId, route, key, ticket, randstr)
                            }
                        }
                        -1001 -> {
                            /* 验证码解码错误 */ ToastUtils.getInstance().showToast(context.getString(R.string.captcha_check_wrong_try_again))
                        }
                        else -> {
                            /* 验证码未通过，请重试 */ ToastUtils.getInstance().showToast(context.getString(R.string.captcha_check_not_pass_try_again))
                        }
                    }
                } catch (e: Exception) {
                    // Parse failures are only logged, and the user sees no message.
                    e.printStackTrace()
                }
            }, null)
            // If constructing or showing throws, the outer catch logs it and dialog may still hold
            // the new instance.
            dialog?.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
