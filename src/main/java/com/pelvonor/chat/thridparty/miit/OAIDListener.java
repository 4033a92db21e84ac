package com.pelvonor.chat.thridparty.miit;

/**
 * 取得 OAID 后回调
 */
public interface OAIDListener {
    void oaid(String oaid);
}
