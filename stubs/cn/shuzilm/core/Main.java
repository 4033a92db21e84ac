// Stand-in for the Shuzilm device-id SDK's Main: no device-id service, so the id is empty, also in the callback.
package cn.shuzilm.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class Main {
    public static void initService(Context context, String key) {}

    public static String getQueryID(String channel, String message, DUListener listener) {
        new Handler(Looper.getMainLooper()).post(() -> listener.handle(""));
        return "";
    }
}
