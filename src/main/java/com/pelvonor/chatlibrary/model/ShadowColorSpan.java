package com.pelvonor.chatlibrary.model;

import android.text.TextPaint;
import android.text.style.CharacterStyle;

/**
 * 给文字加阴影；未设置时半径为 0，即无阴影。
 */
public class ShadowColorSpan extends CharacterStyle {
    private float radius;
    private float dx;
    private float dy;
    private int color;

    public void setShadowLayer(float radius, float dx, float dy, int color) {
        this.radius = radius;
        this.dx = dx;
        this.dy = dy;
        this.color = color;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(radius, dx, dy, color);
    }
}
