// Stand-in for the WT beauty SDK demo's WTBeauty (camera + beauty preview + recording); the engine is not in this build.
package com.brivivo.demo.wutasdk;

import android.app.Activity;

public class WTBeauty {

    public void initData(Activity activity) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    public void switchCamera() {
    }

    /**
     * 没有美颜引擎，无法录制
     */
    public void startRecordFile(String path) {
        throw new IllegalStateException("beauty engine not available");
    }

    public void stopRecordFile() {
    }
}
