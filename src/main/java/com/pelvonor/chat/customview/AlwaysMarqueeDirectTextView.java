package com.pelvonor.chat.customview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 始终处于跑马灯状态（不需要获得焦点）的单行 TextView。
 */
public class AlwaysMarqueeDirectTextView extends AppCompatTextView {
    public AlwaysMarqueeDirectTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSingleLine(true);
        setMarqueeRepeatLimit(-1);
    }

    /**
     * @param restart 为 true 时跑马灯从头开始滚动
     */
    public void setText(CharSequence text, boolean restart) {
        setText(text);
        if (restart) {
            setSelected(false);
            setSelected(true);
        }
    }

    @Override
    public boolean isFocused() {
        return true;
    }
}
