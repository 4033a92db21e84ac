/*
 * Turns horizontal swipes of the top card in a CardLayoutManager stack into item removal, tilting
 * the card as it moves and reporting progress to an optional OnSwipeListener. Swipes are not
 * started by ItemTouchHelper's own gesture detection. Instead, CardLayoutManager starts them on
 * finger down, and getMovementFlags permits only left and right swipes, and only under that layout
 * manager. When a swipe completes, the item is removed from the shared data list and the adapter
 * is notified before the listener hears of it, with onSwipedClear once the adapter is empty.
 */
package com.pelvonor.chat.modules.speeddating.widgets.cardswipelayout;

import android.graphics.Canvas;
import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;
import java.util.Objects;

public class CardItemTouchHelperCallback<T> extends ItemTouchHelper.Callback {
    private OnSwipeListener<T> mListener;
    private List<T>   dataList;
    private final RecyclerView.Adapter adapter;

    /**
     * Adapter and list are required, and a null for either throws NullPointerException here. The
     * listener may stay null, because every callback checks it first.
     */
    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList, OnSwipeListener<T> listener) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
        this.mListener = listener;
    }

    public CardItemTouchHelperCallback(RecyclerView.Adapter adapter, List<T> dataList) {
        this.adapter = checkIsNull(adapter);
        this.dataList = checkIsNull(dataList);
    }

    private <T> T checkIsNull(T object) {
        Objects.requireNonNull(object);
        return object;
    }

    public void setOnSwipedListener(OnSwipeListener<T> onSwipedListener) {
        this.mListener = onSwipedListener;
    }

    @Override
    public boolean isItemViewSwipeEnabled() {
        return false;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        int dragFlags = 0;
        int swipeFlags = 0;
        if (recyclerView.getLayoutManager() instanceof CardLayoutManager) {
            swipeFlags = ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        }
        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {

        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
        // Detaches the touch listener so the swiped-away view cannot start another swipe.
        // CardLayoutManager sets it again on whichever view it lays out at position 0.
        viewHolder.itemView.setOnTouchListener(null);
        int layoutPosition = viewHolder.getLayoutPosition();
        // Removes the item from dataList before notifying, so the adapter sees the new count. The
        // empty check below reflects this removal only if the adapter reads this same list.
        T remove = dataList.remove(layoutPosition);
        adapter.notifyItemRemoved(layoutPosition);
        if (mListener != null) {
            // 左滑回调 1，其余回调 4
            mListener.onSwiped(viewHolder, remove, direction == ItemTouchHelper.LEFT ? 1 : 4);
        }
        if (adapter.getItemCount() == 0) {
            if (mListener != null) {
                mListener.onSwipedClear();
            }
        }
    }

    @Override
    public void onChildDraw(Canvas c, RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, float dX, float dY, int actionState, boolean isCurrentlyActive) {
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
        final View itemView = viewHolder.itemView;
        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
            // ratio is swipe progress measured against the release threshold and clamped to -1..1.
            // Example: a 1000 px wide list with the default 0.5 threshold gives 500 px, so dX =
            // 250 gives ratio 0.5 and a 7.5 degree tilt, while dX = -800 clamps to -1 and -15
            // degrees.
            float ratio = dX / getThreshold(recyclerView, viewHolder);
            if (ratio > 1) {
                ratio = 1;
            } else if (ratio < -1) {
                ratio = -1;
            }
            itemView.setRotation(ratio * 15);
            int childCount = recyclerView.getChildCount();
            if (childCount > 1) {
                for (int position = 1; position < childCount - 1; position++) {
                    View view = recyclerView.getChildAt(position);
                    // level counts children down from the top one. The scale grows from 1 -
                    // level*0.08 by up to 0.08, and the downward offset shrinks by up to a
                    // twentieth of the card height, as ratio reaches ±1. Example: level 2 at ratio
                    // 0.5 gives scale 0.88 and an offset of 1.5/20 of the height.
                    int level = childCount - position - 1;
                    float scale = 1 - level * 0.08f;
                    view.setScaleX(scale + Math.abs(ratio) * 0.08f);
                    view.setScaleY(scale + Math.abs(ratio) * 0.08f);
                    view.setTranslationY((level - Math.abs(ratio)) * itemView.getMeasuredHeight() / 20);
                }
            } else {
                for (int position = 0; position < childCount - 1; position++) {
                    View view = recyclerView.getChildAt(position);
                    int level = childCount - position - 1;
                    float scale = 1 - level * 0.08f;
                    view.setScaleX(scale + Math.abs(ratio) * 0.08f);
                    view.setScaleY(scale + Math.abs(ratio) * 0.08f);
                    view.setTranslationY((level - Math.abs(ratio)) * itemView.getMeasuredHeight() / 20);
                }
            }
            if (mListener != null) {
                if (ratio != 0) {
                    // 向左滑动中为 4，向右为 8
                    mListener.onSwiping(viewHolder, ratio, ratio < 0 ? 4 : 8);
                } else {
                    // A ratio of exactly 0, with the card back at its origin, reports 1 instead of
                    // a direction.
                    mListener.onSwiping(viewHolder, ratio, 1);
                }
            }
        }
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        // super clears the swipe offset but not the rotation set in onChildDraw, so rotation is
        // reset here; otherwise a returned or recycled card would stay tilted.
        viewHolder.itemView.setRotation(0);
    }

    /**
     * 获取阈值的方法, 阈值就是 决定 手指释放之后,卡片是消失还是回到原位的临界点,默认占宽度的1/2
     */
    private float getThreshold(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        return recyclerView.getWidth() * getSwipeThreshold(viewHolder);
    }
}
