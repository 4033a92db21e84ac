// Stand-in for the WT beauty SDK's display surface view; no engine renders into it in this build.
package com.brivivo.wutasdk.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.TextureView;

public class WTDisplayView extends TextureView {
    public WTDisplayView(Context context) {
        super(context);
    }

    public WTDisplayView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
