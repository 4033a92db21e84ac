package com.pelvonor.chat.modules.chatroom.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;

import java.util.ArrayList;
import java.util.Random;

/**
 * 飘落的雪花层：每片雪花自上而下匀速下落并左右摆动，落出底部后回到顶部。
 */
public class FlakeView extends View {
    private final ArrayList<float[]> flakes = new ArrayList<>(); // x(占宽度比例), y, 半径, 速度(px/s), 摆动相位
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Random random = new Random();
    private final ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
    private long lastTime;

    public FlakeView(Context context) {
        super(context);
        paint.setColor(Color.WHITE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setDuration(1000);
        animator.addUpdateListener(animation -> {
            long now = System.currentTimeMillis();
            float secs = lastTime == 0 ? 0 : (now - lastTime) / 1000f;
            lastTime = now;
            for (float[] f : flakes) {
                f[1] += f[3] * secs;
                f[4] += secs * 2;
                if (getHeight() > 0 && f[1] - f[2] > getHeight()) {
                    f[1] = -f[2];
                    f[0] = random.nextFloat();
                }
            }
            invalidate();
        });
    }

    public void addFlakes(int quantity) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < quantity; i++) {
            float radius = (2 + random.nextFloat() * 4) * density;
            flakes.add(new float[]{random.nextFloat(), -random.nextFloat() * 400 * density, radius, (60 + random.nextFloat() * 120) * density, random.nextFloat() * 6.28f});
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        for (float[] f : flakes) {
            paint.setAlpha(180 + (int) (f[2]) % 75);
            canvas.drawCircle(f[0] * getWidth() + (float) Math.sin(f[4]) * f[2] * 2, f[1], f[2], paint);
        }
    }

    public void pause() {
        animator.cancel();
    }

    public void resume() {
        lastTime = 0;
        if (!animator.isRunning()) animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        animator.cancel();
        super.onDetachedFromWindow();
    }
}
