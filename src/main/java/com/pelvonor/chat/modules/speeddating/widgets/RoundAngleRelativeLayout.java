/*
 * Clips a RelativeLayout's children to a rectangle with four independently rounded corners, in
 * pixels, and unlike RoundAngleFrameLayout sets no paint filter before clipping. It reads the
 * RoundAngleFrameLayout styleable, so both widgets accept the same XML attributes;
 * setRoundLayoutRadius replaces all four radii and schedules a redraw.
 */
package com.pelvonor.chat.modules.speeddating.widgets;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.pelvonor.chat.R;

public class RoundAngleRelativeLayout extends RelativeLayout {

    private float topLeftRadius = 0F;
    private float topRightRadius = 0F;
    private float bottomLeftRadius = 0F;
    private float bottomRightRadius = 0F;

    public RoundAngleRelativeLayout(Context context) {
        this(context, null);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundAngleRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        if (attrs != null) {
            // Reads the frame layout's styleable, so attributes declared there apply here too;
            // built without attrs, every radius stays 0 and the corners are square.
            TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RoundAngleFrameLayout);
            // styleable indices: 0 bottom left, 1 bottom right, 2 all corners, 3 top left, 4 top right
            float radius = mTypedArray.getDimension(2, 0F);
            // A corner attribute overrides the shared value only for that corner: shared 12px plus
            // bottom-right 0 gives three 12px corners and a square bottom-right.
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
            Path path = new Path();
            // Start angles -180, -90, 0 and 90 each sweep 90 degrees, one arc per corner; lineTo
            // draws the straight edges between them and close joins the last arc back to the start
            // point.
            path.moveTo(0, topLeftRadius);
            path.arcTo(new RectF(0, 0, topLeftRadius * 2, topLeftRadius * 2), -180, 90);
            path.lineTo(w - topRightRadius, 0);
            path.arcTo(new RectF(w - topRightRadius * 2, 0, w, topRightRadius * 2), -90, 90);
            path.lineTo(w, h - bottomRightRadius);
            path.arcTo(new RectF(w - bottomRightRadius * 2, h - bottomRightRadius * 2, w, h), 0, 90);
            path.lineTo(bottomLeftRadius, h);
            path.arcTo(new RectF(0, h - bottomLeftRadius * 2, bottomLeftRadius * 2, h), 90, 90);
            path.close();
            // Set before the children are drawn, since the clip affects only later drawing.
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
