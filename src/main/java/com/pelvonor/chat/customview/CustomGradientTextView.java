package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 文字横向渐变：从 textColor 渐变到 textColorHint（均取布局里的标准属性）。
 */
public class CustomGradientTextView extends AppCompatTextView {
    public CustomGradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        getPaint().setShader(new LinearGradient(0, 0, w, 0, getCurrentTextColor(), getCurrentHintTextColor(), Shader.TileMode.CLAMP));
    }
}
