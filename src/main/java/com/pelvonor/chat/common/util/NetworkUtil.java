package com.pelvonor.chat.common.util;

import android.content.Context;

import com.pelvonor.chat.utils.OtherUtils;

/**
 * 网络状态
 */
public class NetworkUtil {
    public static boolean isNetAvailable(Context context) {
        return OtherUtils.isNetworkAvailable(context);
    }
}
