// Stand-in for the unserved com.android.lkvolley Volley fork: Volley.newRequestQueue over the served Volley's disk cache and network.
package com.android.lkvolley.toolbox;

import android.content.Context;

import com.android.lkvolley.RequestQueue;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;

import java.io.File;

public class Volley {
    public static RequestQueue newRequestQueue(Context context, BaseHttpStack stack) {
        RequestQueue queue = new RequestQueue(new DiskBasedCache(new File(context.getCacheDir(), "volley")), new BasicNetwork(stack));
        queue.start();
        return queue;
    }
}
