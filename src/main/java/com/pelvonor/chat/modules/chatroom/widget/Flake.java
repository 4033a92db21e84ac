/*
 * Holds one falling picture's position, size, speed, rotation and scaled bitmap, and createFlake
 * builds one from random values. All flakes share a static cache of scaled bitmaps.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.pelvonor.chat.utils.OtherUtils;

import java.util.HashMap;

public class Flake {
    float x, y;
    float rotation;
    float speed;
    float alpha = 100;

    int width, height;

    Bitmap bitmap;

    float rotationSpeed;

    static Flake createFlake(float x, Bitmap bitmap, Context context) {
        Flake flake = new Flake();

        DisplayMetrics dm = OtherUtils.getDisplayMetrics(context);
        int width = dm.widthPixels;
        // Example on a screen 1080 px or wider: a random width of 40 with a source twice as tall
        // as wide gives a height of 40 * 2 + 60 = 140.
        if (width >= 1080) {
            // 限定范围
            flake.width = (int) ((float) Math.random() * 80 + 5);
            float r = (float) bitmap.getHeight() / bitmap.getWidth();
            flake.height = (int) (flake.width * r + 60);
        } else {
            // 限定范围
            flake.width = (int) ((float) Math.random() * 50 + 5);
            float r = (float) bitmap.getHeight() / bitmap.getWidth();
            flake.height = (int) (flake.width * r + 40);
        }

        // 随机开始的 x,y 点
        flake.x = (float) Math.random() * (x - flake.width);
        // Starts between one and two heights above the top edge, so the flake enters from out of
        // view.
        flake.y = 0 - (flake.height + (float) Math.random() * flake.height);

        // 随机下落的速度
        flake.speed = 50 + (float) Math.random() * 50;

        flake.rotation = -30 + (float) Math.random() * 15;
        flake.rotationSpeed = -15 + (float) Math.random() * 30;

        // 按宽度缓存缩放后的Bitmap
        flake.bitmap = bitmapMap.get(flake.width);
        if (flake.bitmap == null) {
            flake.bitmap = Bitmap.createScaledBitmap(bitmap, flake.width, flake.height, true);
            bitmapMap.put(flake.width, flake.bitmap);
        }

        return flake;
    }

    static HashMap<Integer, Bitmap> bitmapMap = new HashMap<>();
}
