// Stand-in for the MSA OAID SDK's MdidSdkHelper: no OAID service, so the listener is told the id is not supported.
package com.bun.miitmdid.core;

import android.content.Context;

public class MdidSdkHelper {
    public interface IdSupplier {
        boolean isSupported();

        String getOAID();
    }

    public interface Listener {
        void onSupport(boolean initSuccess, IdSupplier supplier);
    }

    public static void InitSdk(Context context, boolean log, Listener listener) {
        listener.onSupport(false, new IdSupplier() {
            public boolean isSupported() { return false; }

            public String getOAID() { return null; }
        });
    }
}
