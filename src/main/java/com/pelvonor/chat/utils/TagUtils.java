package com.pelvonor.chat.utils;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;

import com.pelvonor.chat.R;

/**
 * 房间分类标签的配色：同一个标签名总是得到同一种颜色
 */
public class TagUtils {
    private static final int[] COLORS = {0xFFD81B60, 0xFF5E35B1, 0xFF1565C0, 0xFFB25E00, 0xFF1B7F55, 0xFFC62828};
    private static final int[] ICONS = {R.drawable.shape_index_live_city_bg_1, R.drawable.shape_index_live_city_bg_2,
            R.drawable.shape_index_live_city_bg_3, R.drawable.shape_index_live_city_bg_4,
            R.drawable.shape_index_live_city_bg_5, R.drawable.shape_index_live_city_bg_6};

    private static int index(String tag) {
        return tag == null ? 0 : Math.abs(tag.hashCode() % COLORS.length);
    }

    /**
     * 选中时白字，未选中为标签色
     */
    public static ColorStateList getTagColors(String tag) {
        return new ColorStateList(new int[][]{{android.R.attr.state_checked}, {}}, new int[]{Color.WHITE, COLORS[index(tag)]});
    }

    /**
     * 选中时标签色实底，未选中为淡色底
     */
    public static Drawable getTagBackgroundDrawable(String tag) {
        int color = COLORS[index(tag)];
        StateListDrawable drawable = new StateListDrawable();
        drawable.addState(new int[]{android.R.attr.state_checked}, round(color));
        drawable.addState(new int[]{}, round((color & 0x00FFFFFF) | 0x1A000000));
        return drawable;
    }

    private static GradientDrawable round(int color) {
        GradientDrawable d = new GradientDrawable();
        d.setColor(color);
        d.setCornerRadius(OtherUtils.dpToPx(100));
        return d;
    }

    public static int getTagBackgroundIcon(String tag) {
        return ICONS[index(tag)];
    }

    public static int getTagShadowColor(String tag) {
        return (COLORS[index(tag)] & 0x00FFFFFF) | 0x80000000;
    }
}
