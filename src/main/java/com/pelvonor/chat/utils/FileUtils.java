package com.pelvonor.chat.utils;

import java.io.File;

/**
 * 文件工具
 */
public class FileUtils {

    /**
     * 删除目录下所有文件，保留目录本身
     */
    public static void deleteFileNoDirectory(File dir) {
        File[] files = dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) deleteFileNoDirectory(f);
            else f.delete();
        }
    }

    /**
     * 文件大小（字节），不存在为 0
     */
    public static long getFileSize(String path) {
        File file = new File(path);
        return file.isFile() ? file.length() : 0;
    }
}
