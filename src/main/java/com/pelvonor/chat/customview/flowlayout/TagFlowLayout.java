package com.pelvonor.chat.customview.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * 标签流式布局（标签按 FlowLayout 排列）。
 */
public class TagFlowLayout extends FlowLayout {
    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
