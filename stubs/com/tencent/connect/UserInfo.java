// Stand-in for the QQ open SDK's com.tencent.connect.UserInfo: QQ is not available, so the request fails.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

public class UserInfo {
    public UserInfo(Context context, QQToken token) {}

    public void getUserInfo(IUiListener listener) {
        new android.os.Handler(android.os.Looper.getMainLooper()).post(() -> listener.onError(new UiError(-1, "QQ not available", null)));
    }
}
