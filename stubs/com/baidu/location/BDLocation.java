// Stand-in for the Baidu location SDK's BDLocation: no location service, so every result is a failure (type 0, no position).
package com.baidu.location;

public class BDLocation {
    public static final int TypeGpsLocation = 1;
    public static final int TypeNetWorkLocation = 2;
    public static final int TypeOffLineLocation = 3;
    public static final int TypeOffLineLocationNetworkFail = 4;

    public int getLocType() { return 0; }

    public double getLatitude() { return 0; }

    public double getLongitude() { return 0; }

    public float getRadius() { return 0; }

    public String getCoorType() { return null; }

    public String getAddrStr() { return null; }

    public String getCountry() { return null; }

    public String getProvince() { return null; }

    public String getCity() { return null; }

    public String getDistrict() { return null; }

    public String getStreet() { return null; }

    public String getLocationDescribe() { return null; }
}
