package com.pelvonor.chatlibrary.util;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;
import android.os.Build;

import java.lang.reflect.Field;

/**
 * Android 8.0 上透明或浮动的 Activity 固定屏幕方向会抛 "Only fullscreen opaque activities can request
 * orientation"。在 super.onCreate 之前调用，把这类 Activity 的方向改回未指定。
 */
public final class ActivityFixO {

    private ActivityFixO() {
    }

    public static void hookOrientation(Activity activity) {
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O || !isTranslucentOrFloating(activity)) {
            return;
        }
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            if (info != null) {
                info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static boolean isTranslucentOrFloating(Activity activity) {
        TypedArray array = activity.obtainStyledAttributes(new int[]{android.R.attr.windowIsTranslucent, android.R.attr.windowIsFloating});
        boolean result = array.getBoolean(0, false) || array.getBoolean(1, false);
        array.recycle();
        return result;
    }
}
