/*
 * Draws an image span with a line of text centred over it. The superclass draws the image and
 * measures the width, and this subclass then paints the text given to setText on top of it.
 */
package com.pelvonor.chatlibrary.model;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;

import org.json.JSONObject;

public class ImageTextSpan extends CenterImageSpan {
    private String text;
    private float textSize;
    private int color;
    private int left;
    private int top;
    private Typeface font;
    private int size;


    public ImageTextSpan(Context context, Bitmap bitmap, int verticalAlignment) {
        super(context, bitmap, verticalAlignment);
    }

    public ImageTextSpan(Drawable drawable, int verticalAlignment) {
        super(drawable, verticalAlignment);
    }

    public ImageTextSpan(Context context, JSONObject jsonObject, Drawable drawable, int verticalAlignment) {
        super(context, jsonObject, drawable, verticalAlignment);
    }

    /**
     * Leaves any typeface from an earlier six-argument call in place.
     */
    public void setText(String text, float textSize, int color, int left, int top) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.left = left;
        this.top = top;
    }

    public void setText(String text, float textSize, int color, int left, int top, Typeface font) {
        this.text = text;
        this.textSize = textSize;
        this.color = color;
        this.left = left;
        this.top = top;
        this.font = font;
    }


    /**
     * The text is drawn after the image, so it lands on top. Its horizontal centre is x + (size +
     * left) / 2; for example, size 60 and left 10 give x + 35. The baseline is shifted so the font
     * box is centred on getCenterY(). This mutates the Paint passed in.
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        super.draw(canvas, text, start, end, x, top, y, bottom, paint);
        paint.setTextSize(textSize);
        paint.setColor(color);
        paint.setAntiAlias(true);
        if (font != null) {
            paint.setTypeface(font);
        }
        paint.setTextAlign(Paint.Align.CENTER);
        Paint.FontMetrics fontMetrics = paint.getFontMetrics();
        float fx = x + (size + left) / 2f;
        float fy = getCenterY() + (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        canvas.drawText(this.text, fx, fy, paint);
    }

    /**
     * Caches the measured width that draw uses; before the first call it is 0.
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        size = super.getSize(paint, text, start, end, fm);
        return size;
    }
}
