package com.tencent.qcloud.timchat.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * 页面顶部的新消息提示条，挂在 Activity 的内容区上，以 TAG 标记。
 */
public class PushNoticeView {
    private static final String TAG = "PushNoticeView";
    private static final PushNoticeView instance = new PushNoticeView();

    public static PushNoticeView getInstance() {
        return instance;
    }

    /**
     * 移除该页面上的提示条
     */
    public void close(Context context) {
        if (!(context instanceof Activity)) {
            return;
        }
        ViewGroup content = ((Activity) context).findViewById(android.R.id.content);
        View notice = content == null ? null : content.findViewWithTag(TAG);
        if (notice != null) {
            ((ViewGroup) notice.getParent()).removeView(notice);
        }
    }
}
