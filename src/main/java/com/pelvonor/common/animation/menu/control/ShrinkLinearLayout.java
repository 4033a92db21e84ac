package com.pelvonor.common.animation.menu.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * 可做展开、收起动画的菜单容器（见 SpringAnimation）
 */
public class ShrinkLinearLayout extends LinearLayout {
    public ShrinkLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
