/*
 * Gets one device location from the Baidu location SDK, stores the coordinates locally and reports
 * the fix to the server. The constructor registers a listener on the location service, and start
 * applies the default client option and starts the service. When a result arrives, the listener
 * stops the service and writes latitude and longitude to two preference stores, the ApiUtils
 * fields and the requester global params. It then sends a signed locate request through the shared
 * Volley queue and tells the optional LocCallBack whether it succeeded. Call destroy once the
 * helper is no longer needed, because the listener stays registered until then.
 */
package com.pelvonor.chat.thridparty.BaiduLoc;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.http.MySingleton;
import com.pelvonor.chat.refactor.RefactorLibrary;
import com.pelvonor.chat.refactor.constants.ActivityPermissionRequest;
import com.pelvonor.chat.refactor.util.PermissionUtil;
import com.pelvonor.chat.utils.ApiUtils;
import com.pelvonor.chat.utils.OtherUtils;
import com.pelvonor.common.log.Log;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class LocHelper {

    public LocationService locationService = new LocationService(MyApplication.applicationContext);
    /***
     * 定位结果回调，重写onReceiveLocation方法
     */
    private MyLocationListener mListener = new MyLocationListener();
    private LocCallBack locCallBack;

    public LocHelper() {
        //注册监听
        locationService.registerListener(mListener);
    }

    public void start() {
        // Without location permission this does nothing and gives no notice; with it, a null
        // callback is passed, so the fix is stored and uploaded but nobody is notified.
        if (PermissionUtil.INSTANCE.hasPermissions(ActivityPermissionRequest.INSTANCE.getLOCATION())) {
            start(null);
        }
    }

    public void start(LocCallBack locCallBack) {
        // A start only goes ahead while no callback is set; once a non-null callback is held,
        // later starts are ignored until setLocCallBack(null) is called, whereas start(null) never
        // blocks later starts.
        if (this.locCallBack == null) {
            setLocCallBack(locCallBack);
            locationService.setLocationOption(locationService.getDefaultLocationClientOption());
            locationService.start();
        }
    }

    public void setLocCallBack(LocCallBack locCallBack) {
        this.locCallBack = locCallBack;
    }

    public void stop() {
        locationService.stop();
    }

    /**
     * Only removes the listener; a running service is not stopped here, so call stop first if
     * needed.
     */
    public void destroy() {
        locationService.unregisterListener(mListener); //注销掉监听
    }

    /**
     * String.valueOf turns a null field into the text "null" before encoding, so missing address
     * parts are sent as that word instead of throwing.
     */
    private static String enc(String value) throws UnsupportedEncodingException {
        return URLEncoder.encode(String.valueOf(value), "UTF-8");
    }

    public interface LocCallBack {
        void locComplete();

        void locFailed();
    }

    public class MyLocationListener implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            Log.e("doRequestLoc", "onReceiveLocation: code :" + bdLocation.getLocType());
            // Stopping the service as soon as a result arrives means each start is used for one
            // fix.
            stop();
            try {
                // GPS, network and both offline result types count as success; every other type
                // goes to the default branch and reports locFailed.
                switch (bdLocation.getLocType()) {
                    case BDLocation.TypeGpsLocation: // GPS定位结果
                    case BDLocation.TypeNetWorkLocation: // 网络定位结果
                    case BDLocation.TypeOffLineLocation: // 离线定位结果
                    case BDLocation.TypeOffLineLocationNetworkFail: // 网络连接失败时，查找本地离线定位时对应的返回结果
                        //Latitude-纬度 Longitude-经度
                        double Latitude = bdLocation.getLatitude();
                        PreferenceManager.getInstance().setLatitude(String.valueOf(Latitude));
                        // x always carries the latitude and y the longitude, matching the x and y
                        // request parameters built below.
                        ApiUtils.x = String.valueOf(Latitude);

                        double Longitude = bdLocation.getLongitude();
                        PreferenceManager.getInstance().setLongitude(String.valueOf(Longitude));
                        ApiUtils.y = String.valueOf(Longitude);
                        RefactorLibrary.INSTANCE.updateRequesterGlobalParam("x", ApiUtils.x);
                        RefactorLibrary.INSTANCE.updateRequesterGlobalParam("y", ApiUtils.y);
                        com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().setLatitude(String.valueOf(Latitude));
                        com.pelvonor.chat.refactor.manager.PreferenceManager.getInstance().setLongitude(String.valueOf(Longitude));
                        float radius = bdLocation.getRadius();
                        String coorType = bdLocation.getCoorType();
                        String addr = bdLocation.getAddrStr();
                        String country = bdLocation.getCountry();
                        String province = bdLocation.getProvince();
                        String city = bdLocation.getCity();
                        String district = bdLocation.getDistrict();
                        String street = bdLocation.getStreet();
                        String description = bdLocation.getLocationDescribe();

                        // The time is in seconds, and the same value goes into both the signature
                        // and the time parameter, so the two must not be computed separately.
                        long time = System.currentTimeMillis() / 1000;
                        // request signature: md5 over salt and location fields
                        String key = OtherUtils.md5_code("locate" + "<LOCATE_SALT>" + Latitude + Longitude
                                + province + city + addr + time);

                        // Coordinates are appended unencoded and the text fields are URL-encoded,
                        // but the signature above uses the raw values with no separators, for
                        // example latitude 39.9 and longitude 116.4 contribute "39.9116.4", so the
                        // server has to rebuild that exact string.
                        String params = "&x=" + Latitude +
                                "&y=" + Longitude +
                                "&address=" + enc(addr) +
                                "&time=" + time +
                                "&key=" + key +
                                "&country=" + enc(country) +
                                "&province=" + enc(province) +
                                "&city=" + enc(city) +
                                "&district=" + enc(district) +
                                "&street=" + enc(street) +
                                "&describe=" + enc(description);

                        // With a null body this JsonObjectRequest is sent as a GET whose query
                        // string holds all parameters.
                        JsonObjectRequest request = new JsonObjectRequest(ApiUtils.getApiUserLocate(params), null, new Response.Listener<JSONObject>() {
                            @Override
                            public void onResponse(JSONObject response) {
                                try {
                                    // Any JSON response counts as success; the body is never read.
                                    if (locCallBack != null)
                                        locCallBack.locComplete();
                                    Log.e("doRequestLoc", "onReceiveLocation:  locComplete");
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        }, new Response.ErrorListener() {
                            @Override
                            public void onErrorResponse(VolleyError error) {
                                error.printStackTrace();
                                if (locCallBack != null)
                                    locCallBack.locFailed();
                                Log.e("doRequestLoc", "onReceiveLocation: error :" + error.getMessage());
                            }
                        });
                        MySingleton.getInstance().getRequestQueue().add(request);
                        break;
                    default:
                        if (locCallBack != null)
                            locCallBack.locFailed();
                        Log.e("doRequestLoc", "onReceiveLocation:  locFailed");
                }
            } catch (Exception e) {
                // Catches failures in encoding or building the request, but the coordinates have
                // already been saved by then, so locFailed can follow a stored fix.
                e.printStackTrace();
                if (locCallBack != null)
                    locCallBack.locFailed();
                Log.e("doRequestLoc", "onReceiveLocation:  locFailed " + e.getMessage());
            }
        }
    }
}
