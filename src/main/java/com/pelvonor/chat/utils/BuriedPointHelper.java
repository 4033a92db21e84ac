package com.pelvonor.chat.utils;

import android.text.TextUtils;

import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.refactor.util.UploadActionUtils;

import java.util.UUID;

/**
 * 注册流程埋点，带本机固定的埋点 uuid 上报
 */
public class BuriedPointHelper {

    public static void doBuriedPoint(String code) {
        String uuid = PreferenceManager.getInstance().getBuriedPointUuid();
        if (TextUtils.isEmpty(uuid)) {
            uuid = UUID.randomUUID().toString();
            PreferenceManager.getInstance().setBuriedPointUuid(uuid);
        }
        UploadActionUtils.INSTANCE.addAction("buried_point:" + code, uuid);
    }
}
