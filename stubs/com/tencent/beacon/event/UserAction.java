// Stand-in for the Tencent Beacon analytics SDK's UserAction: reports nothing.
package com.tencent.beacon.event;

import android.content.Context;

public class UserAction {
    public static void setAppkey(String appKey) {}

    public static void initUserAction(Context context) {}

    public static void setChannelID(String channel) {}

    public static void setLogAble(boolean log, boolean detail) {}
}
