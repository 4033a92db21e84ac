// Stand-in for the WT beauty SDK's WTTextureView (beauty preview surface); no engine renders into it in this build.
package com.brivivo.wutasdk.view;

import android.content.Context;
import android.util.AttributeSet;

public class WTTextureView extends WTDisplayView {
    public WTTextureView(Context context) {
        super(context);
    }

    public WTTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
