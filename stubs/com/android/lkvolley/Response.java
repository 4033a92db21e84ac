// Stand-in for the unserved com.android.lkvolley Volley fork: Response, turned into the served Volley's by Request.
package com.android.lkvolley;

import com.android.volley.Cache;

public class Response<T> {
    final T result;
    final Cache.Entry cacheEntry;
    final VolleyError error;

    private Response(T result, Cache.Entry cacheEntry, VolleyError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(VolleyError error) {
        return new Response<>(null, null, error);
    }

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(VolleyError error);
    }
}
