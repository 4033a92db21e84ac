// Stand-in for the TalkingData analytics SDK's TCAgent: reports nothing.
package com.tendcloud.tenddata;

import android.content.Context;

public class TCAgent {
    public static boolean LOG_ON;

    public static void init(Context context, String appId, String channel) {}

    public static void onEvent(Context context, String eventId, String label) {}

    public static void setReportUncaughtExceptions(boolean report) {}

    public static void onPageStart(Context context, String page) {}

    public static void onPageEnd(Context context, String page) {}
}
