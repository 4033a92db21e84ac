// Stand-in for the unserved com.android.lkvolley Volley fork: NoConnectionError.
package com.android.lkvolley;

public class NoConnectionError extends VolleyError {
    NoConnectionError(Throwable cause) {
        super(cause);
    }
}
