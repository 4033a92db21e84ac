package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 连送计数：显示 "x连送次数" 并弹跳一下，传入 0 时清空。
 */
public class ComboView extends AppCompatTextView {
    public ComboView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void updateCombo(long combo) {
        if (combo <= 0) {
            setText(null);
            return;
        }
        setText("x" + combo);
        animate().cancel();
        setScaleX(1.5f);
        setScaleY(1.5f);
        animate().scaleX(1f).scaleY(1f).setDuration(200).start();
    }
}
