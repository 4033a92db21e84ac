package com.pelvonor.common.animation;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.OvershootInterpolator;

/**
 * 带回弹的展开、收起动画：竖向时以顶部为轴缩放高度
 */
public class SpringAnimation {

    public static void startAnimations(View view, ZoomAnimation.Direction direction, ZoomAnimation.ShapeOritention orientation) {
        boolean vertical = orientation == ZoomAnimation.ShapeOritention.VERTICAL;
        if (vertical) view.setPivotY(0f);
        else view.setPivotX(0f);
        boolean show = direction == ZoomAnimation.Direction.SHOW;
        ObjectAnimator animator = ObjectAnimator.ofFloat(view, vertical ? "scaleY" : "scaleX", show ? 0f : 1f, show ? 1f : 0f);
        animator.setInterpolator(show ? new OvershootInterpolator() : new AccelerateInterpolator());
        animator.setDuration(show ? 400 : 200);
        animator.start();
    }
}
