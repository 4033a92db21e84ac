/*
 * Draws white rings that grow from the view's centre and fade out, spawning a new ring at a fixed
 * interval while an animator runs. The animator's update listener advances every ring's scale and
 * alpha and adds new rings. onDraw paints the rings and drops those that reached zero alpha.
 * duration sets how long a ring's steps are sized for, and circleCount sets how many rings start
 * within that time. startAnimation and stopAnimation own the animator and reset the ring list.
 */
package com.pelvonor.chat.modules.widgets;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * 圆形波纹
 */
public class CircularWaveView extends View {
    private ValueAnimator animator;
    private List<CircularWave> circularWaves = new ArrayList<>();
    private Paint paint;
    private int circleCount;
    private long duration;
    private int alphaStep;
    private float scaleStep;
    /**
     * Holds the time of the last spawned ring. While it is zero, the next update spawns a ring
     * immediately.
     */
    private long lastAddCircularWave;

    public CircularWaveView(Context context) {
        this(context, null);
    }

    public CircularWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircularWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
    
        // With 2560 ms and 6 rings, a ring spawns every 2560 / 6 = 426 ms, since the division is
        // integer.
        setDuration(2560);
        setCircleCount(6);
    }

    public void startAnimation() {
        stopAnimation();
    
        // The animated 0..1 value is never read. The animator only provides an endless per-frame
        // tick, and its 1000 ms duration only sets the repeat period.
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener((ValueAnimator animation) -> {
            Iterator<CircularWave> itr = circularWaves.iterator();
            while (itr.hasNext()) {
                CircularWave cw = itr.next();
                cw.scale += scaleStep;
                cw.alpha -= alphaStep;
                // Clamping keeps alpha within 0..255 for Paint.setAlpha. For example, with
                // alphaStep 2 a ring at 1 would go to -1 and is held at 0.
                if (cw.alpha < 0) {
                    cw.alpha = 0;
                }
                if (cw.scale > 1.0f) {
                    cw.scale = 1.0f;
                }
            }
        
            long now = System.currentTimeMillis();
            if (now - lastAddCircularWave >= (duration / circleCount)) {
                circularWaves.add(new CircularWave());
                lastAddCircularWave = now;
            }
            invalidate();
        });
        animator.start();
    }

    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            circularWaves.clear();
            lastAddCircularWave = 0;
            invalidate();
        }
    }
    
    public boolean isAnimationPlaying() {
        return animator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float width = getWidth();
        float height = getHeight();
    
        // The radius is based on the larger side, so on a non-square view the rings pass beyond
        // the shorter edges.
        float maxRadius = (float) Math.max(width, height) / 2;
    
        Iterator<CircularWave> itr = circularWaves.iterator();
        while (itr.hasNext()) {
            CircularWave cw = itr.next();
        
            paint.setColor(cw.color);
            paint.setAlpha(cw.alpha);
            canvas.drawCircle(width / 2, height / 2, maxRadius * cw.scale, paint);
    
            // A ring is drawn one last time at alpha 0 and then removed in this same pass.
            if (cw.alpha == 0) {
                itr.remove();
            }
        }
    }
    
    public void setDuration(long duration) {
        this.duration = duration;
        updateStep();
    }
    
    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        updateStep();
    }
    
    private void updateStep() {
        // Assumes one update roughly every 16 ms. For 2560 ms that gives 160 steps: alphaStep =
        // (int)(255/160 + 0.5) = 2 and scaleStep = 1/160 = 0.00625. Alpha reaches 0 after 128
        // updates, when scale is 0.8, so rings vanish before reaching full radius.
        alphaStep = (int)(255f / (duration / 16f) + 0.5f);
        scaleStep = 1f / (duration / 16f);
    }

    private class CircularWave {
        int alpha = 255;
        float scale = 0;
        int color = Color.WHITE;
    }
}
