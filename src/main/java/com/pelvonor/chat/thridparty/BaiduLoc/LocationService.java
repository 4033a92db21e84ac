package com.pelvonor.chat.thridparty.BaiduLoc;

import android.content.Context;

import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;

/**
 * 百度定位客户端的封装
 */
public class LocationService {
    private final LocationClient client;
    private LocationClientOption defaultOption;

    public LocationService(Context context) {
        client = new LocationClient(context);
    }

    public void registerListener(BDLocationListener listener) {
        if (listener != null) client.registerLocationListener(listener);
    }

    public void unregisterListener(BDLocationListener listener) {
        if (listener != null) client.unRegisterLocationListener(listener);
    }

    /**
     * 设置定位参数，定位中时先停止
     */
    public void setLocationOption(LocationClientOption option) {
        if (option != null) {
            client.stop();
            client.setLocOption(option);
        }
    }

    public LocationClientOption getDefaultLocationClientOption() {
        if (defaultOption == null) defaultOption = new LocationClientOption();
        return defaultOption;
    }

    public void start() {
        client.start();
    }

    public void stop() {
        client.stop();
    }
}
