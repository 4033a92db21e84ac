package com.pelvonor.chat.thridparty.openqq;

import com.pelvonor.common.log.Log;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * QQ 开放平台回调，成功结果交给 doComplete
 */
public class BaseUiListener implements IUiListener {
    @Override
    public void onComplete(Object response) {
        doComplete(response);
    }

    protected void doComplete(Object values) {
    }

    @Override
    public void onError(UiError e) {
        Log.e("onError:", "code:" + e.errorCode + ", msg:" + e.errorMessage + ", detail:" + e.errorDetail);
    }

    @Override
    public void onCancel() {
        Log.e("onCancel", "");
    }

    @Override
    public void onWarning(int code) {
    }
}
