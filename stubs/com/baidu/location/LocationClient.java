// Stand-in for the Baidu location SDK's LocationClient: no location service, so start() answers each listener with a failed BDLocation.
package com.baidu.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.CopyOnWriteArrayList;

public class LocationClient {
    private final CopyOnWriteArrayList<BDLocationListener> listeners = new CopyOnWriteArrayList<>();

    public LocationClient(Context context) {}

    public void registerLocationListener(BDLocationListener listener) {
        listeners.addIfAbsent(listener);
    }

    public void unRegisterLocationListener(BDLocationListener listener) {
        listeners.remove(listener);
    }

    public void setLocOption(LocationClientOption option) {}

    public void start() {
        new Handler(Looper.getMainLooper()).post(() -> {
            for (BDLocationListener l : listeners) l.onReceiveLocation(new BDLocation());
        });
    }

    public void stop() {}
}
