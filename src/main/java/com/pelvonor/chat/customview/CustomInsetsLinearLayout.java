package com.pelvonor.chat.customview;

import android.content.Context;
import android.view.WindowInsets;
import android.widget.LinearLayout;

/**
 * 沉浸式根布局：顶部由状态栏占位 View 处理，这里只把底部（导航栏、软键盘）的系统窗口留白作为 padding。
 */
public class CustomInsetsLinearLayout extends LinearLayout {
    public CustomInsetsLinearLayout(Context context) {
        super(context);
    }

    @Override
    public WindowInsets onApplyWindowInsets(WindowInsets insets) {
        setPadding(0, 0, 0, insets.getSystemWindowInsetBottom());
        return insets.consumeSystemWindowInsets();
    }
}
