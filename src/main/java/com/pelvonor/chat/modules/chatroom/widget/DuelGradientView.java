/*
 * Fills the whole view with a three-stop linear gradient, left to right or top to bottom. The
 * middle stop sits at rate and takes the channel average of the two end colours. Vote counts or
 * shares are mapped into baseRate..1-baseRate, and the middle stop is animated there over 400 ms,
 * with each step redrawing the view.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.pelvonor.chat.R;

/**
 * 用线性渐变做成的宣布视图
 */
public class DuelGradientView extends View {

    /**
     * Middle stop as a fraction of the width or height; onDraw copies it into positions[1] on
     * every frame.
     */
    private float rate = 0.5f;
    // 边缘最小占用比例
    private float baseRate = 0.20f;

    public enum Orientation {
        HORIZONTAL, VERTICAL
    }

    private Orientation orientation = Orientation.HORIZONTAL;

    // 分割点位置(0-1)
    float[] positions = new float[]{0.0f, rate, 1.0f};
    int[] colors = new int[]{0x00000000, 0x00000000, 0x00000000};

    private Paint paint;
    private ValueAnimator animator;

    public DuelGradientView(Context context) {
        this(context, null);
    }

    public DuelGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DuelGradientView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        paint = new Paint();
        paint.setAntiAlias(true);
        TypedArray tArray = context.obtainStyledAttributes(attrs, R.styleable.DuelGradientView);
        rate = tArray.getFloat(R.styleable.DuelGradientView_rate, rate);
        baseRate = tArray.getFloat(R.styleable.DuelGradientView_base_rate, baseRate);
        // The attribute is an index into Orientation.values(): 0 gives HORIZONTAL and 1 gives
        // VERTICAL.
        orientation = Orientation.values()[tArray.getInt(R.styleable.DuelGradientView_orientation, 0)];
        // 从左到右、从上到下都行
        this.colors[0] = tArray.getColor(R.styleable.DuelGradientView_start_color, colors[0]);
        this.colors[2] = tArray.getColor(R.styleable.DuelGradientView_end_color, colors[2]);
        this.colors[1] = calcCenterColor(colors[0], colors[2]);
        tArray.recycle();
    }


    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        positions[1] = rate;
        LinearGradient gradient;
        if (orientation == Orientation.HORIZONTAL) {
            // A new shader is built on each draw because the size and the middle stop may have
            // changed since the last one.
            gradient = new LinearGradient(0, 0, getWidth(), 0, colors, positions, Shader.TileMode.CLAMP);
        } else {
            gradient = new LinearGradient(0, 0, 0, getHeight(), colors, positions, Shader.TileMode.CLAMP);
        }
        paint.setShader(gradient);
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
    }

    public void setVoteNumber(long left, long right) {
        if (left == 0 && right == 0) return;
        // Example: 3 votes to 1 gives 0.75. Both zero is ignored, since the share would be 0/0.
        setVoteRate((float) left / (float) (left + right));
    }

    public void setVoteRate(float rate) {
        if (rate < 0.0f || rate > 1) return;
        if (animator != null) animator.cancel();
        // Starts from the current stop, so a share set mid-animation continues smoothly. With
        // baseRate 0.2, a share of 0.75 maps to 0.75 * 0.6 + 0.2 = 0.65, 0 maps to 0.2 and 1 maps
        // to 0.8, so neither side vanishes.
        animator = ValueAnimator.ofFloat(this.rate, rate * (1 - 2 * baseRate) + baseRate);
        animator.setDuration(400);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            this.rate = (float) animation.getAnimatedValue();
            invalidate();
        });
        animator.start();
    }

    public void setColors(int startColor, int endColor) {
        this.colors[0] = startColor;
        this.colors[1] = calcCenterColor(startColor, endColor);
        this.colors[2] = endColor;
        postInvalidate();
    }

    public void setBaseRate(float val) {
        // Only values strictly between 0 and 0.5 are taken, and the current stop is not remapped;
        // the new value applies from the next setVoteRate.
        if (val > 0 && val < 0.5) {
            this.baseRate = val;
            postInvalidate();
        }
    }

    public void setOrientation(Orientation orientation) {
        this.orientation = orientation;
        postInvalidate();
    }

    /**
     * Averages each ARGB channel with integer division; for example, alphas of 255 and 0 give 127.
     */
    private int calcCenterColor(int startColor, int endColor) {
        int centerAlpha = (Color.alpha(startColor) + Color.alpha(endColor)) / 2;
        int centerRed = (Color.red(startColor) + Color.red(endColor)) / 2;
        int centerGreen = (Color.green(startColor) + Color.green(endColor)) / 2;
        int centerBlue = (Color.blue(startColor) + Color.blue(endColor)) / 2;
        return Color.argb(centerAlpha, centerRed, centerGreen, centerBlue);
    }
}
