package com.pelvonor.common.widget.swipereveallayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.view.ViewCompat;
import androidx.customview.widget.ViewDragHelper;

/**
 * 左滑露出菜单的条目布局。第一个子 View 是藏在右侧的菜单，第二个子 View 是主内容。
 */
public class SwipeRevealLayout extends ViewGroup {
    interface OnOpenListener {
        void onOpen(SwipeRevealLayout layout);
    }

    private final ViewDragHelper dragHelper;
    private View secondaryView;
    private View mainView;
    private int mainLeft;
    private boolean isOpen;
    OnOpenListener onOpenListener;
    Runnable onCloseListener;

    public SwipeRevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        dragHelper = ViewDragHelper.create(this, 1f, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(@NonNull View child, int pointerId) {
                return child == mainView;
            }

            @Override
            public int clampViewPositionHorizontal(@NonNull View child, int left, int dx) {
                return Math.max(-secondaryView.getWidth(), Math.min(0, left));
            }

            @Override
            public int getViewHorizontalDragRange(@NonNull View child) {
                return secondaryView.getWidth();
            }

            @Override
            public void onViewPositionChanged(@NonNull View changedView, int left, int top, int dx, int dy) {
                mainLeft = left;
            }

            @Override
            public void onViewReleased(@NonNull View releasedChild, float xvel, float yvel) {
                boolean open = xvel < 0 || (xvel == 0 && mainLeft < -secondaryView.getWidth() / 2);
                if (open) open(true);
                else close(true);
            }
        });
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        secondaryView = getChildAt(0);
        mainView = getChildAt(1);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(widthMeasureSpec) : mainView.getMeasuredWidth();
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY ? MeasureSpec.getSize(heightMeasureSpec) : mainView.getMeasuredHeight();
        setMeasuredDimension(width, height);
        // 菜单与主内容同高
        secondaryView.measure(MeasureSpec.makeMeasureSpec(secondaryView.getMeasuredWidth(), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        mainView.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        secondaryView.layout(width - secondaryView.getMeasuredWidth(), 0, width, b - t);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_IDLE) {
            mainLeft = isOpen ? -secondaryView.getMeasuredWidth() : 0;
        }
        mainView.layout(mainLeft, 0, mainLeft + width, b - t);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return dragHelper.shouldInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        dragHelper.processTouchEvent(event);
        if (dragHelper.getViewDragState() == ViewDragHelper.STATE_DRAGGING) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (dragHelper.continueSettling(true)) {
            ViewCompat.postInvalidateOnAnimation(this);
        }
    }

    public boolean isOpened() {
        return isOpen;
    }

    public void open(boolean animation) {
        isOpen = true;
        moveTo(-secondaryView.getWidth(), animation);
        if (onOpenListener != null) onOpenListener.onOpen(this);
    }

    public void close(boolean animation) {
        isOpen = false;
        moveTo(0, animation);
        if (onCloseListener != null) onCloseListener.run();
    }

    private void moveTo(int left, boolean animation) {
        if (animation && dragHelper.smoothSlideViewTo(mainView, left, 0)) {
            ViewCompat.postInvalidateOnAnimation(this);
        } else {
            dragHelper.abort();
            mainLeft = left;
            requestLayout();
        }
    }
}
