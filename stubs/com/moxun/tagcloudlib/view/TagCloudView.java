// Stand-in for the unserved com.moxun tag-cloud library: items spread over a rotating sphere, nearer ones larger and more opaque.
package com.moxun.tagcloudlib.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

public class TagCloudView extends ViewGroup {
    /** 每帧间隔：按时钟排帧，不等 vsync（Robolectric 的 vsync 不占时间，逐帧重排会让主循环永远空不下来） */
    private static final long FRAME_MS = 16;
    private static final int LIGHT = Color.rgb(0xFF, 0xFF, 0xFF), DARK = Color.rgb(0x66, 0x66, 0x66);
    private TagsAdapter adapter;
    private float[][] points = new float[0][];
    /** 每帧绕 y、x 轴转过的角度 */
    private float dirX = 0.5f, dirY = 0.5f;
    private float speed = 2f;
    private boolean scrolling = true;
    private float lastX, lastY;
    private boolean dragging;
    private final int touchSlop;

    private final Runnable frame = new Runnable() {
        @Override
        public void run() {
            if (scrolling && speed > 0) rotate(dirY * speed / 10, dirX * speed / 10);
            postDelayed(this, FRAME_MS);
        }
    };

    public TagCloudView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setAdapter(TagsAdapter adapter) {
        this.adapter = adapter;
        adapter.onDataSetChanged = this::reset;
        reset();
    }

    public void setScrollSpeed(float speed) {
        this.speed = speed;
    }

    /** 恢复自动滚动：按下时会停下，点中子项的手势结束后不会自动恢复 */
    public void forceScroll() {
        scrolling = true;
    }

    private void reset() {
        for (int i = 0; i < getChildCount(); i++) adapter.onViewDetached(getChildAt(i));
        removeAllViews();
        int n = adapter.getCount();
        int maxPopularity = 1;
        for (int i = 0; i < n; i++) maxPopularity = Math.max(maxPopularity, adapter.getPopularity(i));
        points = new float[n][];
        for (int i = 0; i < n; i++) {
            // 斐波那契球面均匀分布
            double y = n == 1 ? 0 : 1 - 2.0 * i / (n - 1), r = Math.sqrt(1 - y * y), a = i * Math.PI * (3 - Math.sqrt(5));
            points[i] = new float[]{(float) (r * Math.cos(a)), (float) y, (float) (r * Math.sin(a)), adapter.getPopularity(i) / (float) maxPopularity};
            addView(adapter.getView(getContext(), i, this));
        }
        requestLayout();
    }

    private void rotate(float degY, float degX) {
        double ay = Math.toRadians(degY), ax = Math.toRadians(degX);
        for (float[] p : points) {
            float x = (float) (p[0] * Math.cos(ay) + p[2] * Math.sin(ay));
            float z = (float) (-p[0] * Math.sin(ay) + p[2] * Math.cos(ay));
            float y = (float) (p[1] * Math.cos(ax) - z * Math.sin(ax));
            p[2] = (float) (p[1] * Math.sin(ax) + z * Math.cos(ax));
            p[0] = x;
            p[1] = y;
        }
        place();
    }

    private void place() {
        float radius = Math.min(getWidth(), getHeight()) / 2f * 0.75f;
        for (int i = 0; i < getChildCount() && i < points.length; i++) {
            View child = getChildAt(i);
            float[] p = points[i];
            float alpha = (p[2] + 1) / 2;
            float scale = 0.5f + alpha / 2;
            child.setTranslationX(p[0] * radius);
            child.setTranslationY(p[1] * radius);
            child.setTranslationZ(alpha);
            child.setScaleX(scale);
            child.setScaleY(scale);
            int color = Color.rgb((int) (Color.red(LIGHT) + (Color.red(DARK) - Color.red(LIGHT)) * p[3]),
                    (int) (Color.green(LIGHT) + (Color.green(DARK) - Color.green(LIGHT)) * p[3]),
                    (int) (Color.blue(LIGHT) + (Color.blue(DARK) - Color.blue(LIGHT)) * p[3]));
            adapter.onThemeColorChanged(child, color, alpha);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int cx = (r - l) / 2, cy = (b - t) / 2;
        for (int i = 0; i < getChildCount(); i++) {
            View c = getChildAt(i);
            c.layout(cx - c.getMeasuredWidth() / 2, cy - c.getMeasuredHeight() / 2, cx + (c.getMeasuredWidth() + 1) / 2, cy + (c.getMeasuredHeight() + 1) / 2);
        }
        place();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        postDelayed(frame, FRAME_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(frame);
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_DOWN) {
            lastX = e.getX();
            lastY = e.getY();
            dragging = false;
            scrolling = false;
        } else if (e.getAction() == MotionEvent.ACTION_MOVE && Math.hypot(e.getX() - lastX, e.getY() - lastY) > touchSlop) {
            dragging = true;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (e.getAction() == MotionEvent.ACTION_MOVE) {
            float dx = e.getX() - lastX, dy = e.getY() - lastY;
            rotate(dx / 4, -dy / 4);
            // 松手后按最后拖动的方向继续转
            float len = (float) Math.hypot(dx, dy);
            if (len > 0) {
                dirY = dx / len;
                dirX = -dy / len;
            }
            lastX = e.getX();
            lastY = e.getY();
        } else if (e.getAction() == MotionEvent.ACTION_UP || e.getAction() == MotionEvent.ACTION_CANCEL) {
            scrolling = true;
        }
        return true;
    }
}
