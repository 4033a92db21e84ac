package com.tencent.qcloud.timchat.utils;

import androidx.core.app.NotificationManagerCompat;

import com.pelvonor.chat.MyApplication;

/**
 * 消息推送通知。应用启动时创建，清掉上个进程留下的消息通知。
 */
public class PushUtil {
    private static PushUtil instance;

    private PushUtil() {
        NotificationManagerCompat.from(MyApplication.applicationContext).cancelAll();
    }

    public static synchronized PushUtil getInstance() {
        if (instance == null) {
            instance = new PushUtil();
        }
        return instance;
    }
}
