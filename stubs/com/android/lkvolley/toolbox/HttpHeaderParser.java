// Stand-in for the unserved com.android.lkvolley Volley fork: HttpHeaderParser, the served Volley's static helpers.
package com.android.lkvolley.toolbox;

public class HttpHeaderParser extends com.android.volley.toolbox.HttpHeaderParser {
}
