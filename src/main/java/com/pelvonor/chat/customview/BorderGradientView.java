/*
 * Draws an animated border, either a rounded rectangle or a circle, stroked with a linear gradient
 * whose rotation advances on every frame. Each onDraw turns the gradient by the speed in degrees
 * around the view centre, then schedules the next draw 8 ms later. The animation therefore runs
 * for as long as the view keeps being drawn, and setter changes show up on the next frame. The
 * gradient is built lazily on first draw from the current colour list.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonor.chat.utils.OtherUtils;

import java.util.Random;

public class BorderGradientView extends View {

    private Matrix mMatrix = new Matrix();
    private RectF mRectF = new RectF();
    private LinearGradient linearGradient;
    private Paint mPaint;
    private float mTranslate;
    private SweepGradient sweepGradient;

    /**
     * Random starting angle, so several views side by side rotate out of step.
     */
    private int degrees = new Random().nextInt(360);
    private int[] colors = new int[]{0, 0, 0};
    private float[] positions = new float[]{0,0,0};
    private int strokeWidth = OtherUtils.dpToPx(2);
    private int rx = OtherUtils.dpToPx(6);
    private int ry = OtherUtils.dpToPx(6);

    private boolean isCircle;
    private float DELTAX = 5;

    public BorderGradientView(Context context) {
        this(context,null);
    }

    public BorderGradientView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BorderGradientView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        mPaint.setStrokeWidth(strokeWidth);
        mPaint.setStyle(Paint.Style.STROKE);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The stroke is centred on the path, so insetting by half its width keeps it inside the
        // view. A 6 px stroke on a 100x40 view gives a rect from 3,3 to 97,37.
        mRectF.left = strokeWidth / 2f;
        mRectF.top = strokeWidth / 2f;
        mRectF.right = (right - left) - strokeWidth / 2f;
        mRectF.bottom = (bottom - top) - strokeWidth / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(linearGradient == null) {
            linearGradient = new LinearGradient(0, 0, getWidth(), getHeight(), colors, null, Shader.TileMode.CLAMP);
        }
        // Wraps before adding, so degrees stays between 0 and 360 plus one step.
        if (degrees > 360) {
            degrees = 0;
        }
        degrees += DELTAX;
        mMatrix.setRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        linearGradient.setLocalMatrix(mMatrix);
        mPaint.setShader(linearGradient);
        if(isCircle) {
            float centerX = getWidth() / 2f;
            float centerY = getHeight() / 2f;
            // Uses the smaller half-side less half the stroke, so the circle fits the shorter
            // dimension.
            float radius = (centerX < centerY) ? centerX : centerY;
            canvas.drawCircle(centerX, centerY, radius - strokeWidth / 2f, mPaint);
        } else {
            canvas.drawRoundRect(mRectF, rx, ry, mPaint);
        }

        postInvalidateDelayed(8);
    }

    public int getSpeed() {
        return (int) DELTAX;
    }

    public void setSpeed(int speed) {
        // Degrees added to the rotation on each frame.
        DELTAX = speed;
    }

    public int[] getColorList() {
        return colors;
    }

    public void setColorList(int[] colorlist) {
        // The array is cloned, and LinearGradient needs at least two colours. If no gradient
        // exists yet or the view has no size, only colors changes, and onDraw builds the gradient
        // from it later.
        colors = colorlist.clone();
        int w = getWidth(), h = getHeight();
        if (linearGradient == null || w == 0 || h == 0) {
            return;
        }
        linearGradient = new LinearGradient(0, 0, w, h, colors, null, Shader.TileMode.CLAMP);
    }

    public boolean isCircle() {
        return isCircle;
    }

    public void setCircle(boolean circle) {
        isCircle = circle;
    }
}
