// Stand-in for the unserved com.android.lkvolley Volley fork: DefaultRetryPolicy, handing on to the served Volley's.
package com.android.lkvolley;

public class DefaultRetryPolicy extends com.android.volley.DefaultRetryPolicy implements RetryPolicy {
    public DefaultRetryPolicy(int initialTimeoutMs, int maxNumRetries, float backoffMultiplier) {
        super(initialTimeoutMs, maxNumRetries, backoffMultiplier);
    }
}
