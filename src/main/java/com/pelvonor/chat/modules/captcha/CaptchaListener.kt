package com.pelvonor.chat.modules.captcha

/**
 * 图形验证码通过后回调验证结果
 */
interface CaptchaListener {
    fun onSuccess(appId: String, ticket: String, randStr: String)
}
