package com.pelvonor.chat.modules.me.fragment;

import android.content.Context;
import android.util.AttributeSet;

import com.pelvonor.chat.customview.NoScrollGridView;

/**
 * 充值页用的名字；按内容撑开高度、自身不滚动的 GridView 即 NoScrollGridView。
 */
public class ScrollGrideView extends NoScrollGridView {
    public ScrollGrideView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
