// Stand-in for the unserved com.android.lkvolley Volley fork: AuthFailureError, the served Volley's own.
package com.android.lkvolley;

public class AuthFailureError extends com.android.volley.AuthFailureError {
}
