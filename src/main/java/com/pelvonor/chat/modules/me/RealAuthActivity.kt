/*
 * Runs a real-name face verification screen. On create it fetches statement info from the server.
 * It stores in PreferenceManager2.realAuthStatementAgree whether the statement still has to be
 * accepted, and it fills the statement view. Tapping start either shows the statement or, once
 * that flag is true, requests permissions and starts RPVerify with the token from the intent. The
 * SDK's final code and message are sent to the server. The server's reply becomes the activity
 * result, and the screen finishes 3 seconds later on both success and network error.
 */
package com.pelvonor.chat.modules.me

import android.content.Intent
import android.os.Bundle
import android.text.method.ScrollingMovementMethod
import android.view.View
import androidx.core.text.HtmlCompat
import com.alibaba.security.realidentity.RPEventListener
import com.alibaba.security.realidentity.RPResult
import com.alibaba.security.realidentity.RPVerify
import com.android.volley.DefaultRetryPolicy
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.PreferenceManager2
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.databinding.ActivityRealAuthBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.refactor.util.PermissionUtil
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.JSONUtil
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.chat.utils.resToString
import java.net.URLEncoder

class RealAuthActivity : BaseActivity() {

    private lateinit var binding: ActivityRealAuthBinding

    /**
     * Set in the success callback of loadData, even when showErrorCode reports an error. It stays
     * false after a network error, so clickStartVerifyBtn fetches the statement again.
     */
    private var isLoaded: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityRealAuthBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.backBtn.setOnClickListener {
            onBackPressed()
        }
        binding.startVerifyBtn.setOnClickListener {
            // Taps that OtherUtils.isFastDoubleClick rejects within its 2000 window are dropped,
            // so the flow does not start twice.
            if (OtherUtils.isFastDoubleClick(2000)) {
                return@setOnClickListener
            }
            clickStartVerifyBtn()
        }
        binding.closeBtn.setOnClickListener {
            onBackPressed()
        }
        binding.statementBackBtn.setOnClickListener {
            binding.statementLayout.visibility = View.GONE
        }
        binding.statementAgreeBtn.setOnClickListener {
            if (OtherUtils.isFastDoubleClick(2000)) {
                return@setOnClickListener
            }
            clickStatementAgreeBtn()
        }
        // Lets a long statement body scroll inside its TextView.
        binding.statementContent.movementMethod = ScrollingMovementMethod.getInstance()
        loadData()
    }

    private fun loadData() {
        PopLoading.setText(getString(R.string.pop_loading)).show(this)
        val request = JsonObjectRequest(
            ApiUtils.getApiUserInfo("real_auth_statement_info"),
            null,
            { response ->
                PopLoading.hide()
                // The body is parsed only when the server reports no error code and the key is
                // present. Otherwise the agreement flag keeps its stored value.
                if (
                    !MySingleton.showErrorCode(this, response)
                    && response.has("real_auth_statement_info")
                ) {
                    val realAuthStatementInfo = JSONUtil.fromJSON(
                        response.optString("real_auth_statement_info"), RealAuthStatementInfo::class.java)
                    val preferenceManager2 = PreferenceManager2.getInstance()
                    // Only "0" counts as already agreed. For example, "1" sets the flag to false
                    // and fills the texts below. Any other value also sets it to false but leaves
                    // the statement views unfilled.
                    preferenceManager2.realAuthStatementAgree = realAuthStatementInfo.can_show == "0"
                    if (realAuthStatementInfo.can_show == "1") {
                        binding.statementTitle.text = realAuthStatementInfo.title
                        binding.statementTitle2.text = realAuthStatementInfo.title
                        binding.statementContent.text = HtmlCompat.fromHtml(realAuthStatementInfo.content, HtmlCompat.FROM_HTML_MODE_COMPACT)
                    }
                }
                isLoaded = true
            },
            { error ->
                PopLoading.hide()
                MySingleton.showVolleyError(this, error)
            },
        )
        // Uses a 5000 ms timeout with 3 retries. The backoff multiplier of 1.0 keeps every retry
        // at 5000 ms.
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun clickStartVerifyBtn() {
        // The start layout is hidden on both branches, including when the token extra is missing.
        binding.startLayout.visibility = View.GONE
        val preferenceManager2 = PreferenceManager2.getInstance()
        if (preferenceManager2.realAuthStatementAgree) {
            // If the caller supplied no TOKEN extra, nothing starts and the screen stays blank
            // apart from the other layouts.
            val token = intent.getStringExtra(TOKEN)
            if (token != null) {
                // startVerify runs only from the permission callback.
                PermissionUtil.requestPermissions(R.string.permission_function_hint.resToString(), ActivityPermissionRequest.ROOM_AND_AV_CHAT) {
                    startVerify(token)
                }
            }
        } else {
            // Agreeing in this layout calls back into this method through clickStatementAgreeBtn.
            binding.statementLayout.visibility = View.VISIBLE
            if (!isLoaded) {
                loadData()
            }
        }
    }

    /**
     * The loading popup shown here is hidden by the callbacks of saveShowRealAuthStatement.
     */
    private fun clickStatementAgreeBtn() {
        PopLoading.setText(getString(R.string.pop_loading)).show(this)
        val preferenceManager2 = PreferenceManager2.getInstance()
        // The flag must be set before the call below so that the re-entry takes the verification
        // branch instead of showing the statement again.
        preferenceManager2.realAuthStatementAgree = true
        binding.statementLayout.visibility = View.GONE
        clickStartVerifyBtn()
        saveShowRealAuthStatement()
    }

    private fun saveShowRealAuthStatement() {
        // Sends key show_real_auth_statement with value 0 to the settings endpoint. The local flag
        // is already true whatever this request returns.
        val request = JsonObjectRequest(
            ApiUtils.getApiUserSettingCreate("&key=show_real_auth_statement&value=0"),
            null,
            { response ->
                PopLoading.hide()
                MySingleton.showErrorCode(this, response)
            },
            { error ->
                PopLoading.hide()
                MySingleton.showVolleyError(this, error)
            },
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun startVerify(token: String) {
        PopLoading.setText(getString(R.string.pop_loading)).show(this)
        RPVerify.startByNative(this, token, object : RPEventListener {
            override fun onBiometricsStart() {
                PopLoading.hide()
            }
            // The SDK's biometrics code is ignored here. The popup stays up until onFinish hides
            // it.
            override fun onBiometricsFinish(code: Int) {
                binding.startLayout.visibility = View.GONE
                binding.endLayout.visibility = View.VISIBLE
                PopLoading.setText(getString(R.string.pop_loading)).show(this@RealAuthActivity)
            }
            override fun onFinish(auditResult: RPResult, code: String, msg: String) {
                binding.startLayout.visibility = View.GONE
                binding.endLayout.visibility = View.VISIBLE
                PopLoading.hide()
                // For example, a result other than pass or fail with code "3" shows the
                // not-complete text followed by "3".
                val resultTextContent: String = when (auditResult) {
                    RPResult.AUDIT_PASS -> getString(R.string.face_recognition_is_passed)
                    RPResult.AUDIT_FAIL -> getString(R.string.face_recognition_not_passed)
                    else -> getString(R.string.face_recognition_not_complete) + code
                }
                binding.content.text = resultTextContent
                ToastUtils.getInstance().showToast(resultTextContent)
                // Reports the raw SDK code and message, not the audit enum, to the server.
                realAuthResult(code, msg)
            }
        })
    }

    private fun realAuthResult(code: String, msg: String) {
        PopLoading.setText(getString(R.string.pop_loading)).show(this)
        // Encoding stops spaces, "&" or "=" in the SDK message from breaking the query string.
        val encodedCode = URLEncoder.encode(code, "UTF-8")
        val encodedMsg = URLEncoder.encode(msg, "UTF-8")
        val request = JsonObjectRequest(
            ApiUtils.getApiUserRealAuthResult("&code=$encodedCode&msg=$encodedMsg"),
            null,
            { response ->
                PopLoading.hide()
                // A result is set only when there is no error code and a "result" key exists.
                // Otherwise the activity finishes without a result being set here.
                if (!MySingleton.showErrorCode(this, response)) {
                    if (response.has("result")) {
                        val intent = Intent()
                        intent.putExtra("result", response.optString("result"))
                        intent.putExtra("msg", response.optString("msg"))
                        setResult(RESULT_OK, intent)
                    }
                }
                // Finishing is delayed so the result text and toast stay visible.
                delayFinish()
            },
            { error ->
                PopLoading.hide()
                MySingleton.showVolleyError(this, error)
                delayFinish()
            },
        )
        request.retryPolicy = DefaultRetryPolicy(5000, 3, 1.0f)
        MySingleton.getInstance().addToRequestQueue(request)
    }

    private fun delayFinish() {
        // Posted on the content view, so finish runs 3000 ms later on the main thread.
        binding.content.postDelayed({ finish() }, 3000)
    }

    /**
     * Filled by JSONUtil from the real_auth_statement_info string. The field names must match the
     * JSON keys.
     */
    data class RealAuthStatementInfo(
        var can_show: String,
        var title: String,
        var content: String
    )

    companion object {
        /**
         * The extra key under which the caller must pass the RPVerify token.
         */
        const val TOKEN = "token"
    }
}
