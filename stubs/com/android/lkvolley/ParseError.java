// Stand-in for the unserved com.android.lkvolley Volley fork: ParseError.
package com.android.lkvolley;

public class ParseError extends VolleyError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
