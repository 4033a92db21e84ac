/*
 * Shows the account verification screen with three entries: phone binding, real-name verification
 * and video verification. Every time the screen resumes, it requests the user fields is_auth,
 * phone, is_video_verification and show_video_verification. It parses the response into a User,
 * keeps it in userValue and relabels the entries from it. The click handlers read userValue, and
 * the two verification entries are refused with a toast while RoomController reports a floating or
 * existing room.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.UserHelper
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ActivityAuthBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.User
import com.pelvonor.chat.modules.room.manager.RoomController
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.utils.clickWithTrigger

class AuthActivity : BaseActivity() {
    /**
     * Null until the first successful response reaches setData, so early clicks pass a null phone
     * or staff_uid.
     */
    private var userValue: User? = null
    private lateinit var binding: ActivityAuthBinding
    /**
     * Limits the loading popup to the first load; later resumes refresh without it.
     */
    private var isFirstLoad = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initView()
    }

    private fun initView() {
        binding.vBg1.clickWithTrigger {
            BindPhoneActivity.toBindPhone(this, userValue?.phone)
        }
        binding.vBg2.clickWithTrigger {
            if (RoomController.getInstance().isNeedFloat || RoomController.getInstance().isExistZegoRoom) {
                ToastUtils.getInstance().showToast(this, resources.getString(R.string.out_room_ann))
                return@clickWithTrigger
            }
            startActivity(Intent(this, AuthNameActivity::class.java))

        }
        binding.vBg3.clickWithTrigger {

            if (RoomController.getInstance().isNeedFloat || RoomController.getInstance().isExistZegoRoom) {
                ToastUtils.getInstance().showToast(this, resources.getString(R.string.out_room_ann))
                return@clickWithTrigger
            }
            // The staff_uid extra is null if no response has been parsed yet.
            startActivity(Intent(this, VideoAuthActivity::class.java).putExtra("staff_uid", userValue?.staff_uid))

        }
        binding.llBack.clickWithTrigger {
            onBackPressed()
        }

    }

    override fun onResume() {
        super.onResume()
        // Reloading on each resume makes the labels reflect any change made on the screens opened
        // from here.
        loadDate()
    }

    private fun loadDate() {
        if (isFirstLoad) {
            PopLoading.setText(getString(R.string.pop_loading)).show(this)
            isFirstLoad = false
        }

        val fieldsStr = "is_auth|phone|is_video_verification|show_video_verification"
        val url: String = ApiUtils.getApiUserInfo(fieldsStr)
        val request = JsonObjectRequest(
            url,
            null,
            { response ->
                PopLoading.hide()
                // Parsing runs only when showErrorCode returns false; a parse failure is just
                // logged, leaving the previous userValue and labels in place.
                if (!MySingleton.showErrorCode(this, response)) {
                    try {
                        setData(JSON.parseObject(response.toString(), User::class.java))
                        UserHelper.getInstance().refreshUserInfo()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            },
            { error ->
                PopLoading.hide()
                MySingleton.showVolleyError(this, error)
            })
        // The timeout starts at 5000 ms and, with multiplier 1.0, doubles on each of up to 3
        // retries: 5000, 10000, 20000, then 40000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun setData(user: User) {
        userValue = user
        // is_auth is compared with the Int 1, while the two video fields are compared with the
        // string "1".
        binding.tvBtnRealName.text = if (user?.is_auth == 1) getString(R.string.has_auth) else getString(R.string.go_to_auth)
        binding.tvBtnBindPhone.text =
            getString(if (user?.phone.isNullOrEmpty()) R.string.go_to_bind else R.string.go_to_edit)
        binding.tvBtnDoubleAuth.text = if (user?.is_video_verification == "1") getString(R.string.has_auth) else getString(R.string.go_to_auth)
        // Nothing here re-enables these buttons, so once a response marks them verified they stay
        // disabled for this activity's lifetime.
        if (user?.is_auth == 1) {
            binding.tvBtnRealName.alpha = 0.6f
            binding.tvBtnRealName.isEnabled = false
        }
        if (user?.is_video_verification == "1") {
            binding.tvBtnDoubleAuth.alpha = 0.6f
            binding.tvBtnDoubleAuth.isEnabled = false
        }
        // The video verification group shows only when channelCheck is 0 and
        // show_video_verification is "1"; any other channelCheck value hides it.
        if (PreferenceManager.getInstance().channelCheck == 0) {
            binding.groupDoubleAuth.visibility = if (TextUtils.equals("1", user?.show_video_verification)) View.VISIBLE else View.GONE
        } else {
            binding.groupDoubleAuth.visibility = View.GONE
        }

    }
}
