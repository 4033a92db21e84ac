package com.pelvonor.chat.customview.viewpagercards;

import androidx.cardview.widget.CardView;

/**
 * 卡片式 ViewPager 的数据源：取某页的 CardView 和卡片基础阴影高度。
 */
public interface CardAdapter {
    float getBaseElevation();

    CardView getCardViewAt(int position);
}
