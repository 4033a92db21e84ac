package com.pelvonor.chat.thridparty.wx;

/**
 * 微信分享成功回调
 */
public interface WXShareListener {
    void shareWXSuccess();
}
