package com.pelvonor.chat.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.pelvonor.chat.MyApplication;

/**
 * 吐司提示。同一时间只保留一个吐司；页面返回时取消并暂停提示，回到页面后恢复。
 */
public class ToastUtils {
    private static final ToastUtils INSTANCE = new ToastUtils();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Toast toast;
    private boolean cancelled;

    public static ToastUtils getInstance() {
        return INSTANCE;
    }

    public void showToast(String msg) {
        showToast(MyApplication.applicationContext, msg);
    }

    public void showToast(Context context, String msg) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToast(context, msg, Toast.LENGTH_SHORT);
        } else {
            mainHandler.post(() -> showToast(context, msg, Toast.LENGTH_SHORT));
        }
    }

    /**
     * 显示并返回吐司，须在主线程调用
     */
    public Toast showToast(Context context, String msg, int duration) {
        Context ctx = context == null ? MyApplication.applicationContext : context.getApplicationContext();
        if (toast != null) toast.cancel();
        toast = Toast.makeText(ctx, msg == null ? "" : msg, duration);
        if (!cancelled && !TextUtils.isEmpty(msg)) toast.show();
        return toast;
    }

    public void cancelToast() {
        cancelled = true;
        if (toast != null) toast.cancel();
    }

    public void resumeCancelToast() {
        cancelled = false;
    }
}
