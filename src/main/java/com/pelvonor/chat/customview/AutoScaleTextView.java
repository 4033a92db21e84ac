package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 单行放不下时自动缩小字号（不小于最小字号）的 TextView。setTextSize 设置的是最大字号。
 */
public class AutoScaleTextView extends AppCompatTextView {
    private float maxTextSize;
    private float minTextSize;

    public AutoScaleTextView(Context context) {
        this(context, null);
    }

    public AutoScaleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        maxTextSize = getTextSize();
        minTextSize = maxTextSize / 2;
    }

    public void setMinTextSize(float minTextSize) {
        this.minTextSize = minTextSize;
        refit();
    }

    @Override
    public void setTextSize(int unit, float size) {
        super.setTextSize(unit, size);
        maxTextSize = getTextSize();
        refit();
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
        if (maxTextSize <= 0) return; // 父类构造中回调时尚未初始化
        float size = fitSize(this, maxTextSize, minTextSize);
        if (size != getTextSize()) super.setTextSize(TypedValue.COMPLEX_UNIT_PX, size);
    }

    /**
     * 文字在 max 字号下超出可用宽度时按比例缩小，最小为 min
     */
    static float fitSize(TextView view, float max, float min) {
        int available = view.getWidth() - view.getCompoundPaddingLeft() - view.getCompoundPaddingRight();
        if (available <= 0) return view.getTextSize();
        Paint paint = new Paint(view.getPaint());
        paint.setTextSize(max);
        float width = paint.measureText(view.getText().toString());
        return width <= available ? max : Math.max(min, max * available / width);
    }
}
