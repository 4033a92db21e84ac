/*
 * Draws its text centred in two passes. The first pass paints a black shadow with no shader. The
 * second paints over it with a horizontal three-colour LinearGradient that spans the measured
 * width. The colours come from styleable attributes in the constructor and default to opaque
 * black. onDraw does not call super, so this replaces TextView's own text drawing.
 */
package com.pelvonor.chat.customview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.TextView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class GradientTextView extends TextView {


    private LinearGradient mLinearGradient;

    private Paint mPaint;

    private int mViewWidth = 0;
    private Rect mTextBound = new Rect();

    private String text;

    /**
     * Opaque black defaults, overwritten when the matching attribute is set.
     */
    private int startColor = 0xFF000000;
    private int centerColor = 0xFF000000;
    private int endColor = 0xFF000000;

    /**
     * Applied to the TextView's own paint on every onDraw.
     */
    private Typeface font = Typeface.create(Typeface.SANS_SERIF, Typeface.NORMAL);

    private int textSize;


    public GradientTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs);

        // Attributes are read by index into the GradientTextView styleable.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.GradientTextView, defStyleAttr, 0);
        startColor = a.getColor(5, 0xFF000000);
        centerColor = a.getColor(1, 0xFF000000);
        endColor = a.getColor(3, 0xFF000000);
        textSize = a.getDimensionPixelSize(7, OtherUtils.dpToPx(14));
        text = a.getString(6);
        a.recycle();


    }

    public GradientTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * The x position centres the text bounds horizontally. The y baseline centres them vertically:
     * for height 100, bound height 20 and bound bottom 4, y = 50 + 10 - 4 = 56.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        mViewWidth = getMeasuredWidth();
        mPaint = getPaint();
        String mTipText = getText().toString();
        mPaint.getTextBounds(mTipText, 0, mTipText.length(), mTextBound);
        mPaint.setTypeface(font);
        // Clearing the shader makes the shadow pass use the paint's plain colour. The shadow layer
        // stays set for the gradient pass too.
        mPaint.setShader(null);
        mPaint.setShadowLayer(OtherUtils.dpToPx(1), OtherUtils.dpToPx(1), OtherUtils.dpToPx(1), 0xFF000000);
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2 - mTextBound.bottom, mPaint);


        // A null positions array spaces the three colours evenly from x 0 to the view width;
        // REPEAT tiles them beyond that.
        mLinearGradient = new LinearGradient(0, 0, mViewWidth, 0,
                new int[]{startColor, centerColor, endColor},
                null, Shader.TileMode.REPEAT);
        mPaint.setShader(mLinearGradient);
        canvas.drawText(mTipText, getMeasuredWidth() / 2 - mTextBound.width() / 2, getMeasuredHeight() / 2 + mTextBound.height() / 2 - mTextBound.bottom, mPaint);
    }
}
