package com.pelvonor.chat.utils;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.view.View;

import java.util.List;

/**
 * 叠放头像轮换动画：每轮最前面的头像缩小消失，其余左移一格，消失的头像在最后一格放大出现
 */
public class AvatarAnimatorUtils {
    private int offset;

    public ValueAnimator initAvatarTimerAnim(List<View> views) {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.addUpdateListener(a -> {
            int n = views.size();
            if (n < 2) return;
            float t = a.getAnimatedFraction();
            float move = t < 0.7f ? 0f : (t - 0.7f) / 0.3f;
            float step = views.get(1).getLeft() - views.get(0).getLeft();
            for (int i = 0; i < n; i++) {
                View v = views.get(i);
                int slot = ((i - offset) % n + n) % n;
                float scale = 1f;
                float pos = slot;
                if (slot == 0) {
                    scale = 1f - move;
                } else {
                    pos = slot - move;
                    if (slot == n - 1 && offset > 0) scale = Math.min(1f, t / 0.2f);
                }
                v.setScaleX(scale);
                v.setScaleY(scale);
                v.setTranslationX((pos - i) * step);
            }
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationRepeat(Animator animation) {
                offset++;
            }
        });
        animator.start();
        return animator;
    }
}
