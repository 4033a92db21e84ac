package com.pelvonor.chat.common.file;

import android.text.TextUtils;

import java.io.File;

/**
 * 附件文件管理
 */
public class AttachmentStore {

    /**
     * 删除文件，成功或文件本不存在时返回 true
     */
    public static boolean delete(String path) {
        if (TextUtils.isEmpty(path)) return true;
        File file = new File(path);
        return !file.exists() || file.delete();
    }
}
