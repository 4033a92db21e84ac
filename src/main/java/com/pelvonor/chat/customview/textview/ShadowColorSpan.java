/*
 * A span that gives its text a drop shadow configured through setShadowLayer; it changes only the
 * drawing paint and leaves text measurement untouched.
 */
package com.pelvonor.chat.customview.textview;

import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

public class ShadowColorSpan extends MetricAffectingSpan {
    private float mShadowLayerRadius;
    private float mShadowLayerDx;
    private float mShadowLayerDy;
    /**
     * Until setShadowLayer is called every value is zero, and a zero radius makes the paint draw
     * no shadow.
     */
    private int mShadowLayerColor;

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.setShadowLayer(mShadowLayerRadius, mShadowLayerDx, mShadowLayerDy, mShadowLayerColor);
    }

    @Override
    public void updateMeasureState(TextPaint p) {

    }

    public void setShadowLayer(float radius, float dx, float dy, int shadowColor) {
        mShadowLayerRadius = radius;
        mShadowLayerDx = dx;
        mShadowLayerDy = dy;
        mShadowLayerColor = shadowColor;
    }
}
