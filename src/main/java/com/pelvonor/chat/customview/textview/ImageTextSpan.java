/*
 * An image span that also paints a text label on top of its image. Callers set the label, its
 * size, color, offsets and optional typeface through setText. getSize stores the width reported by
 * the parent class, and draw paints the image first, then centers the label using that stored
 * width.
 */
package com.pelvonor.chat.customview.textview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.customview.CenterImageSpan;

public class ImageTextSpan extends CenterImageSpan {

    private String text;
    private float textSize;
    private int color;
    /**
     * Width last returned by getSize; draw depends on it, so the span must be measured before it
     * is drawn.
     */
    private int size;
    private int left;
    private int top;
    private Typeface font;

    public ImageTextSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public ImageTextSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    public ImageTextSpan(Context context, JSONObject model, Drawable b, int verticalAlignment) {
        super(context, model, b, verticalAlignment);
    }

    public void setText(String text, float textSize, int color, int left, int top) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.left = left;
        this.top = top;
    }

    public void setText(String text, float textSize, int color, int left, int top, Typeface typeface) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.left = left;
        this.top = top;
        // A null typeface leaves the paint's current typeface in place when drawing.
        this.font = typeface;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setAntiAlias(true);

        if (font != null){
            paint.setTypeface(font);
        }

        //文本左右居中
        paint.setTextAlign(Paint.Align.CENTER);

        // With CENTER alignment, offsetX marks the label's middle: x 10, size 40 and left 0 give
        // 10 + 20 = 30.
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();

        //文本左右居中，上下居中
        float offsetX = x + (size + left) / 2.0F;
        // Converts the center line into a baseline: with font top -30 and bottom 8 the baseline is
        // getCenterY() + 19 - 8, so the 38-high text box is split evenly above and below it.
        float offsetY = getCenterY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;


        canvas.drawText(this.text, offsetX, offsetY, paint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        size = super.getSize(paint, text, start, end, fm);
        return size;
    }
}
