/*
 * Frame layout that takes over vertical drags and reports them to a listener, while still letting
 * an embedded chat list scroll. Once a move passes the paging slop, onInterceptTouchEvent decides
 * whether to claim the gesture. It claims it when there is no list, when the touch began outside
 * the list, or when the list cannot scroll further in the drag direction. After claiming,
 * onTouchEvent reports each move as SLIDING with the Y offset from the down point, and reports UP
 * or CANCEL as IDLE. slideState and the down coordinates are shared between the two methods.
 */
package com.pelvonor.chat.customview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class BaseRoomActivityGestureLayout extends FrameLayout {
    private OnGestureSlidingListener onGestureSlidingListener;
    private float downX;
    private float downY;
    private int touchSlop;
    private int slideState = OnGestureSlidingListener.STATE_IDLE;
    private RecyclerView chatListRecyclerView;

    public BaseRoomActivityGestureLayout(Context context) {
        this(context, null);
    }

    public BaseRoomActivityGestureLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseRoomActivityGestureLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both axes are tested against this paging slop before any decision is made, so small
        // jitters never start a slide.
        touchSlop = ViewConfiguration.get(context).getScaledPagingTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            downY = ev.getY();
        } else {
            // Offsets from the down point, both in this layout's own coordinates.
            float deltaX = ev.getX() - downX;
            float deltaY = ev.getY() - downY;
            if (Math.abs(deltaX) >= touchSlop
                    || Math.abs(deltaY) >= touchSlop) {
                if (chatListRecyclerView != null) {
                    int[] location = new int[2];
                    chatListRecyclerView.getLocationOnScreen(location);
                    int[] selfLocation = new int[2];
                    getLocationOnScreen(selfLocation);
                    // Turns the list's screen position into this layout's coordinates so it can be
                    // compared with downX and downY.
                    location[0] -= selfLocation[0];
                    location[1] -= selfLocation[1];
                    if (downX >= location[0]
                            && downX <= (location[0] + chatListRecyclerView.getWidth())
                            && downY >= location[1]
                            && downY <= (location[1] + chatListRecyclerView.getHeight())) {
                        // For example, a touch down at y=500 that is now at y=380 gives
                        // deltaY=-120, an upward drag. The layout takes it only if the list is
                        // already at its bottom (canScrollVertically(1) is false). A downward drag
                        // is taken only when the list is at its top.
                        if (deltaY < 0 && !chatListRecyclerView.canScrollVertically(1)) {
                            return interceptTouchEvent();
                        } else if (deltaY > 0 && !chatListRecyclerView.canScrollVertically(-1)) {
                            return interceptTouchEvent();
                        } else {
                            // The list can still scroll that way, so it keeps the gesture.
                            return false;
                        }
                    } else {
                        return interceptTouchEvent();
                    }
                } else {
                    return interceptTouchEvent();
                }
            }
        }
        // Below the slop, and on ACTION_DOWN, default handling applies and nothing is intercepted
        // yet.
        return super.onInterceptTouchEvent(ev);
    }

    /**
     * Always returns true to claim the gesture. START_SLIDING is reported only on the step from
     * IDLE, and only while enabled with a listener set.
     */
    private boolean interceptTouchEvent() {
        if (onGestureSlidingListener != null) {
            if (slideState == OnGestureSlidingListener.STATE_IDLE && isEnabled()) {
                slideState = OnGestureSlidingListener.STATE_START_SLIDING;
                onGestureSlidingListener.onGestureSliding(0, slideState);
            }
        }
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onGestureSlidingListener != null) {
            if (isEnabled()) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_MOVE: {
                        slideState = OnGestureSlidingListener.STATE_SLIDING;
                        // Current Y minus down Y, so a negative distance means the finger moved
                        // up.
                        onGestureSlidingListener.onGestureSliding(event.getY() - downY, slideState);
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        // UP and CANCEL both return to IDLE, which re-arms the single
                        // START_SLIDING report for the next gesture.
                        slideState = OnGestureSlidingListener.STATE_IDLE;
                        onGestureSlidingListener.onGestureSliding(event.getY() - downY, slideState);
                        break;
                    }
                    case MotionEvent.ACTION_CANCEL: {
                        slideState = OnGestureSlidingListener.STATE_IDLE;
                        onGestureSlidingListener.onGestureSliding(event.getY() - downY, slideState);
                    }
                }
            }
        }
        return super.onTouchEvent(event);
    }

    public void setOnGestureSlidingListener(OnGestureSlidingListener onGestureSlidingListener) {
        this.onGestureSlidingListener = onGestureSlidingListener;
    }

    public void setChatListRecyclerView(RecyclerView chatListRecyclerView) {
        this.chatListRecyclerView = chatListRecyclerView;
    }

    public interface OnGestureSlidingListener {
        int STATE_IDLE = 0;// 初始状态
        int STATE_START_SLIDING = 1;// 可能会滑动
        int STATE_SLIDING = 2; //开始滑动

        void onGestureSliding(float distanceY, int state);
    }
}
