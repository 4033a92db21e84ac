/*
 * Provides a FrameLayout that either floats as a small draggable window or fills its parent. init
 * sizes it as a 6:19 window a quarter of the screen wide and places it two thirds down the screen.
 * changeViewToWindow switches to a 9:16 window at the stored position and turns dragging on;
 * changeViewToFullScreen fills the parent at the origin and turns dragging off. Dragging moves the
 * view by raw touch coordinates, clamped to the screen below the status bar, and a short tap is
 * passed on as a click. Screen and status bar sizes are read once, when the view is created.
 */
package com.pelvonor.chat.modules.room.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.pelvonor.chat.utils.OtherUtils;

public class ViewLiveGroup extends FrameLayout {

    /**
     * Field initializers run after the super constructor, so getContext() is already set; these
     * sizes are not refreshed later.
     */
    private int statusBarHeight = OtherUtils.getStatusBarHeight(getContext());
    private int screenWidth = OtherUtils.getScreenWidth(getContext()); //手机屏幕的宽度 px

    private int screenHeight = OtherUtils.getScreenHeight(getContext()); //手机屏幕的高度  px

    public ViewLiveGroup(Context context) {
        super(context);
    }

    public ViewLiveGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewLiveGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void init(){
        // With a 1080px wide display the width is 1080/4 = 270 and the height is 19×270/6 = 855.
        // The X/Y set inside are replaced on the next two lines.
        winDisplayView(this,19,6);
        setX(0);
        // Integer division comes first: for a 2340px screen, 2340/3 = 780 and ×2 = 1560.
        // positionX/positionY are not updated, so a later changeViewToWindow uses the stored
        // values instead.
        setY(screenHeight / 3 *2);

    }

    /**
     * Only stores the value used by the next winDisplayView; the view does not move now.
     */
    public void setPositionX(float positionX) {
        this.positionX = positionX;
    }

    public void setPositionY(float positionY) {
        this.positionY = positionY;
    }

    /**
     * 1.移动策略
     */
    private float mTouchStartX;
    private float mTouchStartY;
    private float positionX, positionY;
    private boolean isDraggable;
    private long startTime;
    private boolean isClick;

    public void setDraggable(boolean draggable) {
        isDraggable = draggable;
    }

    public void changeViewToFullScreen() {
        setDraggable(false);
        splitDisplayView(this);
    }

    public void changeViewToWindow() {
        setDraggable(true);
        // A 9:16 window: at 270px wide it is 16×270/9 = 480 high, placed at the last stored
        // position.
        winDisplayView(this,16,9);
    }

    /**
     * When not draggable it returns false, so touches reach views underneath. DOWN records the
     * touch offset inside the view, and MOVE moves the view so that offset stays under the finger.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isDraggable) {
            return false;
        }
        int x = (int) event.getRawX();
        int y = (int) event.getRawY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                isClick = false;
                startTime = System.currentTimeMillis();
                mTouchStartX = event.getX();
                mTouchStartY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float mMoveStartX = event.getX();
                float mMoveStartY = event.getY();
                // 如果移动量大于5才移动
                if (Math.abs(mTouchStartX - mMoveStartX) > 5 || Math.abs(mTouchStartY - mMoveStartY) > 5) {
                    // The new left edge is rawX minus that offset, clamped to [0, screenWidth −
                    // width]. Example: a 1080px screen, 270px width, rawX 1000 and offset 50 give
                    // 950, which is clamped to 810.
                    float mStartX = x - mTouchStartX;
                    float mStartY = y - mTouchStartY;
                    mStartX = mStartX <= 0 ? 0 : mStartX;
                    mStartX = mStartX >= (screenWidth - getWidth()) ? (screenWidth - getWidth()) : mStartX;
                    positionX = mStartX;
                    setX(mStartX);
                    // Top is clamped between the status bar height and screenHeight − height, so
                    // the window never slides under the status bar or off the bottom.
                    mStartY = mStartY <= (statusBarHeight) ? (statusBarHeight) : mStartY;
                    mStartY = mStartY >= (screenHeight - getHeight()) ? (screenHeight - getHeight()) : mStartY;
                    positionY = mStartY;
                    setY(mStartY);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // An UP within 100 ms of DOWN counts as a tap: callOnClick fires and false is
                // returned. isClick is reset only on the next DOWN.
                if (System.currentTimeMillis() - startTime > 100) {
                    isClick = false;
                } else {
                    isClick = true;
                }
                break;

        }
        if (isClick) {
            callOnClick();
            return false;
        }
        return true;
    }

    private void winDisplayView(View view, int heightRatio, int widthRatio) {
        WindowManager manager = (WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the method returns early, leaving size and position unchanged.
        if (manager == null) return;
        manager.getDefaultDisplay().getMetrics(dm);
        int winWidth = dm.widthPixels / 4;
        int winHeight = (heightRatio * winWidth) / widthRatio;  //按宽高比计算小窗高度
        ViewParent parent = view.getParent();
        // Params match the parent's type so the parent accepts them. Parents of any other type get
        // plain ViewGroup params.
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(winWidth, winHeight);
            view.setLayoutParams(layoutParams);
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(winWidth, winHeight);
            view.setLayoutParams(layoutParams);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(winWidth, winHeight);
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(winWidth, winHeight);
            view.setLayoutParams(layoutParams);
        }
        view.setX(positionX);
        view.setY(positionY);
    }


    /**
     * Fills the parent and moves the view to 0,0, but keeps positionX/positionY so that returning
     * to window mode restores the last drag position.
     */
    private void splitDisplayView(View view) {
        ViewParent parent = view.getParent();
        if (parent instanceof FrameLayout) {
            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else if (parent instanceof LinearLayout) {
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else if (parent instanceof RelativeLayout) {
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        } else {
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            view.setLayoutParams(layoutParams);
        }
        view.setX(0);
        view.setY(0);
    }
}
