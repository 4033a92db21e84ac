/*
 * Hosts IntegralStatisticsFragment for the uid passed in the intent and lets the logged-in user
 * share an invitation through WeChat or QQ. onCreate wires the buttons, hands the uid to the
 * fragment, creates the QQ helper and then calls loadData. loadData fetches the inviter's share
 * info over Volley and stores it in inviterShareInfo. invite does nothing until that field is set;
 * after that it opens a share dialog whose key picks the target, and getShareInfo builds the
 * payload from the stored info.
 */
package com.pelvonor.chat.modules.me

import android.os.Bundle
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.MyApplication
import com.pelvonor.chat.PreferenceManager
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.base.RootActivity
import com.pelvonor.chat.databinding.ActivityIntegralStatisticsBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.ShareInfo
import com.pelvonor.chat.modules.invite.ShareDialogFragment
import com.pelvonor.chat.modules.me.fragment.IntegralStatisticsFragment
import com.pelvonor.chat.thridparty.ShareHelper
import com.pelvonor.chat.thridparty.openqq.QQLoginHelper
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil

class IntegralStatisticsActivity : BaseActivity() {
    /**
     * Stays null until a successful response contains inviter_share_info, so invite ignores taps
     * made before the response arrives or after a failed request.
     */
    private var inviterShareInfo: InviterShareInfo? = null

    private var qqLoginHelper: QQLoginHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityIntegralStatisticsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        if (MyApplication.getInstance().isXiaoXinDong) {
            setStatusBarIconAndTextStyle(RootActivity.StatusBarIconAndTextStyle.LIGHT)
        }
        hideStatusBar()

        binding.btnBack.setOnClickListener {
            onBackPressed()
        }
        binding.btn.setOnClickListener {
            invite()
        }
        // The layout must already hold a fragment with this tag; if it is missing, the cast of
        // null to a non-null type throws.
        val fragment = supportFragmentManager.findFragmentByTag("IntegralStatisticsFragment") as IntegralStatisticsFragment
        // A missing extra is passed on as "" rather than null.
        val uid = intent.getStringExtra("uid") ?: ""
        fragment.setUid(uid)
        // Created before any share can start, so the QQ branches never receive a null helper.
        qqLoginHelper = QQLoginHelper(this)
        loadData()
    }

    private fun loadData() {
        // The inviter is the logged-in user's id from preferences, not the uid extra shown by the
        // fragment.
        val url = ApiUtils.getApiUserInfo(
            "inviter_share_info&inviter=${PreferenceManager.getInstance().userId}"
        )
        val request = JsonObjectRequest(
            url,
            null,
            { response ->
                if (!MySingleton.showErrorCode(this, response)) {
                    // If the key is absent, the field keeps its previous value.
                    if (response.has("inviter_share_info")) {
                        inviterShareInfo = JSONUtil.fromJSON(
                            response.optString("inviter_share_info"),
                            InviterShareInfo::class.java
                        )
                    }
                }
            },
            { error ->
                MySingleton.showVolleyError(this, error)
            }
        )
        // A 5000 ms timeout with 3 retries and a backoff multiplier of 1 means up to four
        // attempts, each allowed 5000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun invite() {
        if (inviterShareInfo == null) {
            return
        }
        ShareDialogFragment().apply {
            // Keys other than these four are ignored. The third argument picks the scene: 0 for a
            // chat or QQ, 1 for Moments or Qzone.
            setOnClickListener { key ->
                when (key) {
                    "wx" -> {
                        ShareHelper.shareToWechat(
                            this@IntegralStatisticsActivity,
                            PreferenceManager.getInstance().userId.toLong(),
                            0,
                            getShareInfo(false)
                        )
                    }

                    "moment" -> {
                        // Only the Moments share uses wx_title; every other target gets the
                        // regular title.
                        ShareHelper.shareToWechat(
                            this@IntegralStatisticsActivity,
                            PreferenceManager.getInstance().userId.toLong(),
                            1,
                            getShareInfo(true)
                        )
                    }

                    "qq" -> {
                        ShareHelper.shareToQQ(
                            qqLoginHelper,
                            PreferenceManager.getInstance().userId.toLong(),
                            0,
                            this@IntegralStatisticsActivity.getString(R.string.app_name),
                            getShareInfo(false)
                        )
                    }

                    "qqzone" -> {
                        ShareHelper.shareToQQ(
                            qqLoginHelper,
                            PreferenceManager.getInstance().userId.toLong(),
                            1,
                            this@IntegralStatisticsActivity.getString(R.string.app_name),
                            getShareInfo(false)
                        )
                    }
                }
            }
            show(supportFragmentManager, "ShareDialogFragment")
        }
    }

    /**
     * If inviterShareInfo is null, the bean is returned with its fields unset. invite's guard
     * keeps that from happening on its path.
     */
    private fun getShareInfo(isMoment: Boolean): ShareInfo {
        val shareInfoBean = ShareInfo.ShareInfoBean()
        inviterShareInfo?.let {
            shareInfoBean.title = if (isMoment) it.wx_title else it.title
            shareInfoBean.intro = it.intro
            shareInfoBean.link = it.link
            shareInfoBean.image = it.image
        }
        return ShareInfo().apply {
            share_info = shareInfoBean
        }
    }

    /**
     * Of these fields, getShareInfo reads link, image, title, wx_title and intro; percent and code
     * are not read in this class.
     */
    data class InviterShareInfo(
        var link: String,
        var percent: String,
        var code: String,
        var image: String,
        var title: String,
        var wx_title: String,
        var intro: String,
    )
}
