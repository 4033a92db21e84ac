/*
 * Turns a sound URL into a sample loaded into a MySoundPool, recorded under that URL. Asset names
 * are loaded directly. Other URLs use the MusicCache path when a fresh copy exists; otherwise a
 * download task goes onto a five-thread pool. Each finished download is renamed into the audio
 * cache directory under the same md5 name that MusicCache looks up, then loaded on the Handler's
 * thread 200 ms later.
 */
package com.pelvonor.chat.modules.chatroom.helper.giftEffect;

import android.content.Context;
import android.os.Handler;

import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.refactor.constants.FileDirs;
import com.pelvonor.chat.refactor.util.DownloadManager;
import com.pelvonor.chat.utils.OtherUtils;

import java.io.File;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 音乐工人，用来去加载音乐文件
 * <br/> 先查本地缓存，没有缓存再下载
 */
public class MusicLoader {

    /**
     * A Handler built with no Looper argument binds to the constructing thread's Looper, so the
     * loader must be created on a thread that has one; delayed loads run there.
     */
    private Handler mHandler = new Handler();
    private ExecutorService executorService = null;

    public MusicLoader() {
        executorService = Executors.newFixedThreadPool(5);
    }

    /**
     * 获得音效，这里的url 可以是本地，可以是网络
     */
    public void LoadSound(String url, MySoundPool soundpool, boolean mIsAssets) {
        if (mIsAssets) {
            // Loads with priority 1 and uses the asset name itself as the cache key.
            soundpool.load(url, 1, url);
            return;
        }

        String filseL = MusicCache.getSound(url);
        if (filseL != null) {  // 缓存有去缓存的，没有去请求服务器
            soundpool.load(filseL, 1, url);
        } else {
            queueSound(url, soundpool);
        }

    }

    /**
     * The url argument is used only as the key in mCachedMusicId; the sound comes from the
     * resource id.
     */
    public void LoadSound(Context context, String url, MySoundPool soundpool, int resurce) {
        soundpool.load(context, url, resurce, 1);
    }

    /**
     * 将下载任务添加到线程队列里面
     */
    private void queueSound(String url, MySoundPool soundpool) {
        executorService.submit(new SoundLoader(new SoundToLoad(url, soundpool)));
    }

    class SoundLoader implements Runnable {
        SoundToLoad soundToload;

        SoundLoader(SoundToLoad soundToLoad) {
            soundToload = soundToLoad;
        }

        @Override
        public void run() {
            try {
                DownloadManager.INSTANCE.download(soundToload.url, FileDirs.INSTANCE.getCacheDir(), (downloadStatus, total, downloadSize, file) -> {
                    if (downloadStatus == DownloadManager.DownloadStatus.SUCCESS) {
                        // The target name matches MusicCache's naming, so later getSound calls
                        // find this file while it is under 24 hours old.
                        File audioFile = new File(AppHelper.getLBAudioCachePathDir(), OtherUtils.md5_code(soundToload.url));
                        file.renameTo(audioFile);

                        // The load runs on the Handler's thread after 200 ms, not on the download
                        // callback's thread.
                        mHandler.postDelayed(() -> {
                            if (soundToload != null && soundToload.soundPool != null) {
                                soundToload.soundPool.load(audioFile.getAbsolutePath(), 1, soundToload.url);
                            }
                        }, 200);


                    }
                    // Statuses other than SUCCESS do nothing. The callback returns null for every
                    // status.
                    return null;
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private class SoundToLoad {
        public String url;
        public MySoundPool soundPool;

        public SoundToLoad(String url, MySoundPool soundPool) {
            this.url = url;
            this.soundPool = soundPool;
        }
    }
}
