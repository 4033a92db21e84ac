package com.pelvonor.chat.modules.room;

/**
 * 房间密码校验通过的回调
 */
public interface CheckPwdCallBack {
    void onPwdOK();
}
