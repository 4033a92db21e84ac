// Stand-in for the WT beauty SDK's Logger.
package com.brivivo.wutasdk.util;

import android.util.Log;

public class Logger {
    public static void log(String msg) {
        Log.d("WTSdk", msg);
    }
}
