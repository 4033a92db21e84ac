package com.pelvonor.chat.common.emoji;

import android.graphics.BitmapFactory;

import java.io.File;

/**
 * 只读图片尺寸，不解码像素
 */
public class BitmapDecoder {

    /**
     * @return {宽, 高}，不是图片时为 {-1, -1}
     */
    public static int[] decodeBound(File file) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(file.getAbsolutePath(), options);
        return new int[]{options.outWidth, options.outHeight};
    }
}
