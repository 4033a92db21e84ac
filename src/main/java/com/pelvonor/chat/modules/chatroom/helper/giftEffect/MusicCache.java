/*
 * Stores downloaded audio in the app's audio cache directory and looks it up again, naming each
 * file by OtherUtils.md5_code of its URL so the same URL always maps to the same file. saveSound
 * copies a stream into that file and replaces any older copy. getFileInputStream and getSound
 * return an open stream or the absolute path, but only when the file exists and was modified less
 * than EXPIRATION ago. Each method returns null when OtherUtils.existSD reports no storage.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.utils.OtherUtils;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 音乐缓存管理类
 */
public class MusicCache {
    // 设置过期时间 24个小时
    private static final long EXPIRATION = 24 * 60 * 60 * 1000;

    /**
     * 保存音效文件，返回本地文件地址
     */
    public static String saveSound(InputStream in, String url) {
        if (!OtherUtils.existSD()) {
            return null;
        }
        File downloadDirPath = new File(AppHelper.getLBAudioCachePathDir());
        if (!downloadDirPath.exists() || !downloadDirPath.isDirectory()) {
            // The result of mkdirs is not checked; if the directory cannot be made, createNewFile
            // below throws IOException and the method returns null.
            downloadDirPath.mkdirs();
        }
        File file = new File(downloadDirPath + File.separator + OtherUtils.md5_code(url));
        if (file.exists()) {    // 如果存在则删除旧文件
            // If the delete fails, the exists check below is false, the copy is skipped, and the
            // old file's path is returned.
            file.delete();
        }
        if (!file.exists()) {
            OutputStream os = null;
            try {
                file.createNewFile();
                // The incoming stream is never closed here, so the caller keeps ownership of it.
                BufferedInputStream is = new BufferedInputStream(in);
                os = new BufferedOutputStream(
                        new FileOutputStream(file), 50 * 1024);
                byte[] buffer = new byte[50 * 1024];
                int len = 0;
                // Copies in 50 KB chunks until read returns -1 at end of stream.
                while ((len = is.read(buffer)) > 0) {
                    os.write(buffer, 0, len);
                }
                os.flush();
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
                if (os != null) {
                    try {
                        os.close();
                    } catch (IOException ignored) {
                    }
                }
                // Null tells the caller that no cached copy was written.
                return null;
            }
        }
        return file.getAbsolutePath();
    }

    /*
    * 获取音乐文件流
    * */
    public static InputStream getFileInputStream(String url) {
        if (!OtherUtils.existSD()) return null;
        File downloadDirPath = new File(AppHelper.getLBAudioCachePathDir());
        if (downloadDirPath.exists() && downloadDirPath.isDirectory()) {
            File file = new File(downloadDirPath + File.separator + OtherUtils.md5_code(url));
            if (file.exists()) {    // 如果存在则
                // This is the age in milliseconds. A file modified 25 hours ago gives 90,000,000,
                // which is not below 86,400,000, so it is treated as absent. Expired files stay on
                // disk until saveSound replaces them.
                long fileSuccessTime = System.currentTimeMillis() - file.lastModified();
                if (fileSuccessTime < EXPIRATION) {
                    try {
                        // The caller must close the returned stream.
                        return new FileInputStream(file);
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
        return null;
    }

    /**
     * 通过url 获取音乐地址
     */
    public static String getSound(String url) {
        if (!OtherUtils.existSD()) {
            return null;
        }
        File downloadDirPath = new File(AppHelper.getLBAudioCachePathDir());
        if (downloadDirPath.exists() && downloadDirPath.isDirectory()) {
            File file = new File(downloadDirPath + File.separator + OtherUtils.md5_code(url));
            if (file.exists()) {    // 如果存在则
                long fileSuccessTime = System.currentTimeMillis() - file.lastModified();
                if (fileSuccessTime < EXPIRATION) {
                    FileInputStream is = null;
                    // Opening the file checks that it is readable. The stream is closed in finally
                    // and only the path is returned.
                    try {
                        is = new FileInputStream(file);
                        // 返回新的本地的地址
                        return file.getAbsolutePath();
                    } catch (FileNotFoundException e) {
                        e.printStackTrace();
                    } finally {
                        if (is != null) {
                            try {
                                is.close();
                            } catch (IOException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                }
            }
        }
        return null;
    }
}
