// Stand-in for the Tencent TRTC SDK's TXCloudVideoView: a plain FrameLayout (no video is rendered).
package com.tencent.rtmp.ui;

import android.content.Context;
import android.widget.FrameLayout;

public class TXCloudVideoView extends FrameLayout {
    public TXCloudVideoView(Context context) {
        super(context);
    }
}
