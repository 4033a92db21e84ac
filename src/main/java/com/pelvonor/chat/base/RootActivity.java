package com.pelvonor.chat.base;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import me.imid.swipebacklayout.lib.app.SwipeBackActivity;

/**
 * Activity 基类：在 onCreate 之前设置窗口（透明状态栏），子类可重写 setWindowAttributes
 */
public abstract class RootActivity extends SwipeBackActivity {

    public enum StatusBarIconAndTextStyle {LIGHT, DARK}

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setWindowAttributes();
        super.onCreate(savedInstanceState);
    }

    protected void setWindowAttributes() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle.LIGHT);
    }

    /**
     * DARK 为浅色背景上的深色图标文字，LIGHT 为浅色图标文字
     */
    protected void setStatusBarIconAndTextStyle(StatusBarIconAndTextStyle style) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) return;
        View decorView = getWindow().getDecorView();
        int flags = decorView.getSystemUiVisibility();
        decorView.setSystemUiVisibility(style == StatusBarIconAndTextStyle.DARK
                ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
    }
}
