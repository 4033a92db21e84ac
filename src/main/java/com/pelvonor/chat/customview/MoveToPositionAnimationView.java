package com.pelvonor.chat.customview;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.FrameLayout;

import com.pelvonor.chat.databinding.MoveToPkLayoutBinding;
import com.pelvonor.chat.modules.chatroom.widget.PKButton;

/**
 * 把"匹配中"的 PK 按钮沿二阶贝塞尔曲线从起点飞到终点（窗口坐标），结束后把自己从父布局移除。
 */
public class MoveToPositionAnimationView extends FrameLayout {
    private final View content;
    private Point startPosition = new Point();
    private Point endPosition = new Point();

    public MoveToPositionAnimationView(Context context) {
        super(context);
        MoveToPkLayoutBinding binding = MoveToPkLayoutBinding.inflate(LayoutInflater.from(context), this, true);
        binding.btnPk.setStatus(PKButton.Status.STATUS_MATCHING);
        content = binding.getRoot();
        content.setVisibility(INVISIBLE);
    }

    public void setStartPosition(Point startPosition) {
        this.startPosition = startPosition;
    }

    public void setEndPosition(Point endPosition) {
        this.endPosition = endPosition;
    }

    public void startBeizerAnimation() {
        // 控制点取终点的横坐标、起点的纵坐标，形成先平后升的弧线
        final float cx = endPosition.x, cy = startPosition.y;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(800);
        animator.setInterpolator(new AccelerateDecelerateInterpolator());
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue(), u = 1 - t;
            content.setTranslationX(u * u * startPosition.x + 2 * u * t * cx + t * t * endPosition.x);
            content.setTranslationY(u * u * startPosition.y + 2 * u * t * cy + t * t * endPosition.y);
            content.setVisibility(VISIBLE);
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                post(() -> {
                    if (getParent() instanceof ViewGroup) ((ViewGroup) getParent()).removeView(MoveToPositionAnimationView.this);
                });
            }
        });
        animator.start();
    }
}
