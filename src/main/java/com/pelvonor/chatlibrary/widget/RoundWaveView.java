/*
 * Draws an animated ripple of rounded rectangles that grow from an inset toward the view's full
 * bounds while fading out. A repeating ValueAnimator serves only as a frame tick. Each update
 * advances every wave's scale and alpha by steps derived from duration, adds a new wave every
 * duration/circleCount milliseconds, and requests a redraw. onDraw paints each wave and removes it
 * once its alpha reaches zero, so the list shared by the animator callback and drawing holds only
 * live waves.
 */
package com.pelvonor.chatlibrary.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvonor.chatlibrary.util.ScreenUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class RoundWaveView extends View {

    private List<CircularWave> circularWaves;
    private int circleCount;
    private long duration;
    private int alphaStep;
    private float scaleStep;
    /**
     * Start and end colors of the diagonal gradient used to paint every wave.
     */
    private int[] colors = {0xFF02A4BA, 0xFF18DDBD};
    /**
     * Time the last wave was added; 0 makes the next tick add one at once.
     */
    private long lastAddCircularWave;
    private Paint paint;
    private ValueAnimator animator;

    public RoundWaveView(Context context) {
        this(context, null);
    }

    public RoundWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circularWaves = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        setDuration(2560);
        setCircleCount(6);
    }

    /**
     * 开始动画
     */
    public void startAnimation() {
        // Cancels any running animator first so repeated calls do not stack update listeners.
        stopAnimation();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(1000);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(animation -> {
            for (CircularWave ripple : circularWaves) {
                // 计算当前的宽高
                ripple.scale += scaleStep;
                // 计算当前的透明度
                ripple.alpha -= alphaStep;
                if (ripple.alpha < 0) {
                    ripple.alpha = 0;
                }
                if (ripple.scale > 1f) {
                    ripple.scale = 1f;
                }
            }

            long nowTime = System.currentTimeMillis();
            // With the defaults, 2560 / 6 in long division is 426, so a wave is added about every
            // 426 ms; circleCount must not be zero or this integer division throws
            // ArithmeticException.
            if (nowTime - lastAddCircularWave >= duration / circleCount) {
                circularWaves.add(new CircularWave());
                lastAddCircularWave = nowTime;
            }

            invalidate();
        });
        animator.start();
    }

    /**
     * 停止动画
     */
    public void stopAnimation() {
        if (animator != null) {
            animator.cancel();
            animator = null;
            circularWaves.clear();
            lastAddCircularWave = 0;
            invalidate();
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isAnimationPlaying() {
        return animator != null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        float w = getWidth();
        float h = getHeight();
        float max = Math.max(w, h);

        RectF rect = new RectF();

        Iterator<CircularWave> i = circularWaves.iterator();
        while (i.hasNext()) {
            CircularWave ripple = i.next();

            // 设置颜色和透明度
            paint.setColor(ripple.color);
            paint.setAlpha(ripple.alpha);
            // The gradient spans the view's diagonal and supplies the colors, while the alpha set
            // above still fades them.
            paint.setShader(new LinearGradient(0, 0, w, h, colors, null, Shader.TileMode.CLAMP));

            // Each edge is inset by maxRippleWidth * (1 - scale): 15dp at scale 0, shrinking to
            // nothing at scale 1, where the rect fills the view.
            rect.left = ripple.maxRippleWidth * (1 - ripple.scale);
            rect.right = w - ripple.maxRippleWidth * (1 - ripple.scale);

            rect.top = ripple.maxRippleWidth * (1 - ripple.scale);
            rect.bottom = h - ripple.maxRippleWidth * (1 - ripple.scale);

            // 画圆角矩形

            canvas.drawRoundRect(rect, h / 2, h / 2, paint);

            // 透明度降低为0后，将这个波纹移除
            if (ripple.alpha == 0) {
                // Removing through the iterator avoids ConcurrentModificationException; the wave
                // is drawn once more at alpha 0 before it goes.
                i.remove();
            }
        }
    }

    public long getDuration() { return duration; }

    public void setDuration(long duration) {
        this.duration = duration;
        updateStep();
    }

    public int getCircleCount() { return circleCount; }

    public void setCircleCount(int circleCount) {
        this.circleCount = circleCount;
        updateStep();
    }

    public void setColors(int[] colors) {
        this.colors = colors;
        updateStep();
    }

    private void updateStep() {
        // Assumes about 16 ms per tick: with duration 2560 there are 160 ticks, alphaStep is
        // (int)(1.59 + 0.5) = 2 and scaleStep is 0.00625, so alpha reaches 0 after 128 ticks at
        // scale 0.8.
        alphaStep = (int) (255f / (duration / 16f) + 0.5f);
        scaleStep = 1f / (duration / 16f);
    }

    private static class CircularWave {
        int alpha = 255;
        float scale = 0;
        int color = Color.BLUE;
        int maxRippleWidth = ScreenUtil.dip2px(15);
    }
}
