package com.pelvonor.chat.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;

import com.baidu.location.BDLocation;
import com.pelvonor.chat.MyApplication;
import com.pelvonor.chat.PreferenceManager;
import com.pelvonor.chat.thridparty.BaiduLoc.LocHelper;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

/** The location service's fix is reported to the server, which keeps where the user is. */
public class LocationTest extends WebTest {
    /** What the location service answers when it has a GPS fix. */
    private static BDLocation fix() {
        return new BDLocation() {
            @Override public int getLocType() { return TypeGpsLocation; }
            @Override public double getLatitude() { return 31.2304; }
            @Override public double getLongitude() { return 121.4737; }
            @Override public String getAddrStr() { return "上海市黄浦区人民大道200号"; }
            @Override public String getCountry() { return "中国"; }
            @Override public String getProvince() { return "上海市"; }
            @Override public String getCity() { return "上海市"; }
            @Override public String getDistrict() { return "黄浦区"; }
            @Override public String getStreet() { return "人民大道"; }
            @Override public String getLocationDescribe() { return "人民广场附近"; }
        };
    }

    @Test
    public void theUsersFixIsReported() throws Exception {
        int me = login("13800000951");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        startMain();
        MyApplication.locHelper.new MyLocationListener().onReceiveLocation(fix());
        Map<String, String> at = waitFor("the reported location", () -> {
            synchronized (server.state) {
                return server.state.locations.get(me);
            }
        });
        assertEquals("31.2304", at.get("x"));
        assertEquals("121.4737", at.get("y"));
        assertEquals("上海市", at.get("city"));
        assertEquals("人民大道", at.get("street"));
        assertEquals("31.2304", PreferenceManager.getInstance().getLatitude());
        assertEquals("121.4737", PreferenceManager.getInstance().getLongitude());
    }

    @Test
    public void noFixNoReport() throws Exception {
        int me = login("13800000952");
        startMain();
        boolean[] failed = {false};
        // the stand-in location service has no fix to give
        MyApplication.locHelper.start(new LocHelper.LocCallBack() {
            @Override public void locComplete() {}
            @Override public void locFailed() { failed[0] = true; }
        });
        waitFor("the failure", () -> failed[0]);
        assertEquals("0", PreferenceManager.getInstance().getLatitude());
        synchronized (server.state) {
            assertFalse(server.state.locations.containsKey(me));
        }
    }

    @Test
    public void anAddressWithANumberSignIsReportedWhole() throws Exception {
        int me = login("13800000953");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        startMain();
        MyApplication.locHelper.new MyLocationListener().onReceiveLocation(new BDLocation() {
            @Override public int getLocType() { return TypeGpsLocation; }
            @Override public double getLatitude() { return 31.2304; }
            @Override public double getLongitude() { return 121.4737; }
            @Override public String getAddrStr() { return "人民大道200号#3"; }
        });
        Map<String, String> at = waitFor("the reported location", () -> {
            synchronized (server.state) {
                return server.state.locations.get(me);
            }
        });
        assertEquals("人民大道200号#3", at.get("address"));
    }
}
