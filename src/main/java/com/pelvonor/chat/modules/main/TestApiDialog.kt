/*
 * A full-screen dialog that sends a phone-login request and shows the raw JSON reply.
 * onCreateDialog inflates the binding, then initView sizes the layout and wires the login button.
 * login adds the common query parameters and test credentials to the URL, then queues a Volley
 * request through MySingleton. Success writes the reply into etResponseUrl and stores any
 * public_key. request does the same for a caller-given URL, writing into etRequest, and both show
 * failures with showVolleyError.
 */
package com.pelvonor.chat.modules.main

import android.app.Dialog
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.fragment.app.DialogFragment
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.toolbox.JsonObjectRequest
import com.ishumei.smantifraud.SmAntiFraud
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.common.util.ScreenUtil
import com.pelvonor.chat.databinding.DialogTestApiBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils

class TestApiDialog : DialogFragment() {
    private lateinit var binding: DialogTestApiBinding

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // The binding must be assigned before setContentView and initView read it, or the lateinit
        // access throws.
        binding = DialogTestApiBinding.inflate(layoutInflater, null, false)
        dialog.window?.let {
            it.setWindowAnimations(R.style.UniversalDialogAnimationStyle)
            // A ColorDrawable with no color is transparent, so only the inflated layout is
            // visible.
            it.setBackgroundDrawable(ColorDrawable())
        }
        dialog.setContentView(binding.root)
        initView()
        return dialog
    }

    private fun getApiCommonBeforeLogin(): String {
        // The result starts with "?", so anything appended after it must start with "&".
        return String.format("?p=%s&v=%s&c=%s&vs=%s", "android", MyApplication.VERSION_CODE, MyApplication.CHANNEL_NAME, MyApplication.VERSION_NAME)
    }

    fun initView() {
        // Both dimensions come from ScreenUtil, making the content as large as the screen.
        binding.clContent.layoutParams.width = ScreenUtil.screenWidth
        binding.clContent.layoutParams.height = ScreenUtil.screenHeight
        binding.btnLogin.setOnClickListener {
            login()
        }
        hashMapOf(
            "param1" to "value1",
            "param2" to "value2",
            "param3" to "value3",
            "param4" to "value4",
        )
    }

    fun getApiUserPhoneLogin(params: String): String {
        // The common parameters always sit between the path and params.
        return "https://api.example/user/login-phone" + getApiCommonBeforeLogin() + params
    }

    fun login() {
        val extraParams = "&phone=10000000000&code=111111&smei_id=" + SmAntiFraud.getDeviceId() + "&sm_id=" + ApiUtils.getSMID("")
        val jsonObjectRequest = JsonObjectRequest(getApiUserPhoneLogin(extraParams), null, Response.Listener { response ->
            binding.etResponseUrl.setText(response.toString())
            if (response.has("public_key")) {
                // The key is stored only when the reply contains it, so an earlier value survives
                // replies without it.
                PreferenceManager.getInstance().setServicePublicKey(response.optString("public_key"))
            }
            response.has("uid")
        }, Response.ErrorListener { error ->
            MySingleton.showVolleyError(context, error)
        })
        // With Volley's backoff, multiplier 1 doubles the timeout on each retry: 5 s, 10 s, 20 s,
        // 40 s over three retries.
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // addToRequestQueue
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }

    /**
     * The URL is sent as given, with no common parameters added.
     */
    fun request(url:String) {

        val jsonObjectRequest = JsonObjectRequest(url, null, Response.Listener { response ->
            binding.etRequest.setText(response.toString())
            if (response.has("_sign")) {
                response.has("_random")
            }
        }, Response.ErrorListener { error ->
            MySingleton.showVolleyError(context, error)
        })
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        // addToRequestQueue
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }
}
