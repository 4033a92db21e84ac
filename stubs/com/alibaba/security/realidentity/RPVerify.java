// Stand-in for the Alibaba real-person verification SDK's RPVerify: no verification service, so every run finishes not verified (AUDIT_NOT, code "-1").
package com.alibaba.security.realidentity;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class RPVerify {
    public static void init(Context context) {}

    public static void startByNative(Context context, String token, RPEventListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.onFinish(RPResult.AUDIT_NOT, "-1", "verification not available"));
    }
}
