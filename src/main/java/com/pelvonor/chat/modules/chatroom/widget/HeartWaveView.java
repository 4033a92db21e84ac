/*
 * Draws a heart bitmap at a center point and, for each addHeart call, an extra copy that grows,
 * rotates by a fixed angle and fades out around that center. Waves live in a list that onDraw both
 * renders and advances, so each drawn frame moves every wave one step. While the list is
 * non-empty, onDraw schedules another invalidate 24 ms later, forming a frame loop that stops once
 * the last wave is removed. setDurationAndMaxScale sets the per-frame steps, and onMeasure resizes
 * both bitmaps and recenters the drawing point.
 */
package com.pelvonor.chat.modules.chatroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.pelvonor.chat.R;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class HeartWaveView extends View {

    private Paint paint;
    /**
     * Counts added waves; its value modulo 3 picks the next rotation, so angles cycle 0, 345, 15.
     */
    private long count;
    private List<Heart> datas = new ArrayList<>();
    private static final float[] randomRotates = new float[]{0, 345f, 15f};
    private Bitmap bitmap;
    private Bitmap pressedBitmap;
    private Matrix matrix = new Matrix();
    private int drawCenterX, drawCenterY; //绘制点中间
    private int alphaStep; //透明度变换阶梯
    private float scaleStep; //缩放变换阶梯

    public HeartWaveView(Context context) {
        this(context, null);
    }

    public HeartWaveView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HeartWaveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.paint = new Paint();
        paint.setAntiAlias(true);
        bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zhuli);
        pressedBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.zhuli_press);
        // 480 ms gives 20 frames of 24 ms, an alpha step of 12 and a scale step of 0.12.
        setDurationAndMaxScale(480, 2.4f);
    }

    /**
     * Scales bm to exactly newW by newH with filtering; when isRecycle is true the source is
     * recycled and must not be used afterwards.
     */
    public Bitmap getNewBitmap(Bitmap bm, int newW, int newH, boolean isRecycle) {
        int w = bm.getWidth();
        int h = bm.getHeight();
        float scaleW = ((float) newW) / w;
        float scaleH = ((float) newH) / h;
        Matrix m = new Matrix();
        m.postScale(scaleW, scaleH);
        Bitmap newBitmap = Bitmap.createBitmap(bm, 0, 0, w, h, m, true);
        if (isRecycle) {
            bm.recycle();
        }
        return newBitmap;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int measuredW = getMeasuredWidth();
        int measuredH = getMeasuredHeight();
        // Resizes both bitmaps to the measured size and recycles the old ones. A zero size keeps
        // them, since a bitmap cannot be empty.
        if (measuredW > 0 && measuredH > 0 && (bitmap.getWidth() != measuredW || bitmap.getHeight() != measuredH)) {
            bitmap = getNewBitmap(bitmap, measuredW, measuredH, true);
            pressedBitmap = getNewBitmap(pressedBitmap, measuredW, measuredH, true);
        }
        drawCenterX = measuredW / 2;
        drawCenterY = measuredH / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //先画添加点击事件时的流动水波
        Iterator<Heart> iterator = datas.iterator();
        while (iterator.hasNext()) {
            Heart h = iterator.next();
            paint.setAlpha(h.alpha);
            matrix.setScale(h.scale, h.scale);
            // Rotates around the center of the scaled bitmap, then shifts it so that center lands
            // on the draw point.
            matrix.postRotate(h.rotate, bitmap.getWidth() * h.scale / 2, bitmap.getHeight() * h.scale / 2);
            matrix.postTranslate(drawCenterX - bitmap.getWidth() * h.scale / 2, drawCenterY - bitmap.getHeight() * h.scale / 2);
            canvas.drawBitmap(bitmap, matrix, paint);
            // With step 12, alpha goes 255, 243, ..., 3 and is clamped to 0 on the 22nd step, so
            // the wave is drawn once fully transparent before removal.
            if (h.alpha == 0) iterator.remove();
            else {
                h.scale += scaleStep;
                h.alpha -= alphaStep;
                if (h.alpha < 0) h.alpha = 0;
            }
        }

        //画中心红心点
        if (isEnabled()) {
            paint.setAlpha(255);
            if (isPressed()) {
                canvas.drawBitmap(pressedBitmap, drawCenterX - pressedBitmap.getWidth() / 2, drawCenterY - pressedBitmap.getHeight() / 2, paint);
            } else {
                canvas.drawBitmap(bitmap, drawCenterX - bitmap.getWidth() / 2, drawCenterY - bitmap.getHeight() / 2, paint);
            }
        } else {
            // A disabled view shows the normal heart at about half opacity and never the pressed
            // one.
            paint.setAlpha(125);
            canvas.drawBitmap(bitmap, drawCenterX - bitmap.getWidth() / 2, drawCenterY - bitmap.getHeight() / 2, paint);
        }

        // Redraws every 24 ms only while waves remain.
        if (!datas.isEmpty()) postDelayed(this::invalidate, 24);
    }

    public void setDurationAndMaxScale(long duration, float maxScale) {
        // The long duration is divided by 24 in integer arithmetic, so a duration under 24 throws
        // on division by zero; for 480 this is 255 / 20 = 12, and the 0.5 added afterwards does
        // not round it.
        alphaStep = (int) (255 / (duration / 24) + 0.5f);
        scaleStep = maxScale / (duration / 24.0f);
    }

    /**
     * Holds only until the next measure pass, which recenters the point.
     */
    public void setDrawCenter(int drawCenterX, int drawCenterY) {
        this.drawCenterX = drawCenterX;
        this.drawCenterY = drawCenterY;
        postInvalidate();
    }

    public void addHeart() {
        datas.add(new Heart(randomRotates[(int) (count++ % 3)]));
        // Only the first wave starts the loop; later ones are picked up by the delayed invalidate
        // already pending.
        if (datas.size() == 1) postInvalidate();
    }

    private class Heart {
        int alpha = 255;
        float rotate; //旋转角度
        float scale = 1.0f;

        private Heart(float rotate) {
            this.rotate = rotate;
        }
    }
}
