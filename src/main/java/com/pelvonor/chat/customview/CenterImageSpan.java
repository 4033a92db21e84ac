/*
 * Clickable image span that centres its drawable on the vertical middle of the surrounding text.
 * getSize rewrites the line's font metrics so the line is tall enough for the drawable around that
 * centre. draw then places the drawable there and records the centre for getCenterY. A click opens
 * the "link" value from the params passed at construction, and the drawable is cached through a
 * weak reference between draws.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.pelvonor.chat.common.H5;

import java.lang.ref.WeakReference;

public class CenterImageSpan extends ClickableImageSpan {
    private Context context;
    private JSONObject params;

    private float centerY = 0.0f;

    private WeakReference<Drawable> mDrawableRef;

    public CenterImageSpan(Context context, Bitmap b, int verticalAlignment) {
        super(context, b, verticalAlignment);
    }

    public CenterImageSpan(Context context, JSONObject params, Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
        this.context = context;
        this.params = params;
    }

    public CenterImageSpan(Drawable d, int verticalAlignment) {
        super(d, verticalAlignment);
    }

    @Override
    public void onClick(View view) {
        // Does nothing unless the span was built with params holding a non-null "link".
        if (this.params != null) {
            if (this.params.get("link") != null) {
                H5.INSTANCE.url(this.params.getString("link"));
            }
        }
    }

    @Override
    public int getSize(Paint paint, CharSequence text,
                       int start, int end,
                       Paint.FontMetricsInt fm) {
        Drawable d = getDrawable();
        if (d != null) {
            Rect rect = d.getBounds();
            if (fm != null) {
                Paint.FontMetrics fmPaint = paint.getFontMetrics();
                float fontHeight = fmPaint.descent - fmPaint.ascent;
                float drHeight = rect.bottom - rect.top;

                // For example, ascent -40 and descent 10 give fontHeight 50 and a centre of -15. A
                // 30 px drawable then sets ascent to -30 and descent to 0.
                float centerY = fmPaint.ascent + fontHeight / 2;

                fm.ascent = (int) (centerY - drHeight / 2);
                fm.top = fm.ascent;
                fm.bottom = (int) (centerY + drHeight / 2);
                fm.descent = fm.bottom;
            }
            // Width is taken as bounds.right, which equals the drawable width when its bounds
            // start at 0.
            return rect.right;
        }
        return 0;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, Paint paint) {
        try {
            Drawable d = getCachedDrawable();
            if (d != null) {
                canvas.save();
                Paint.FontMetrics fm = paint.getFontMetrics();
                float fontHeight = fm.descent - fm.ascent;

                // y is the baseline. With y 100, descent 10 and fontHeight 50 the centre is 85, so
                // a 30 px drawable is drawn from 70.
                centerY = y + fm.descent - fontHeight / 2;
                canvas.translate(x, centerY - (d.getBounds().bottom - d.getBounds().top) / 2f);
                d.draw(canvas);
                canvas.restore();
            }
        }catch (Exception e) {
            e.printStackTrace();
        }
    }

    public float getCenterY() {
        return centerY;
    }

    /**
     * Reuses the drawable while the weak reference still holds it; otherwise it fetches the
     * drawable again and re-caches it.
     */
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = mDrawableRef;
        Drawable d = null;
        if (wr != null) {
            d = wr.get();
        }
        if (d == null) {
            d = getDrawable();
            mDrawableRef = new WeakReference<>(d);
        }
        return d;
    }
}
