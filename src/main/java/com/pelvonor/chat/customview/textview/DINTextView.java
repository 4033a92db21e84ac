/*
 * A text view that swaps in a typeface loaded from the app's assets; each of the three
 * constructors runs the normal setup first, then applies that font.
 */
package com.pelvonor.chat.customview.textview;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class DINTextView extends AppCompatTextView {
    public DINTextView(Context context) {
        super(context);
        setTypeface(context);
    }

    public DINTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(context);
    }

    public DINTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setTypeface(context);
    }

    private void setTypeface(Context context) {
        // The asset is loaded again for every new instance, and a missing asset throws during
        // construction.
        Typeface typeface = Typeface.createFromAsset(context.getAssets(),"DINCondensedBold.woff.ttf");
        setTypeface(typeface);
    }
}
