/*
 * Base class for the screens that add a withdrawal method, with shared input helpers. On create it
 * fetches staff_uid into the inherited user object. Subclasses call the helpers to set up their
 * fields. Name fields get a character filter and a 20-character limit. ID-card fields accept only
 * digits and x/X. Typed numbers get spaces inserted by autoBlank, and removeBlank strips them
 * before use. checkIdCardName then validates the whole name.
 */
package com.pelvonor.chat.modules.me.withdraw

import android.os.Bundle
import android.text.InputFilter
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.DigitsKeyListener
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.android.volley.DefaultRetryPolicy
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.JsonObjectRequest
import com.pelvonor.chat.R
import com.pelvonor.chat.base.BaseActivity
import com.pelvonor.chat.common.H5
import com.pelvonor.chat.http.MySingleton
import com.pelvonor.chat.utils.ApiUtils
import org.json.JSONObject
import java.util.regex.Pattern

open class BaseEditWithdrawWayActivity : BaseActivity() {
    /**
     * Checks only the inserted text, not the whole field. Returning null keeps the input and ""
     * drops it, so typing "张" is kept while pasting "ab1" is rejected entirely.
     */
    val zhInputFilter = InputFilter { charSequence, _, _, _, _, _ ->
        if (charSequence == null || charSequence.isEmpty()) return@InputFilter null
        val regex =
            "^([a-zA-Z\u4e00-\u9fa5]|\u2022|\u2027|\u2022|\u22c5|\u318d|\u30fb|\u25cf|\u00b7|)+$"
        if (!Pattern.matches(regex, charSequence.toString())) return@InputFilter ""
        null
    }

    val lengthFilter = InputFilter.LengthFilter(20)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        getStaffUid()
    }

    /**
     * 初始化协议
     */
    fun initAgreement(tv_agreement: TextView) {
        val spannableString =
            SpannableString(resources.getString(R.string.add_withdraw_way_agreement))
        val span1 = object: ClickableSpan() {
            override fun onClick(widget: View) {
                H5.agreement()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.color = resources.getColor(R.color.red_FF4D81)
                ds.isUnderlineText = true
            }
        }
        val span2 = object: ClickableSpan() {
            override fun onClick(widget: View) {
                H5.agreementPrivacy()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isFakeBoldText = true
                ds.color = resources.getColor(R.color.red_FF4D81)
                ds.isUnderlineText = true
            }
        }
        // Offsets are fixed positions in the string resource, so each translation must keep both
        // link texts there. A string shorter than 24 characters makes setSpan throw.
        spannableString.setSpan(
            span1,
            7,
            15,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )
        spannableString.setSpan(
            span2,
            16,
            24,
            Spanned.SPAN_INCLUSIVE_EXCLUSIVE
        )

        // A transparent highlight hides the tap flash, and LinkMovementMethod is needed for the
        // spans to receive clicks.
        tv_agreement.highlightColor = 0
        tv_agreement.movementMethod = LinkMovementMethod.getInstance()
        tv_agreement.text = spannableString
    }

    /**
     * 联系客服
     */

    fun toCustomService() {
        H5.customer(this)
    }

    /**
     * 拉取 staff_uid
     */
    private fun getStaffUid() {
        val apiUrl = ApiUtils.getApiUserInfo("staff_uid")
        val request = JsonObjectRequest(apiUrl, null, Response.Listener { jsonObject: JSONObject ->
            if (MySingleton.showErrorCode(this, jsonObject)) return@Listener
            user.staff_uid = jsonObject.optString("staff_uid")
        }, Response.ErrorListener { error: VolleyError ->
            MySingleton.showVolleyError(this, error)
        })
        request.setRetryPolicy(
            DefaultRetryPolicy(
                5000,
                3,
                1F
            )
        )
        MySingleton.getInstance().addToRequestQueue(request)
    }

    /**
     * 输入添加空格
     */
    fun autoBlank(et: EditText) {
        var str = et.text.toString()

        if (str.isNotEmpty() && str.length > 5) {
            val last = str.substring(str.length - 1)

            // Inserts a space after the 6th character and again at length 15, the 6 digits, one
            // space and 8 digits. For example "123456" becomes "123456 " with the cursor at the
            // end. The re-entrant call then sees a trailing space and adds nothing.
            if (last != " ") if (str.length == 6 || str.length == 15) {
                str = "$str ".also { et.setText(it) }
                et.setSelection(et.text.length)
            }
        }

        val remain = str.length % 5


    }

    /**
     * 去除空格
     */
    fun removeBlank(text: String) = text.replace(" ", "")

    fun setIdCardInputType(edit: EditText) {
        edit.keyListener = DigitsKeyListener.getInstance("1234567890xX")
    }

    fun setNameInputType(edit: EditText) {
        // Replaces any filters already on the field.
        edit.filters = arrayOf(zhInputFilter, lengthFilter)
    }

    fun checkIdCardName(name: String?): Boolean {
        // Each run of letters or CJK ideographs may be followed by one separator, so "A·B" and
        // "A·" match, "·A" and "A··B" do not. A hyphen is accepted here though zhInputFilter lets
        // no hyphen be typed. A null name throws from matcher.
        val regex = "^([a-zA-Z\u4e00-\u9fa5]+(|\u2022|-|\u2027|\u2022|\u22c5|\u318d|\u30fb|\u25cf|\u00b7|[a-zA-Z\u4e00-\u9fa5]))+$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(name)
        return matcher.matches()
    }

}
