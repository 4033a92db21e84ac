package com.pelvonor.chat.modules.main;

/**
 * 弹窗关闭后的回调
 */
public interface DialogCallBack {
    void dismiss();
}
