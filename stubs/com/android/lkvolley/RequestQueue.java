// Stand-in for the unserved com.android.lkvolley Volley fork: RequestQueue, the served Volley's queue.
package com.android.lkvolley;

import com.android.volley.Cache;
import com.android.volley.Network;

public class RequestQueue extends com.android.volley.RequestQueue {
    public RequestQueue(Cache cache, Network network) {
        super(cache, network);
    }
}
