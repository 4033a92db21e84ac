// Stand-in for the unserved com.android.lkvolley Volley fork: VolleyError, wrapping the served Volley's errors.
package com.android.lkvolley;

public class VolleyError extends com.android.volley.VolleyError {
    /** 隐藏父类字段，调用方拿到的是本包的 NetworkResponse */
    public final NetworkResponse networkResponse;

    public VolleyError(Throwable cause) {
        super(cause);
        com.android.volley.NetworkResponse r = cause instanceof com.android.volley.VolleyError ? ((com.android.volley.VolleyError) cause).networkResponse : null;
        networkResponse = r == null ? null : new NetworkResponse(r);
    }

    static VolleyError from(com.android.volley.VolleyError e) {
        if (e instanceof VolleyError) return (VolleyError) e;
        if (e instanceof com.android.volley.NoConnectionError) return new NoConnectionError(e);
        if (e instanceof com.android.volley.ParseError) return new ParseError(e);
        return new VolleyError(e);
    }
}
