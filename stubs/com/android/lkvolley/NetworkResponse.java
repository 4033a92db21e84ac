// Stand-in for the unserved com.android.lkvolley Volley fork: NetworkResponse, a copy of the served Volley's response.
package com.android.lkvolley;

public class NetworkResponse extends com.android.volley.NetworkResponse {
    NetworkResponse(com.android.volley.NetworkResponse r) {
        super(r.statusCode, r.data, r.notModified, r.networkTimeMs, r.allHeaders);
    }
}
