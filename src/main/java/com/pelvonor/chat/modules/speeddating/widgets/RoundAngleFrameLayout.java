/*
 * Clips everything its children draw to a rectangle with four independently rounded corners, radii
 * in pixels. Radii come from XML attributes, where a shared value fills any corner left unset, or
 * from setRoundLayoutRadius, which schedules a redraw. Each dispatchDraw rebuilds the path from
 * the current size, sets a paint filter, clips, then lets FrameLayout draw the children; below API
 * 18 no clip is applied.
 */
package com.pelvonor.chat.modules.speeddating.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.pelvonor.chat.R;

public class RoundAngleFrameLayout extends FrameLayout {

    private float topLeftRadius = 0F;
    private float topRightRadius = 0F;
    private float bottomLeftRadius = 0F;
    private float bottomRightRadius = 0F;

    public RoundAngleFrameLayout(Context context) {
        this(context, null);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // styleable indices: 0 bottom left, 1 bottom right, 2 all corners, 3 top left, 4 top right
            float radius = mTypedArray.getDimension(2, 0F);
            // Each corner takes its own attribute if present, otherwise the shared value; with the
            // shared value at 16px and only top-left set to 0, top-left is square and the other
            // three use 16px.
            topLeftRadius = mTypedArray.getDimension(3, radius);
            topRightRadius = mTypedArray.getDimension(4, radius);
            bottomLeftRadius = mTypedArray.getDimension(0, radius);
            bottomRightRadius = mTypedArray.getDimension(1, radius);
            mTypedArray.recycle();
        }
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            int w = this.getWidth();
            int h = this.getHeight();
            // Traced clockwise from (0, topLeft); with w=200, h=100 and all radii 10 it runs arc
            // (0,0)-(20,20), line to (190,0), arc (180,0)-(200,20), down to (200,90), and so on; a
            // radius of 0 shrinks its arc to a point, giving a square corner.
            Path path = new Path();
            path.moveTo(0, topLeftRadius);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -180, 90);
            path.lineTo(w - topRightRadius, 0);
            path.arcTo(new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2), -90, 90);
            path.lineTo(w, h - bottomRightRadius);
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h), 0, 90);
            path.lineTo(bottomLeftRadius, h);
            path.arcTo(new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h), 90, 90);
            path.close();
            // The first argument lists flags to clear and the second flags to set, so paints drawn
            // afterwards lose ANTI_ALIAS_FLAG and gain FILTER_BITMAP_FLAG.
            canvas.setDrawFilter(new PaintFlagsDrawFilter(Paint.ANTI_ALIAS_FLAG, Paint.FILTER_BITMAP_FLAG));
            // Must come before super.dispatchDraw, since a clip only affects drawing done after
            // it.
            canvas.clipPath(path);
        }
        super.dispatchDraw(canvas);
    }

    public void setRoundLayoutRadius(final float topLeftRadius, float topRightRadius, float bottomLeftRadius, float bottomRightRadius) {
        this.topLeftRadius = topLeftRadius;
        this.topRightRadius = topRightRadius;
        this.bottomLeftRadius = bottomLeftRadius;
        this.bottomRightRadius = bottomRightRadius;
        postInvalidate();
    }
}
