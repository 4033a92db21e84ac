/*
 * An ImageView that reads a default image resource from its XML attributes and loads a URL through
 * OtherUtils.displayImage, passing that resource along as the default image.
 */
package com.pelvonor.chat.common.imageView;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.pelvonor.chat.R;
import com.pelvonor.chat.utils.OtherUtils;

public class ImageViewEx extends ImageView {
    private int defaultImageResId;
    private Context context;

    /**
     * This constructor leaves defaultImageResId at 0 and does not set the context field that load
     * uses.
     */
    public ImageViewEx(Context context) {
        super(context);
    }

    public ImageViewEx(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ImageViewEx(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.ImageViewEx, defStyle, 0);

        // Index 0 is the first attribute of the ImageViewEx styleable, and it yields 0 when that
        // attribute is not set; the TypedArray is recycled straight after this read.
        defaultImageResId = a.getResourceId(0, 0);
        a.recycle();
        this.context = context;
    }

    public void load(String url) {
        OtherUtils.displayImage(context, url, this, defaultImageResId);
    }
}
