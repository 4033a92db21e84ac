package com.pelvonor.chat.common.util;

/**
 * 消息缩略图尺寸
 */
public class ImageUtil {

    /**
     * 长边不超过 maxSide、短边尽量不小于 minSide（长边仍受 maxSide 限制）的等比显示尺寸
     *
     * @return {宽, 高}
     */
    public static int[] getThumbnailDisplaySize(int srcWidth, int srcHeight, int maxSide, int minSide) {
        if (srcWidth <= 0 || srcHeight <= 0) return new int[]{minSide, minSide};
        float longSide = Math.max(srcWidth, srcHeight), shortSide = Math.min(srcWidth, srcHeight);
        float scale = Math.min(maxSide / longSide, 1f);
        if (shortSide * scale < minSide) scale = Math.min(minSide / shortSide, maxSide / longSide);
        return new int[]{(int) (srcWidth * scale), (int) (srcHeight * scale)};
    }
}
