// Stand-in for the unserved com.android.lkvolley Volley fork: RetryPolicy, the served Volley's interface.
package com.android.lkvolley;

public interface RetryPolicy extends com.android.volley.RetryPolicy {
}
