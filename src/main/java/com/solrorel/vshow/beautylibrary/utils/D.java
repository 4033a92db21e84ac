package com.solrorel.vshow.beautylibrary.utils;

import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

/**
 * 美颜库日志；beg / end 成对使用，打印一段操作的耗时。
 */
public final class D {
    private static final String TAG = "WTBeauty";
    private static final Map<String, Long> begins = new HashMap<>();

    private D() {
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, msg);
    }

    public static void v(String tag, String msg) {
        Log.v(tag, msg);
    }

    public static void beg(String name) {
        synchronized (begins) {
            begins.put(name, SystemClock.elapsedRealtime());
        }
    }

    public static void end(String name) {
        Long begin;
        synchronized (begins) {
            begin = begins.remove(name);
        }
        if (begin != null) Log.d(TAG, name + " cost " + (SystemClock.elapsedRealtime() - begin) + "ms");
    }
}
