// Stand-in for the unserved imid SwipeBackLayout library: drags the page away from an enabled edge and finishes the activity.
package me.imid.swipebacklayout.lib;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

@SuppressLint("ViewConstructor")
public class SwipeBackLayout extends FrameLayout {
    public static final int EDGE_LEFT = 1;
    public static final int EDGE_RIGHT = 2;
    public static final int EDGE_BOTTOM = 8;

    private final Activity activity;
    private final int touchSlop;
    private boolean enable = true;
    private int edgeFlags = EDGE_LEFT;
    private int edgeSize;
    private int trackingEdge;
    private boolean dragging;
    private float downX, downY;

    public SwipeBackLayout(Activity activity) {
        super(activity);
        this.activity = activity;
        touchSlop = ViewConfiguration.get(activity).getScaledTouchSlop();
        edgeSize = (int) (20 * getResources().getDisplayMetrics().density);
    }

    public void setEdgeSize(int size) {
        edgeSize = size;
    }

    /** EDGE_LEFT、EDGE_RIGHT、EDGE_BOTTOM 的组合 */
    public void setEdgeTrackingEnabled(int edgeFlags) {
        this.edgeFlags = edgeFlags;
    }

    public void setEnableGesture(boolean enable) {
        this.enable = enable;
    }

    /** 把 activity 的内容放进本布局 */
    public void attachToActivity() {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View content = decor.getChildAt(0);
        decor.removeView(content);
        addView(content);
        decor.addView(this);
    }

    private View content() {
        return getChildAt(0);
    }

    private float offset(MotionEvent e) {
        switch (trackingEdge) {
            case EDGE_LEFT:
                return Math.max(0, e.getX() - downX);
            case EDGE_RIGHT:
                return Math.max(0, downX - e.getX());
            default:
                return Math.max(0, downY - e.getY());
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (!enable || content() == null) return false;
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            downX = e.getX();
            downY = e.getY();
            dragging = false;
            trackingEdge = (edgeFlags & EDGE_LEFT) != 0 && downX < edgeSize ? EDGE_LEFT
                    : (edgeFlags & EDGE_RIGHT) != 0 && downX > getWidth() - edgeSize ? EDGE_RIGHT
                    : (edgeFlags & EDGE_BOTTOM) != 0 && downY > getHeight() - edgeSize ? EDGE_BOTTOM : 0;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && trackingEdge != 0 && offset(e) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!dragging) return trackingEdge != 0;
        float offset = offset(e);
        View content = content();
        boolean horizontal = trackingEdge != EDGE_BOTTOM;
        float sign = trackingEdge == EDGE_LEFT ? 1 : -1;
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            if (horizontal) content.setTranslationX(sign * offset);
            else content.setTranslationY(sign * offset);
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            dragging = false;
            int size = horizontal ? getWidth() : getHeight();
            if (e.getAction() == MotionEvent.ACTION_UP && offset > size / 3f) {
                (horizontal ? content.animate().translationX(sign * size) : content.animate().translationY(sign * size)).withEndAction(() -> {
                    activity.finish();
                    activity.overridePendingTransition(0, 0);
                }).start();
            } else {
                content.animate().translationX(0).translationY(0).start();
            }
        }
        return true;
    }
}
