package com.pelvonor.common.animation.menu.control;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * 可做展开、收起动画的菜单项容器（见 SpringAnimation）
 */
public class ShrinkRelativeLayout extends RelativeLayout {
    public ShrinkRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
