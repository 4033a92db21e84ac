// Stand-in for the Baidu location SDK's LocationClientOption (no options apply without a location service).
package com.baidu.location;

public class LocationClientOption {
}
