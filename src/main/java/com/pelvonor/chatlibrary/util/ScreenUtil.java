/*
 * Caches display size and density values from Android's DisplayMetrics in static fields and
 * converts dp and sp sizes to pixels with them. The static initializer fills the cache from the
 * application held by ImagePickerLibrary. When that application is null the fields stay zero, and
 * the width and height getters retry through GetInfo until a nonzero value is read. The conversion
 * methods read the cached density directly, so they return 0 while density is still zero.
 */
package com.pelvonor.chatlibrary.util;

import android.app.Application;
import android.content.Context;
import android.util.DisplayMetrics;

import com.pelvonor.chatlibrary.widget.imagepicker.ImagePickerLibrary;

public class ScreenUtil {

    public static int screenWidth;
    public static int screenHeight;
    public static int screenMin;
    public static int screenMax;

    public static float density;
    public static float scaleDensity;
    public static float xdpi;
    public static float ydpi;
    public static int densityDpi;

    static {
        init(ImagePickerLibrary.INSTANCE.getApplication());
    }

    /**
     * Adding 0.5 before the int cast rounds to nearest for positive values, e.g. 15dp at density
     * 1.5 gives 22.5 + 0.5 = 23.0 and then 23.
     */
    public static int dip2px(float dipValue) {
        final float scale = density;
        return (int) (dipValue * scale + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return (int) (dpValue * density + 0.5f);
    }

    public static int dp2px(int dpValue) {
        return dp2px((float) dpValue);
    }

    /**
     * Uses scaledDensity, which includes the user's font size setting, so the same value can give
     * a different pixel count than dp2px.
     */
    public static int sp2px(float spValue) {
        final float fontScale = scaleDensity;
        return (int) (spValue * fontScale + 0.5f);
    }

    /**
     * A null context leaves every field unchanged.
     */
    public static void init(Context ctx) {
        if (ctx == null) return;
        DisplayMetrics mtc = ctx.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = mtc.widthPixels;
        screenHeight = mtc.heightPixels;
        screenMin = Math.min(screenWidth, screenHeight);
        screenMax = Math.max(screenWidth, screenHeight);
        density = mtc.density;
        scaleDensity = mtc.scaledDensity;
        xdpi = mtc.xdpi;
        ydpi = mtc.ydpi;
        densityDpi = mtc.densityDpi;
    }

    public static int getDisplayWidth() {
        if (screenWidth == 0)
            GetInfo();
        return screenWidth;
    }

    public static int getScreenWidth() {
        if (screenWidth == 0)
            GetInfo();
        return screenWidth;
    }

    public static int getDisplayHeight() {
        if (screenHeight == 0)
            GetInfo();
        return screenHeight;
    }

    public static void GetInfo() {
        Application app = ImagePickerLibrary.INSTANCE.getApplication();
        if (app == null) return;
        DisplayMetrics mtc = app.getApplicationContext().getResources().getDisplayMetrics();
        screenWidth = mtc.widthPixels;
        screenHeight = mtc.heightPixels;
        screenMin = screenWidth > screenHeight ? screenHeight : screenWidth;
        screenMax = screenWidth >= screenHeight ? screenWidth : screenHeight;
        density = mtc.density;
        scaleDensity = mtc.scaledDensity;
        xdpi = mtc.xdpi;
        ydpi = mtc.ydpi;
        densityDpi = mtc.densityDpi;
    }
}
