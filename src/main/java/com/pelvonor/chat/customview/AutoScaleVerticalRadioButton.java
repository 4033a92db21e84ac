package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatRadioButton;

/**
 * 文字放不下时自动缩小字号的 RadioButton（图标在上、文字在下的竖排按钮），最小为原字号的一半。
 */
public class AutoScaleVerticalRadioButton extends AppCompatRadioButton {
    private final float maxTextSize;

    public AutoScaleVerticalRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        refit();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        refit();
    }

    private void refit() {
        if (maxTextSize <= 0) return;
        float size = AutoScaleTextView.fitSize(this, maxTextSize, maxTextSize / 2);
        if (size != getTextSize()) setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }
}
