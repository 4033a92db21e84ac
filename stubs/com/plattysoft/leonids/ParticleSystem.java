// Stand-in for the unserved plattysoft Leonids particle library (fork with the int[] constructor): a one-shot burst of ImageView particles.
package com.plattysoft.leonids;

import android.animation.ValueAnimator;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * 速度单位 px/ms，加速度 px/ms²，角度以度计、y 轴向下，旋转速度单位 度/s。
 */
public class ParticleSystem {
    private final ViewGroup parent;
    private final int maxParticles;
    private final Drawable[] drawables;
    private final long timeToLive;
    private final Random random = new Random();
    private float minScale = 1f, maxScale = 1f;
    private float minSpeed, maxSpeed;
    private int minAngle, maxAngle;
    private float acceleration;
    private int accelerationAngle;
    private float minRotationSpeed, maxRotationSpeed;
    private long fadeOutDuration;
    private Interpolator fadeOutInterpolator;

    public ParticleSystem(ViewGroup parentView, int maxParticles, Drawable drawable, long timeToLive) {
        this(parentView, maxParticles, new Drawable[]{drawable}, timeToLive);
    }

    public ParticleSystem(ViewGroup parentView, Resources resources, int maxParticles, int[] drawableResIds, long timeToLive) {
        this(parentView, maxParticles, toDrawables(resources, drawableResIds), timeToLive);
    }

    private ParticleSystem(ViewGroup parentView, int maxParticles, Drawable[] drawables, long timeToLive) {
        parent = parentView;
        this.maxParticles = maxParticles;
        this.drawables = drawables;
        this.timeToLive = timeToLive;
    }

    private static Drawable[] toDrawables(Resources resources, int[] ids) {
        Drawable[] result = new Drawable[ids.length];
        for (int i = 0; i < ids.length; i++) result[i] = resources.getDrawable(ids[i], null);
        return result;
    }

    public ParticleSystem setScaleRange(float minScale, float maxScale) {
        this.minScale = minScale;
        this.maxScale = maxScale;
        return this;
    }

    public ParticleSystem setSpeedModuleAndAngleRange(float speedMin, float speedMax, int minAngle, int maxAngle) {
        minSpeed = speedMin;
        maxSpeed = speedMax;
        this.minAngle = minAngle;
        this.maxAngle = maxAngle;
        return this;
    }

    public ParticleSystem setAcceleration(float acceleration, int angle) {
        this.acceleration = acceleration;
        accelerationAngle = angle;
        return this;
    }

    public ParticleSystem setRotationSpeedRange(float minRotationSpeed, float maxRotationSpeed) {
        this.minRotationSpeed = minRotationSpeed;
        this.maxRotationSpeed = maxRotationSpeed;
        return this;
    }

    public ParticleSystem setFadeOut(long duration, Interpolator interpolator) {
        fadeOutDuration = duration;
        fadeOutInterpolator = interpolator;
        return this;
    }

    /** 从 emitter 中心一次发射 numParticles 个粒子，interpolator 作用于时间 */
    public void oneShot(View emitter, int numParticles, Interpolator interpolator) {
        int[] e = new int[2], p = new int[2];
        emitter.getLocationInWindow(e);
        parent.getLocationInWindow(p);
        float cx = e[0] - p[0] + emitter.getWidth() / 2f, cy = e[1] - p[1] + emitter.getHeight() / 2f;
        double accAngle = Math.toRadians(accelerationAngle);
        float ax = (float) (acceleration * Math.cos(accAngle)), ay = (float) (acceleration * Math.sin(accAngle));
        List<float[]> particles = new ArrayList<>();
        List<ImageView> views = new ArrayList<>();
        for (int i = 0; i < Math.min(numParticles, maxParticles); i++) {
            Drawable d = drawables[random.nextInt(drawables.length)];
            ImageView view = new ImageView(parent.getContext());
            view.setImageDrawable(d);
            parent.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            float scale = range(minScale, maxScale);
            view.setScaleX(scale);
            view.setScaleY(scale);
            double angle = Math.toRadians(range(minAngle, maxAngle));
            float speed = range(minSpeed, maxSpeed);
            // x0, y0, vx, vy, 初始角度, 旋转速度
            particles.add(new float[]{cx - d.getIntrinsicWidth() / 2f, cy - d.getIntrinsicHeight() / 2f,
                    (float) (speed * Math.cos(angle)), (float) (speed * Math.sin(angle)), random.nextInt(360), range(minRotationSpeed, maxRotationSpeed)});
            views.add(view);
        }
        ValueAnimator animator = ValueAnimator.ofFloat(0f, timeToLive);
        animator.setDuration(timeToLive);
        animator.setInterpolator(interpolator);
        animator.addUpdateListener(a -> {
            float t = (float) a.getAnimatedValue();
            float alpha = 1f;
            if (fadeOutDuration > 0 && t > timeToLive - fadeOutDuration) {
                float f = (t - (timeToLive - fadeOutDuration)) / fadeOutDuration;
                alpha = 1f - (fadeOutInterpolator == null ? f : fadeOutInterpolator.getInterpolation(f));
            }
            for (int i = 0; i < views.size(); i++) {
                float[] s = particles.get(i);
                View v = views.get(i);
                v.setTranslationX(s[0] + s[2] * t + ax * t * t / 2);
                v.setTranslationY(s[1] + s[3] * t + ay * t * t / 2);
                v.setRotation(s[4] + s[5] * t / 1000);
                v.setAlpha(alpha);
            }
        });
        animator.addListener(new android.animation.AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(android.animation.Animator animation) {
                for (View v : views) parent.removeView(v);
            }
        });
        animator.start();
    }

    private float range(float min, float max) {
        return min + random.nextFloat() * (max - min);
    }
}
