package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;

import androidx.appcompat.widget.AppCompatImageView;

import com.pelvonor.chat.utils.OtherUtils;

/**
 * 圆角图片（圆角 6dp），按轮廓裁剪。
 */
public class RoundImageView extends AppCompatImageView {
    private float radius = OtherUtils.dpToPx(6);

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public float getCornerRadius() {
        return radius;
    }

    public void setCornerRadius(float radius) {
        this.radius = radius;
        invalidateOutline();
    }
}
