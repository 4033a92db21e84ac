/*
 * Gson response model adding two optional auto-reply setting strings, rules and tips, to
 * BaseResponseMode.
 */
package com.pelvonor.chat.refactor.model

import com.google.gson.annotations.SerializedName

data class RuleAndTipsModel(
    @SerializedName("auto_reply_setting_rules")
    val autoReplySettingRules: String?,
    @SerializedName("auto_reply_setting_tips")
    val autoReplySettingTips: String?
) : BaseResponseMode()
