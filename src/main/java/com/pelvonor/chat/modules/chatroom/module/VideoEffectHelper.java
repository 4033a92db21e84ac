/*
 * Resolves a named sticker effect to a folder under the video-effect directory, fetching or
 * unpacking the files when absent, then hands the sticker's JSON description and folder to
 * WTBeautyApiManager. The mStickers map, from sticker name to folder, is the shared cache: a
 * lookup hit applies at once, and a miss starts a scan, an unzip or a copy first. When the
 * "stickers" folder is missing, the "video_effect" asset is fetched through AssetsPreLoader and
 * unzipped in its callback, so the sticker may be applied later, from that callback. Gift ids 6
 * and 75 use fixed names unpacked from app asset zips, and other gifts copy files from the
 * external resource directory.
 */
package com.pelvonor.chat.modules.chatroom.module;

import android.widget.Toast;

import com.torvalia.wtbeautylibrary.WTBeautyApiManager;
import com.pelvonor.chat.AppHelper;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.R;
import com.pelvonor.chat.refactor.constants.FileDirs;
import com.pelvonor.chat.refactor.util.AssetsPreLoader;
import com.pelvonor.chat.refactor.util.OtherUtil;
import com.pelvonor.chat.utils.ToastUtils;
import com.pelvonor.chat.utils.ZipUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class VideoEffectHelper {
    /**
     * Gift id of the sticker last applied; setSticker(String) resets it to 0.
     */
    public int videoEffectGiftId = 0;
    /**
     * Name from the gift setSticker; setSticker(String) clears it, so a gift effect still waiting
     * on an asset callback is not applied over a later plain sticker.
     */
    private String video_effect = null;
    /**
     * Sticker name to its folder; an entry only records a path and does not show that the folder
     * holds files.
     */
    private Map<String, File> mStickers = new HashMap<String, File>();
    public static String current_effect_path;

    /**
     * 单例
     */
    private static VideoEffectHelper sInstance;

    /**
     * The inner null check stops two threads that both saw null from each building an instance.
     */
    public static VideoEffectHelper getInstance() {
        if (sInstance == null) {
            synchronized (VideoEffectHelper.class) {
                if (sInstance == null) {
                    sInstance = new VideoEffectHelper();
                }
            }
        }
        return sInstance;
    }


    /**
     * 从SDK中拷贝资源
     */
    private void copyStickersFromSDK(String sticker) {
        try {
            // True only when a matching sticker folder already exists; otherwise the asset is
            // unzipped and the folder rescanned, and the rescan result is not used here.
            boolean isInit = doCopySticker(sticker);
            if (!isInit) {
                // The callback may run after this method returns, which is why setSticker(String)
                // looks in mStickers again straight after calling it.
                AssetsPreLoader.INSTANCE.getAsset("video_effect", asset -> {
                    OtherUtil.INSTANCE.unzipFile(new File(asset.getLocalPath()), FileDirs.INSTANCE.getVideoEffectPath().getAbsolutePath());
                  doCopySticker(sticker);
                    return null;
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Registers every entry of the stickers folder in mStickers under its on-disk name and reports
     * whether one matches sticker ignoring case; for example entries "a" and "b" with sticker "B"
     * give keys a and b and return true.
     */
    private boolean doCopySticker(String sticker) {
        boolean isInit = false;
        boolean tmpIsInit = false;
        try {
            File stickerDistDir = new File(FileDirs.INSTANCE.getVideoEffectPath(), "stickers");

            if (!stickerDistDir.exists())
                return isInit;
            for (String stickerName : stickerDistDir.list()) {
                String stickerPath = "stickers/" + stickerName;
                mStickers.put(stickerName, new File(FileDirs.INSTANCE.getVideoEffectPath(), stickerPath));
                if (sticker.equalsIgnoreCase(stickerName)) {
                    tmpIsInit = true;
                }
            }
            isInit = tmpIsInit;

        } catch (Exception e) {
            // On an exception mid-scan, entries already added stay in the map and any match found
            // so far is still returned.
            isInit = tmpIsInit;
            e.printStackTrace();
        }
        return isInit;
    }


    /**
     * 从外部资源目录拷贝礼物特效
     */
    private void copyStickerFromSDK(final int giftId, final String stickerName) {
        try {
            String stickerPath = FileDirs.INSTANCE.getVideoEffectPath().getAbsolutePath() + File.separator + "stickers";
            // Only the shared stickers folder is checked; copySticker creates this sticker's own
            // subfolder.
            boolean isInit = new File(stickerPath).exists();
            if (!isInit) {
                AssetsPreLoader.INSTANCE.getAsset("video_effect", asset -> {
                    OtherUtil.INSTANCE.unzipFile(new File(asset.getLocalPath()), FileDirs.INSTANCE.getVideoEffectPath().getAbsolutePath());
                    String name = "stickers/" + stickerName;
                    if (new File(stickerPath).exists()) {
                        mStickers.put(stickerName, new File(FileDirs.INSTANCE.getVideoEffectPath().getAbsolutePath(), name));
                    }
                    File effect_path = new File(AppHelper.getExternalResourceDir() + File.separator + stickerName);
                    String[] effect_files = effect_path.list();
                    if (effect_files != null) {
                        for (String path : effect_files) {
                            copySticker(stickerName, name, path);
                        }
                    }
                    // Applied only if video_effect is still non-blank, meaning no
                    // setSticker(String) call came in while the asset was loading.
                    if (!(video_effect == null || video_effect.trim().isEmpty())) {
                        videoEffectGiftId = giftId;
                        doSetSticker(stickerName);
                    }
                    return null;
                });

            } else {
                String name = "stickers/" + stickerName;
                mStickers.put(stickerName, new File(FileDirs.INSTANCE.getVideoEffectPath().getAbsolutePath(), name));
                File effect_path = new File(AppHelper.getExternalResourceDir() + File.separator + stickerName);
                for (String path : effect_path.list()) {
                    copySticker(stickerName, name, path);
                }
                videoEffectGiftId = giftId;
                doSetSticker(stickerName);

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Copies one file from externalResourceDir/stickerName/path into the sticker folder, skipping
     * it when the target already exists so repeated calls do not rewrite files.
     */
    private void copySticker(String stickerName, String name, String path) {

        File stickerDistDir = new File(FileDirs.INSTANCE.getVideoEffectPath(), name);
        stickerDistDir.mkdirs();
        // mkdirs returns false both on failure and when the folder already exists, so the
        // directory test is what decides whether to go on.
        if (!stickerDistDir.isDirectory())
            return;
        File stickerFile = new File(stickerDistDir, path);
        if (stickerFile.exists())
            return;
        try (FileInputStream stickerFileInputStream = new FileInputStream(AppHelper.getExternalResourceDir() + File.separator + stickerName + "/" + path);
             FileOutputStream stickerFileOutputStream = new FileOutputStream(new File(stickerDistDir, path))) {
            byte[] buffer = new byte[1024];
            int count = 0;
            while ((count = stickerFileInputStream.read(buffer)) > 0) {
                stickerFileOutputStream.write(buffer, 0, count);
            }
            stickerFileOutputStream.flush();
        } catch (IOException e) {
            // A partly written file is deleted so the exists check above does not skip it on the
            // next call.
            stickerFile.delete();
            e.printStackTrace();
        }
    }


    /**
     * 设置特效
     */
    public void setSticker(final int giftId, String effect_zip) {
        // These two gift ids map to fixed sticker names unpacked from app assets; every other id
        // uses effect_zip and the external resource directory.
        if (giftId == 6 || giftId == 75) {
            String effect_zip_str = giftId == 6 ? "nose_pig" : "baozha";
            if (mStickers.get(effect_zip_str) == null) {
                set6or75(giftId, effect_zip_str);
            } else {
                videoEffectGiftId = giftId;
                doSetSticker(effect_zip_str);
            }
        } else {
            // Stored before any copy starts so the asynchronous callback can tell whether this
            // effect is still wanted.
            video_effect = effect_zip;
            if (mStickers.get(effect_zip) == null) {
                //检查资源是否存在，并且从外部资源目录中拷贝
                copyStickerFromSDK(giftId, effect_zip);
            } else {
                videoEffectGiftId = giftId;
                doSetSticker(effect_zip);
            }
        }
    }


    /**
     * Unzips "<name>.zip" from app assets into the stickers folder when the sticker is not found,
     * rescans, then applies it whatever the rescan gave; if unpacking failed, doSetSticker finds
     * no entry and turns stickers off.
     */
    private void set6or75(final int giftId, String effect_zip_str) {
        //设置礼物特效
        try {
            boolean isInit = doCopySticker(effect_zip_str);
            if (!isInit) {
                File stickerDistDir = new File(FileDirs.INSTANCE.getVideoEffectPath(), "stickers");
                if (!stickerDistDir.exists()) {
                    stickerDistDir.mkdirs();
                }
                String poutput = stickerDistDir.getAbsolutePath();
                String output = poutput;
                String src_zip_file_path = effect_zip_str + ".zip";
                ZipUtils.unZipAssetsFolder(MyApplication.applicationContext, src_zip_file_path, output);

                doCopySticker(effect_zip_str);
            }
            videoEffectGiftId = giftId;
            doSetSticker(effect_zip_str);
        } catch (Exception ex) {
            ex.printStackTrace();

        }
    }

    /**
     * A blank name turns stickers off. "meiyan_nothing" skips loading while the map has entries
     * and, having none of its own, ends with stickers off; with an empty map it goes through
     * loading and the download toast like any missing name.
     */
    public void setSticker(String effect_zip) {
        video_effect = null;
        if (effect_zip == null || effect_zip.trim().isEmpty()) {
            WTBeautyApiManager.setStickerEnable(false);
            return;
        }

        if (mStickers.size() == 0 || (mStickers.get(effect_zip) == null && !effect_zip.equalsIgnoreCase("meiyan_nothing"))) {
            //检查资源是否存在，并且拷贝资源。其中检查资源是异步启动的
            copyStickersFromSDK(effect_zip);
            //资源仍未就绪时提示下载
            if (mStickers.get(effect_zip) == null) {
                ToastUtils.getInstance().showToast(MyApplication.applicationContext, MyApplication.applicationContext.getResources().getString(R.string.room_beauty_download_tips), Toast.LENGTH_LONG).show();
                return;
            }
        }

        // 0 marks a plain sticker rather than a gift effect.
        videoEffectGiftId = 0;
        doSetSticker(effect_zip);

    }

    /**
     * Reads "<key>.json" from the registered folder; if reading fails, stickers are still enabled
     * and an empty description is passed.
     */
    private void doSetSticker(String giftId) {
        String descJson = "";
        File stickerPath = mStickers.get(giftId);
        if (stickerPath == null) {
            WTBeautyApiManager.setStickerEnable(false);
            return;
        }
        File stickerJsonPath = new File(stickerPath, giftId + ".json");
        StringBuilder stringBuilder = new StringBuilder();
        int readsize;
        try {
            char[] buffer = new char[1024];
            try (FileReader reader = new FileReader(stickerJsonPath)) {
                while ((readsize = reader.read(buffer)) > 0) {
                    stringBuilder.append(buffer, 0, readsize);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        descJson = stringBuilder.toString();
        WTBeautyApiManager.setStickerEnable(true);
        WTBeautyApiManager.setSticker(descJson, stickerPath.getAbsolutePath());
    }

}
