/*
 * Shows the dating rule text, fetched from the server each time the view is attached to a window.
 */
package com.pelvonor.chat.refactor.module.avchat.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.text.HtmlCompat
import com.jiandanlangman.requester.ErrorCode
import com.jiandanlangman.requester.post
import com.pelvonor.chat.refactor.databinding.LayoutAvchatRuleBinding
import com.pelvonor.chat.refactor.net.Apis
import org.json.JSONObject

class RuleView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = LayoutAvchatRuleBinding.inflate(LayoutInflater.from(context), this)

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        initData()
    }

    private fun initData() {
        // This asks user/info for the dating_rule_text field. Because it runs on every attach,
        // detaching and reattaching the view fetches the text again.
        post(this, "user/info").addParam(
            "infos", Apis.getApiUserInfo(
                "dating_rule_text"
            )
        ).start { response ->
            if (response.requestErrorCode == ErrorCode.NO_ERROR) {
                val responseData = JSONObject(response.responseData)
                // optString returns an empty string when the key is missing.
                val datingRule = responseData.optString("dating_rule_text")
                // An empty or missing rule keeps whatever text the layout already shows. Otherwise
                // the HTML is rendered in compact mode.
                if (datingRule.isNotEmpty()) {
                    binding.tvDatingRule.text = HtmlCompat.fromHtml(
                        datingRule, HtmlCompat.FROM_HTML_MODE_COMPACT
                    )
                }
            }

        }
    }
}
