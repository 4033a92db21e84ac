package com.pelvonor.chat.utils;

import com.pelvonor.chat.MyApplication;

/**
 * 应用版本号，首次读取后缓存
 */
public class VersionUtil {
    private static int versionCode = -1;

    public static int getAppVersionCode() {
        if (versionCode < 0) versionCode = OtherUtils.getVersionCode(MyApplication.applicationContext);
        return versionCode;
    }
}
