package com.pelvonor.chat.modules.speeddating.widgets.cardswipelayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 卡片滑动回调。direction：滑动中 4 向左、8 向右、1 未偏移；滑出 1 向左、4 其余
 */
public interface OnSwipeListener<T> {
    void onSwiping(RecyclerView.ViewHolder viewHolder, float ratio, int direction);

    void onSwiped(RecyclerView.ViewHolder viewHolder, T t, int direction);

    void onSwipedClear();
}
