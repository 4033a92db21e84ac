// Stand-in for the unserved com.qw.curtain guide library: a rounded-rectangle cut-out.
package com.qw.curtain.lib.shape;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

public class RoundShape implements Shape {
    private final float radius;

    public RoundShape(float radius) {
        this.radius = radius;
    }

    @Override
    public void draw(Canvas canvas, Paint paint, RectF rect) {
        canvas.drawRoundRect(rect, radius, radius, paint);
    }
}
