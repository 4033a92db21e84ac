// Stand-in for the unserved com.android.lkvolley Volley fork: Request, a served Volley request speaking this package's types.
package com.android.lkvolley;

import java.util.Collections;
import java.util.Map;

public abstract class Request<T> extends com.android.volley.Request<T> {
    private final Response.ErrorListener mErrorListener;

    public Request(int method, String url, Response.ErrorListener listener) {
        super(method, url, null);
        mErrorListener = listener;
    }

    /** 只声明本包的 AuthFailureError，子类的 super.getHeaders() 才能照常编译 */
    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        return Collections.emptyMap();
    }

    protected abstract Response<T> parseNetworkResponse(NetworkResponse response);

    @Override
    protected final com.android.volley.Response<T> parseNetworkResponse(com.android.volley.NetworkResponse response) {
        Response<T> r = parseNetworkResponse(new NetworkResponse(response));
        return r.error == null ? com.android.volley.Response.success(r.result, r.cacheEntry) : com.android.volley.Response.error(r.error);
    }

    @Override
    public final void deliverError(com.android.volley.VolleyError error) {
        deliverError(VolleyError.from(error));
    }

    public void deliverError(VolleyError error) {
        if (mErrorListener != null) mErrorListener.onErrorResponse(error);
    }
}
