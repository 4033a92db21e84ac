package com.pelvonor.chatlibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import org.json.JSONObject;

/**
 * 与文字行垂直居中对齐的图片 span，行高不够时撑高该行。
 */
public class CenterImageSpan extends ImageSpan {
    private float centerY;

    public CenterImageSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public CenterImageSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public CenterImageSpan(Context context, JSONObject params, Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d == null) {
            return 0;
        }
        Rect rect = d.getBounds();
        if (fm != null) {
            Paint.FontMetrics fmPaint = paint.getFontMetrics();
            float center = fmPaint.ascent + (fmPaint.descent - fmPaint.ascent) / 2;
            float half = (rect.bottom - rect.top) / 2f;
            fm.ascent = fm.top = (int) (center - half);
            fm.descent = fm.bottom = (int) (center + half);
        }
        return rect.right;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable d = getDrawable();
        if (d == null) {
            return;
        }
        Paint.FontMetrics fm = paint.getFontMetrics();
        centerY = y + fm.descent - (fm.descent - fm.ascent) / 2;
        canvas.save();
        canvas.translate(x, centerY - (d.getBounds().bottom - d.getBounds().top) / 2f);
        d.draw(canvas);
        canvas.restore();
    }

    /**
     * 上次绘制时图片中心的 y，未绘制前为 0
     */
    public float getCenterY() {
        return centerY;
    }
}
