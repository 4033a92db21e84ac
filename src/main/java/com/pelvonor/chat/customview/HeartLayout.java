package com.pelvonor.chat.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.pelvonor.chat.R;

import java.util.Random;

/**
 * 点赞飘心：每次 addFavor 在底部右侧生成一颗随机颜色的心，沿贝塞尔曲线向上飘并逐渐消失。
 * 起飞高度默认在底部，礼物面板打开时抬到面板之上。
 */
public class HeartLayout extends RelativeLayout {
    private final Random random = new Random();
    private int startBottom;

    public HeartLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 默认起飞高度（底部）
     */
    public void setFavourtHeight() {
        startBottom = 0;
    }

    /**
     * 礼物面板高度为 height 时，从面板上方起飞
     */
    public void setGiftLayoutHeght(int height) {
        startBottom = Math.max(0, height);
    }

    public void addFavor() {
        final int w = getWidth(), h = getHeight();
        if (w == 0 || h == 0) return;
        final ImageView heart = new ImageView(getContext());
        heart.setImageResource(R.drawable.icon_index_heart);
        heart.setColorFilter(Color.HSVToColor(new float[]{random.nextInt(360), 0.6f, 1f}));
        heart.measure(0, 0);
        final int hw = heart.getMeasuredWidth(), hh = heart.getMeasuredHeight();
        addView(heart, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        final float x0 = w - hw * 1.5f, y0 = h - startBottom - hh;
        final float c1x = random.nextInt(Math.max(1, w - hw)), c2x = random.nextInt(Math.max(1, w - hw));
        final float x3 = random.nextInt(Math.max(1, w - hw));
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(3000);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue(), u = 1 - t;
            // 三阶贝塞尔：纵向从起点均匀升到顶部
            heart.setX(u * u * u * x0 + 3 * u * u * t * c1x + 3 * u * t * t * c2x + t * t * t * x3);
            heart.setY(y0 * u);
            float scale = t < 0.1f ? 0.2f + 8 * t : 1f;
            heart.setScaleX(scale);
            heart.setScaleY(scale);
            heart.setAlpha(u);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                post(() -> removeView(heart));
            }
        });
        animator.start();
    }
}
