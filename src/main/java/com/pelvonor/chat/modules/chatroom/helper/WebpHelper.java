/*
 * Turns a webp URL into a local file path delivered through a listener. A file in the cache
 * directory named by the MD5 of the URL is returned at once; otherwise the file is downloaded into
 * "webp" under the cache directory and renamed to that MD5 name, so the next request finds it. A
 * null URL or an exception reports fail() synchronously.
 */
package com.pelvonor.chat.modules.chatroom.helper;

import com.pelvonor.chat.refactor.constants.FileDirs;
import com.pelvonor.chat.refactor.util.DownloadManager;
import com.pelvonor.chat.utils.OtherUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public class WebpHelper {
    /**
     * Created on the first getInstance() call and shared afterwards.
     */
    private static WebpHelper instance;

    public static WebpHelper getInstance() {
        if (instance == null) {
            instance = new WebpHelper();
        }
        return instance;
    }

    public void downLoadWebp(String url, OnDownLoadWebpListener onDownLoadWebpListener) {
        // Without a listener there is nowhere to report a result, so nothing is downloaded.
        if (onDownLoadWebpListener == null) return;

        if (url == null) {
            onDownLoadWebpListener.fail();
            return;
        }

        try {

            String webpPath = getWebp(url);

            if (webpPath != null) {
                onDownLoadWebpListener.downloadSuccess(webpPath);
                return;
            }

            DownloadManager.INSTANCE.download(url, new File(FileDirs.INSTANCE.getCacheDir(), "webp"), (downloadStatus, currentLength, totalLength, file) -> {
                if (downloadStatus == DownloadManager.DownloadStatus.SUCCESS) {
                    // The rename target is the same path getWebp checks, which makes this download
                    // the cached copy for the URL.
                    File web = new File(FileDirs.INSTANCE.getCacheDir(), OtherUtils.md5_code(url));
                    file.renameTo(web);
                    onDownLoadWebpListener.downloadSuccess(web.getAbsolutePath());
                } else if (downloadStatus == DownloadManager.DownloadStatus.FAILED) {
                    onDownLoadWebpListener.fail();
                }
                return null;
            });

        } catch (Exception e) {
            e.printStackTrace();
            onDownLoadWebpListener.fail();
        }
    }

    private String getWebp(String url) {
        if (url == null) {
            return null;
        }
        // Without an SD card no cache lookup happens, so every call downloads.
        if (!OtherUtils.existSD()) {
            return null;
        }
        File cacheDir = FileDirs.INSTANCE.getCacheDir();
        if (cacheDir.exists() && cacheDir.isDirectory()) {
            File cacheFile = new File(cacheDir + File.separator + OtherUtils.md5_code(url));
            if (cacheFile.exists()) {
                FileInputStream fis = null;
                try {
                    // The file is opened only to check that it can be read; if that throws
                    // FileNotFoundException the method falls through and returns null.
                    fis = new FileInputStream(cacheFile);
                    return cacheFile.getAbsolutePath();
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                } finally {
                    if (fis != null) {
                        try {
                            fis.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
        return null;
    }

    public interface OnDownLoadWebpListener {
        void downloadSuccess(String pathName);

        void fail();
    }
}
