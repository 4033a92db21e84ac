package com.tencent.qcloud.timchat.utils;

import java.io.File;

/**
 * 缓存文件操作。
 */
public class FileUtil {

    /**
     * 删除缓存文件，路径为空或文件不存在时返回 false
     */
    public static boolean deleteCacheFile(String path) {
        if (path == null || path.isEmpty()) {
            return false;
        }
        File file = new File(path);
        return file.isFile() && file.delete();
    }
}
