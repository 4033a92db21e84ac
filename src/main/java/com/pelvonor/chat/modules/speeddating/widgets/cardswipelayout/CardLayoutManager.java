/*
 * Lays out a card stack for swiping. On every pass it scraps all views and rebuilds at most the
 * first two items, centered in the RecyclerView and stacked so that position 0 is added last and
 * drawn on top. Only the view at position 0 gets the touch listener, which starts an
 * ItemTouchHelper swipe on finger down while canSwipe is true. CardItemTouchHelperCallback, in
 * turn, grants swipe flags only under this layout manager.
 */
package com.pelvonor.chat.modules.speeddating.widgets.cardswipelayout;

import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.MotionEventCompat;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.Objects;

public class CardLayoutManager extends RecyclerView.LayoutManager {

    //CanSwipe
    private boolean canSwipe = true;

    private View.OnTouchListener mOnTouchListener = new View.OnTouchListener() {
        @Override
        public boolean onTouch(View v, MotionEvent event) {
            if (canSwipe) {
                RecyclerView.ViewHolder viewHolder = mRecyclerView.getChildViewHolder(v);
                int position = mRecyclerView.getChildLayoutPosition(v);
                int action = MotionEventCompat.getActionMasked(event);
                // Only the top card may start a swipe. A view that once held position 0 can still
                // carry this listener after being rebound elsewhere, so the position is checked on
                // each event.
                if (position == 0) {
                    //处理等于ACTION_DOWN上的事件
                    switch (action) {
                        case MotionEvent.ACTION_DOWN:
                            mItemTouchHelper.startSwipe(viewHolder);
                            break;
                    }
                }
            }
            // Never consumes the event, so the card's own touch handling still runs.
            return false;
        }
    };
    private RecyclerView           mRecyclerView;
    private ItemTouchHelper        mItemTouchHelper;

    public CardLayoutManager(RecyclerView recyclerView, ItemTouchHelper itemTouchHelper) {
        mRecyclerView = checkIsNull(recyclerView);
        mItemTouchHelper = checkIsNull(itemTouchHelper);
    }

    private <T> T checkIsNull(T object) {
        Objects.requireNonNull(object);
        return object;
    }

    /**
     * Set CanSwipe true/false
     *
     * @param canSwipe can swipe horizontally
     */
    public void setCanSwipe(boolean canSwipe) {
        this.canSwipe = canSwipe;
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }


    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scraps everything first so each pass starts empty; views are then taken back from the
        // recycler by position.
        detachAndScrapAttachedViews(recycler);
        int itemCount = getItemCount();
        // With two or more items exactly two cards are laid out, however many the adapter holds.
        // Later items appear only after earlier ones are removed and a new layout pass runs.
        if (itemCount > 1) {
            // 当前屏幕可见的图层
            int visibleLayerCount = 2;
            // 未拖拽时实际可见的图层
            for (int position = visibleLayerCount - 1; position >= 0; position--) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                // 对子view进行测量
                measureChildWithMargins(view, 0, 0);
                // 获取剩余宽度和高度
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

                // Centers the card in the leftover space. Example: a 1080 px wide list and a 900
                // px card give left = 90.
                int left = widthSpace / 2;
                int top = heightSpace / 2;
                // 布局，包含边距
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
                if (position == 1) {
                    // position is always 1 in this branch, so the factors reduce to scale 1 and
                    // offset 0, and the second card sits exactly under the top one at full size.
                    view.setScaleX(1 - (position - 1) * 0.08f);
                    view.setScaleY(1 - (position - 1) * 0.08f);
                    view.setTranslationY((position - 1) * view.getMeasuredHeight() / 20);
                } else if (position > 0) {
                    view.setScaleX(1 - position * 0.08f);
                    view.setScaleY(1 - position * 0.08f);
                    view.setTranslationY(position * view.getMeasuredHeight() / 20);
                } else {
                    // The top card gets the listener that starts swipes;
                    // CardItemTouchHelperCallback clears it when that card is swiped away.
                    view.setOnTouchListener(mOnTouchListener);
                }
            }
        } else {// 当前屏幕可见的图层
            // With one item only position 0 is laid out, and with zero items nothing is added,
            // leaving the list empty.
            int visibleLayerCount = itemCount;
            // 未拖拽时实际可见的图层
            for (int position = visibleLayerCount - 1; position >= 0; position--) {
                View view = recycler.getViewForPosition(position);
                addView(view);
                // 对子view进行测量
                measureChildWithMargins(view, 0, 0);
                // 获取剩余宽度和高度
                int widthSpace = getWidth() - getDecoratedMeasuredWidth(view);
                int heightSpace = getHeight() - getDecoratedMeasuredHeight(view);

                int left = widthSpace / 2;
                int top = heightSpace / 2;
                // 布局，包含边距
                layoutDecoratedWithMargins(view, left, top, left + getDecoratedMeasuredWidth(view), top + getDecoratedMeasuredHeight(view));
                if (position > 0) {
                    view.setScaleX(1 - position * 0.08f);
                    view.setScaleY(1 - position * 0.08f);
                    view.setTranslationY(position * view.getMeasuredHeight() / 20);
                } else {
                    view.setOnTouchListener(mOnTouchListener);
                }
            }
        }
    }
}
