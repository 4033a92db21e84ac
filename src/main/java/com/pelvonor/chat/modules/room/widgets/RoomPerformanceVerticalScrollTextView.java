package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AutoVerticalScrollTextView;

/**
 * 房间技能表演滚动文字，每一行为单行白色小字
 */
public class RoomPerformanceVerticalScrollTextView extends AutoVerticalScrollTextView {
    public RoomPerformanceVerticalScrollTextView(Context context) {
        super(context);
    }

    public RoomPerformanceVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View makeView() {
        TextView textView = new TextView(mContext);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(getResources().getColor(R.color.white70));
        return textView;
    }
}
