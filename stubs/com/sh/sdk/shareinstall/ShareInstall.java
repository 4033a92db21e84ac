// Stand-in for the ShareInstall SDK: no install attribution, so the install params are empty.
package com.sh.sdk.shareinstall;

import android.content.Context;

public class ShareInstall {
    private static final ShareInstall INSTANCE = new ShareInstall();

    public interface OnGetInstallParamsListener {
        void onGetInstallFinish(String data);
    }

    public static ShareInstall getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {}

    public void getInstallParams(OnGetInstallParamsListener listener) {
        listener.onGetInstallFinish("");
    }
}
