package com.pelvonor.chat.customview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.pelvonor.chat.utils.OtherUtils;

/**
 * 沿目标 View（同一父布局中）的圆角边框循环跑动的一段亮线。
 */
public class BorderLineView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path border = new Path();
    private final Path segment = new Path();
    private final PathMeasure measure = new PathMeasure();
    private View target;
    private float fraction;
    private ValueAnimator animator;

    public BorderLineView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(OtherUtils.dpToPx(2));
    }

    public void setColor(int color) {
        paint.setColor(color);
        invalidate();
    }

    /**
     * 开始沿 target 的边框跑动
     */
    public void starAnim(View target) {
        this.target = target;
        if (animator != null) animator.cancel();
        animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            fraction = (float) a.getAnimatedValue();
            invalidate();
        });
        if (isAttachedToWindow()) animator.start();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (animator != null && !animator.isStarted()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        if (animator != null) animator.cancel();
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (target == null || target.getWidth() == 0) return;
        float inset = paint.getStrokeWidth() / 2;
        RectF rect = new RectF(target.getLeft() - getLeft() + inset, target.getTop() - getTop() + inset,
                target.getRight() - getLeft() - inset, target.getBottom() - getTop() - inset);
        float radius = rect.height() / 2;
        border.reset();
        border.addRoundRect(rect, radius, radius, Path.Direction.CW);
        measure.setPath(border, true);
        float length = measure.getLength();
        float start = length * fraction, end = start + length / 5;
        segment.reset();
        measure.getSegment(start, Math.min(end, length), segment, true);
        if (end > length) measure.getSegment(0, end - length, segment, true);
        canvas.drawPath(segment, paint);
    }
}
