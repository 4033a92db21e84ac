// Stand-in for the Shumei anti-fraud SDK's SmAntiFraud: no device fingerprint, so the device id is empty.
package com.ishumei.smantifraud;

import android.content.Context;

public class SmAntiFraud {
    public static class SmOption {
        public void setOrganization(String organization) {}

        public void setAppId(String appId) {}

        public void setPublicKey(String publicKey) {}

        public void setAinfoKey(String ainfoKey) {}
    }

    public static void create(Context context, SmOption option) {}

    public static String getDeviceId() {
        return "";
    }
}
