/*
 * Specialises the auto-scrolling text view by supplying the single-line, end-ellipsized 12sp text
 * view it shows, in a 70% white colour.
 */
package com.pelvonor.chat.modules.me.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.customview.AutoVerticalScrollTextView;

public class MeVerticalScrollTextView extends AutoVerticalScrollTextView {
    public MeVerticalScrollTextView(Context context) {
        super(context);
    }

    public MeVerticalScrollTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public View makeView() {
        // mContext is inherited from the base view.
        TextView textView = new TextView(mContext);
        textView.setGravity(Gravity.LEFT);
        textView.setTextSize(12);
        textView.setSingleLine(true);
        // This call replaces the gravity set above. With no horizontal part, TextView falls back
        // to start alignment, centred vertically.
        textView.setGravity(Gravity.CENTER_VERTICAL);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextColor(getResources().getColor(R.color.white70));
        return textView;
    }
}
