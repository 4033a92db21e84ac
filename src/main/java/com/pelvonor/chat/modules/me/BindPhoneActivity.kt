/*
 * Runs a screen that binds or changes the account's phone number in three steps: enter an
 * 11-character number, enter a 6-character SMS code, then show the result. The inputType field
 * holds the current step, and the submit button reads it to pick sendSms, save or updatePhone.
 * Every request is a Volley JsonObjectRequest, and each response handler changes views and
 * inputType directly. The phone field starts as the number passed in the intent and is replaced
 * after a successful save. TimeCount drives the countdown on the resend button.
 */
package com.pelvonor.chat.modules.me

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.databinding.ActivityBindPhoneBinding
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.model.User
import com.pelvonor.chat.refactor.pub.PopLoading
import com.pelvonor.chat.utils.ApiUtils
import com.pelvonor.chat.utils.OtherUtils
import com.pelvonor.chat.utils.textWatcher
import com.pelvonor.chat.utils.ToastUtils
import com.pelvonor.common.utils.clickWithTrigger
import org.json.JSONObject

class BindPhoneActivity : BaseActivity() {


    private lateinit var binding: ActivityBindPhoneBinding

    /**
     * The number passed in the intent. If it is non-blank at launch, the screen opens in edit
     * mode, and save() overwrites it with the newly bound number.
     */
    private var phone: String? = null

    var timeCount: TimeCount? = null

    /**
     * Current step, one of INPUT_PHONE, INPUT_CODE or UPDATE_PHONE; the submit and back handlers
     * branch on it.
     */
    private var inputType = INPUT_PHONE

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityBindPhoneBinding.inflate(layoutInflater)
        setContentView(binding.root)
        phone = intent.getStringExtra(PHONE)
        initView()
    }

    private fun initView() {
        initAgreement(binding.tvAgreement)
        binding.etPhone.textWatcher {
            onTextChanged { s, _, _, _ ->
                s?.let {
                    // The server check runs only when the text reaches exactly 11 characters. Any
                    // other length hides the error and disables submit, so submit can only be
                    // enabled while a checked 11-character number is present.
                    if (it.length == 11) {
                        checkPhone()
                    } else {
                        binding.tvErrorMsg.visibility = View.GONE
                        binding.tvBtnSubmit.isEnabled = false
                    }
                    if (it.isNotEmpty()) {
                        binding.ivClear.visibility = View.VISIBLE
                    } else {
                        binding.ivClear.visibility = View.GONE
                    }
                }
            }
        }

        binding.ivClear.clickWithTrigger() {
            binding.etPhone.setText("")
        }

        binding.llBack.clickWithTrigger() {
            // In the code step, back returns to phone entry instead of leaving, and the clear icon
            // is shown again because inputCode hid it.
            if (inputType == INPUT_CODE) {
                binding.ivClear.visibility = View.VISIBLE
                inputPhone()
            } else {
                onBackPressed()
            }
        }

        binding.tvSendVerificationCode.clickWithTrigger() {
            sendSms()
        }

        binding.etVerificationCode.textWatcher {
            onTextChanged { s, _, _, _ ->
                binding.tvBtnSubmit.isEnabled = s != null && s.length == 6 && inputType == INPUT_CODE
            }
        }

        binding.tvBtnSubmit.clickWithTrigger() {
            when (inputType) {
                INPUT_PHONE -> sendSms()
                UPDATE_PHONE -> updatePhone()
                else -> save()
            }
        }

        // inputPhone runs first so the default step is set. If a bound number was passed in,
        // updatePhone then replaces that state with edit mode.
        inputPhone()

        phone?.let {
            if (it.isNotBlank())
                updatePhone()
        }

    }

    private fun inputPhone() {
        binding.tvErrorMsg.visibility = View.GONE
        binding.groupCode.visibility = View.INVISIBLE
        binding.groupPhone.visibility = View.VISIBLE
        binding.tvPhoneMsg.text = ""
        inputType = INPUT_PHONE
        // Posted to the view's queue so that focus and the keyboard are requested after the
        // current call has finished.
        binding.etPhone.post {
            binding.etPhone.requestFocus()
            OtherUtils.showSoftInputFromWindow(binding.etPhone)
        }
        binding.tvBtnSubmit.isEnabled = false
    }

    private fun inputCode() {
        binding.ivClear.visibility = View.GONE
        // The masked number comes from the phone text field, which still holds the number the code
        // was sent to.
        binding.tvPhoneMsg.text = "${getString(R.string.code_has_been_send)}${xPhone(binding.etPhone.text.toString())}"
        binding.tvBtnSubmit.isEnabled = false
        binding.groupCode.visibility = View.VISIBLE
        binding.groupPhone.visibility = View.INVISIBLE
        inputType = INPUT_CODE

        binding.etVerificationCode.post {
            binding.etVerificationCode.requestFocus()
            OtherUtils.showSoftInputFromWindow(binding.etVerificationCode)
        }

    }

    private fun updatePhone() {
        binding.groupPhone.visibility = View.VISIBLE
        binding.groupNormal.visibility = View.VISIBLE
        binding.groupCode.visibility = View.INVISIBLE
        binding.groupSuccess.visibility = View.GONE
        // xPhone needs phone to have at least 11 characters. A non-blank but shorter value makes
        // substring throw here.
        binding.tvPhoneMsg.text = "${getString(R.string.original_photo_num)}${xPhone(phone)}"
        binding.etPhone.hint = getString(R.string.pls_input_new_phone_num)
        binding.tvBtnSubmit.text = getString(R.string.next_step)
        binding.tvBtnSubmit.isEnabled = false
        binding.tvTitle.text = getString(R.string.edit_bind_phone)

        // Edit mode reuses the phone-entry step, so the next submit sends an SMS to the new
        // number.
        inputType = INPUT_PHONE

        binding.etPhone.post {
            binding.etPhone.requestFocus()
            OtherUtils.showSoftInputFromWindow(binding.etPhone)
        }

    }

    private fun updateSuccess() {
        binding.groupNormal.visibility = View.INVISIBLE
        binding.groupPhone.visibility = View.INVISIBLE
        binding.groupCode.visibility = View.INVISIBLE
        binding.groupSuccess.visibility = View.VISIBLE
        binding.tvSuccessPhone.text = xPhone(phone)
        binding.tvBtnSubmit.text = getString(R.string.edit_bind_phone)
        binding.tvBtnSubmit.isEnabled = true

        // With UPDATE_PHONE set, the next submit tap calls updatePhone to begin changing the
        // number again.
        inputType = UPDATE_PHONE
    }


    private fun initTimer() {
        // Any running countdown is cancelled first, so a resend never leaves two timers writing to
        // the same label.
        timeCount?.cancel()
        // The timer runs for 60000 ms with a 1000 ms tick. The first callback gets the remaining
        // milliseconds and shows whole seconds, so 59000 gives "(59s)". The second callback
        // re-enables the button when time runs out.
        timeCount = TimeCount(60000, 1000, {
            binding.tvSendVerificationCode.isEnabled = false
            binding.tvSendVerificationCode.text = "${getString(R.string.reget_code)}(${it / 1000}s)"
        }, {
            binding.tvSendVerificationCode.isEnabled = true
            binding.tvSendVerificationCode.text = getString(R.string.reget_code)
        })
        timeCount?.start()
    }


    private fun initAgreement(tvAgreement: TextView) {
        val s = resources.getString(R.string.add_withdraw_way_agreement)
        val string = SpannableString(s)
        // The two clickable spans cover characters 7 to 15 and 16 to 24 of the string resource.
        // The string must be at least 24 characters long, or setSpan throws.
        string.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    H5.agreement()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isFakeBoldText = true
                    ds.color = resources.getColor(R.color.red_FF4D81)
                    ds.isUnderlineText = true

                }
            },
            7,
            15,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        string.setSpan(
            object : ClickableSpan() {
                override fun onClick(widget: View) {
                    H5.agreementPrivacy()
                }

                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.isFakeBoldText = true
                    ds.color = resources.getColor(R.color.red_FF4D81)
                    ds.isUnderlineText = true
                }
            },
            16,
            24,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        // The transparent highlight stops the pressed span from showing a colored background, and
        // LinkMovementMethod is needed for ClickableSpan clicks to reach onClick.
        tvAgreement.highlightColor = Color.TRANSPARENT
        tvAgreement.movementMethod = LinkMovementMethod.getInstance()
        tvAgreement.text = string
    }


    /**
     * Keeps characters 0–2 and 7–10 and masks the middle, so "13812345678" becomes "138****5678".
     * A null input returns null, and an input shorter than 11 characters throws.
     */
    private fun xPhone(aa: String?): String? {
        return aa?.let { a ->
            val subStart = a.substring(0, 3)
            val subEnd = a.substring(7, 11)
            "${subStart}****$subEnd"
        }
    }


    /**
     * 获取短信验证码
     */
    private fun sendSms() {
        binding.tvErrorMsg.visibility = View.GONE
        val phone = binding.etPhone.text.toString().trim()
        // The timestamp is in seconds. It is sent as time and is also part of the MD5 input,
        // together with a fixed prefix and the phone, which gives the key parameter.
        val timestamp = System.currentTimeMillis() / 1000
        val key = "SMS_SALT_PLACEHOLDER$phone$timestamp"
        val encrypt = OtherUtils.md5_code(key)
        PopLoading.setText(getString(R.string.pop_loading)).show(this)
        val smsUrl = ApiUtils.getApiUserSms("&type=bind&phone=$phone&time=$timestamp&key=$encrypt")
        val objectRequest = JsonObjectRequest(smsUrl, null, Response.Listener<JSONObject> { jsonObject ->
            try {
                PopLoading.hide()
                if (jsonObject.has("status") && jsonObject.getString("status") == "ok") {
                    ToastUtils.getInstance().showToast(getString(R.string.verification_code_has_been_sent))
                    initTimer()
                    inputCode()
                } else {
                    binding.tvSendVerificationCode.isEnabled = true
                    if (jsonObject.has("err_msg")) {
                        ToastUtils.getInstance().showToast(this, jsonObject.getString("err_msg"))
                    }
                }
                // The whole response is parsed into User and assigned to user whether or not the
                // status was ok. A parse failure is caught by the catch below.
                user = JSON.parseObject(jsonObject.toString(), User::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener {
            PopLoading.hide()
        })
        // 5 s timeout and zero retries, so one tap sends at most one SMS request.
        objectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 0, 1f)
        MySingleton.getInstance().requestQueue.add(objectRequest)
    }


    private fun save() {
        PopLoading.setText(getString(R.string.pop_loading)).show(this)
        val code = binding.etVerificationCode.text.toString().trim()
        val phone = binding.etPhone.text.toString().trim()
        val url = ApiUtils.getApiBandPhone("&type=phone&ext_token=$code&phone=$phone")
        val objectRequest = JsonObjectRequest(url, null, Response.Listener<JSONObject> { jsonObject ->
            try {
                PopLoading.hide()
                if (jsonObject.has("status") && jsonObject.getString("status") == "ok") {
                    // The new number is read before the fields are cleared. Clearing them fires
                    // both text watchers, which disable submit, so updateSuccess must come after
                    // the clears to re-enable it.
                    this@BindPhoneActivity.phone = binding.etPhone.text.toString().trim()
                    binding.etPhone.setText("")
                    binding.etVerificationCode.setText("")
                    updateSuccess()
                } else if (jsonObject.has("err_msg")) {
                    binding.tvErrorMsg.visibility = View.VISIBLE
                    binding.tvErrorMsg.text = jsonObject.getString("err_msg")
                    // After a server error, submit stays disabled until the code field is edited
                    // back to 6 characters.
                    binding.tvBtnSubmit.isEnabled = false
                }
                user = JSON.parseObject(jsonObject.toString(), User::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }, Response.ErrorListener { _: VolleyError ->
            PopLoading.hide()
        })
        // Unlike sendSms, this request allows 3 retries with a backoff multiplier of 1.
        objectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getInstance().requestQueue.add(objectRequest)
    }


    fun checkPhone() {
        val url = ApiUtils.checkPhone("&phone=" + binding.etPhone.text.trim())
        val jsonObjectRequest = JsonObjectRequest(
            url, null,
            Response.Listener<JSONObject> { jsonObject ->
                if (!MySingleton.showErrorCode(this, jsonObject)) {
                    val data = jsonObject.optBoolean("data")
                    if (data) {
                        binding.tvBtnSubmit.isEnabled = true
                    } else {
                        binding.tvErrorMsg.visibility = View.VISIBLE
                        binding.tvErrorMsg.text = getString(R.string.wrong_format_phone_num)
                    }
                }
            }
        ) { volleyError: VolleyError ->
            MySingleton.showVolleyError(
                this,
                volleyError
            )
        }
        jsonObjectRequest.retryPolicy = DefaultRetryPolicy(5 * 1000, 3, 1f)
        MySingleton.getInstance().addToRequestQueue(jsonObjectRequest)
    }


    override fun onDestroy() {
        super.onDestroy()
        // Cancelling the timer stops its callbacks from changing the button after the activity is
        // destroyed.
        timeCount?.cancel()
        OtherUtils.hideSoftInputFromWindow(binding.etVerificationCode)
    }

    companion object {

        private const val PHONE = "phone"
        /**
         * Step values stored in inputType.
         */
        private const val INPUT_PHONE = 1 //手机号界面
        private const val INPUT_CODE = 2  //获取验证码界面
        private const val UPDATE_PHONE = 3//修改绑定

        /**
         * A null or blank phone opens the first-time bind flow. A number with at least 11
         * characters opens edit mode, which shows it masked.
         */
        fun toBindPhone(context: Context, phone: String? = null) {
            val intent = Intent(context, BindPhoneActivity::class.java)
            intent.putExtra(PHONE, phone)
            context.startActivity(intent)
        }
    }


}
