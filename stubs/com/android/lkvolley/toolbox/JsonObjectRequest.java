// Stand-in for the unserved com.android.lkvolley Volley fork: JsonObjectRequest, GET without body, POST with a JSON body.
package com.android.lkvolley.toolbox;

import com.android.lkvolley.NetworkResponse;
import com.android.lkvolley.ParseError;
import com.android.lkvolley.Request;
import com.android.lkvolley.Response;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;

public class JsonObjectRequest extends Request<JSONObject> {
    private final Response.Listener<JSONObject> mListener;
    private final JSONObject mBody;

    public JsonObjectRequest(String url, JSONObject body, Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(body == null ? Method.GET : Method.POST, url, errorListener);
        mListener = listener;
        mBody = body;
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }

    @Override
    public byte[] getBody() {
        return mBody == null ? null : mBody.toString().getBytes(StandardCharsets.UTF_8);
    }

    @Override
    protected void deliverResponse(JSONObject response) {
        if (mListener != null) mListener.onResponse(response);
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpHeaderParser.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            return Response.error(new ParseError(e));
        }
    }
}
