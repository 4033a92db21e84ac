package com.pelvonor.chat.modules.chatroom.animation.interceplator;

import android.view.animation.Interpolator;

/**
 * 弹性缓动插值器：amplitude 为振幅，period 为周期（都按动画进度 0~1 计）。
 */
public class ElasticInterpolator implements Interpolator {
    private final EasingType.Type type;
    private final float amplitude;
    private final float period;

    public ElasticInterpolator(EasingType.Type type, float amplitude, float period) {
        this.type = type;
        this.amplitude = amplitude;
        this.period = period;
    }

    @Override
    public float getInterpolation(float t) {
        if (t <= 0f) return 0f;
        if (t >= 1f) return 1f;
        double p = period, a = amplitude, s;
        if (a < 1) {
            a = 1;
            s = p / 4;
        } else {
            s = p / (2 * Math.PI) * Math.asin(1 / a);
        }
        switch (type) {
            case IN:
                t -= 1;
                return (float) -(a * Math.pow(2, 10 * t) * Math.sin((t - s) * 2 * Math.PI / p));
            case OUT:
                return (float) (a * Math.pow(2, -10 * t) * Math.sin((t - s) * 2 * Math.PI / p) + 1);
            default:
                t = t * 2 - 1;
                if (t < 0) return (float) (-0.5 * a * Math.pow(2, 10 * t) * Math.sin((t - s) * 2 * Math.PI / p));
                return (float) (a * Math.pow(2, -10 * t) * Math.sin((t - s) * 2 * Math.PI / p) * 0.5 + 1);
        }
    }
}
