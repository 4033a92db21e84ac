package com.pelvonor.chat.common.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;

/**
 * 屏幕尺寸与单位换算，按系统 DisplayMetrics 计算
 */
public class ScreenUtil {
    public static int screenWidth;
    public static int screenHeight;
    public static int statusbarheight;
    private static float density;

    static {
        DisplayMetrics dm = Resources.getSystem().getDisplayMetrics();
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        density = dm.density;
        statusbarheight = getSystemDimen(Resources.getSystem(), "status_bar_height");
    }

    private static int getSystemDimen(Resources res, String name) {
        int id = res.getIdentifier(name, "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }

    public static int dip2px(float dipValue) {
        return (int) (dipValue * density + 0.5f);
    }

    public static int dp2px(float dpValue) {
        return dip2px(dpValue);
    }

    public static int dp2px(int dpValue) {
        return dip2px(dpValue);
    }

    public static int px2dp(int px) {
        return (int) (px / density + 0.5f);
    }

    /**
     * 屏幕宽度相对 360dp 的比例
     */
    public static float getScale360() {
        return screenWidth / (float) dp2px(360);
    }

    public static int dp2pxByScale(float dp) {
        return dp2px(dp * getScale360());
    }

    public static int getDisplayWidth() {
        return screenWidth;
    }

    public static int getScreenWidth() {
        return screenWidth;
    }

    public static int getDisplayHeight() {
        return screenHeight;
    }

    public static int getStatusBarHeight(Context context) {
        return getSystemDimen(context.getResources(), "status_bar_height");
    }

    public static int getNavBarHeight(Context context) {
        return getSystemDimen(context.getResources(), "navigation_bar_height");
    }

    public static boolean isStatusBarShown(Window window) {
        return (window.getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) == 0;
    }
}
