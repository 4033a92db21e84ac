/*
 * Sends a Volley POST whose form parameters come from the map given at construction and parses the
 * reply into an org.json JSONObject. parseNetworkResponse decodes the body with the charset from
 * the response headers, logs it and reports timing, and Volley then hands the object to the
 * listener through deliverResponse. Encoding and JSON failures both become a ParseError after
 * being logged and reported. Errors reach the error listener first; a NoConnectionError is also
 * reported and may refresh the DNS cache.
 */
package com.pelvonor.chat.http;

import android.os.SystemClock;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.pelvonor.chat.refactor.net.NewHttpDNS;
import com.pelvonor.chat.refactor.net.uploadlog.HttpRequestLogHelper;
import com.pelvonor.chat.refactor.util.ConnectivityUtil;
import com.pelvonor.common.log.Log;

import java.io.UnsupportedEncodingException;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class NormalPostRequest extends Request<JSONObject> {
    private Response.Listener<JSONObject> mListener;
    private Map<String, String> mMap;

    /**
     * Wall-clock start used as the reported timestamp, paired with a monotonic start from which
     * each report computes elapsed time, e.g. 5,000 ms at construction and 5,420 ms at completion
     * reports 420 ms.
     */
    private long starRequestTime=0;
    private long starConsumeTime=0;
    /**
     * 创建POST请求
     */
    public NormalPostRequest(String url, Response.Listener<JSONObject> listener,
                             Response.ErrorListener errorListener, Map<String, String> map) {
        super(Method.POST, url, errorListener);
        mListener = listener;
        mMap = map;

        starRequestTime=System.currentTimeMillis();
        starConsumeTime = SystemClock.elapsedRealtime();
    }

    @Override
    protected Map<String, String> getParams() throws AuthFailureError {

        // Volley form-encodes this map into the POST body.
        return mMap;
    }

    @Override
    protected void deliverResponse(JSONObject s) {
        mListener.onResponse(s);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        if (error instanceof NoConnectionError) {
            com.pelvonor.common.log.Log.d("JsonObjectRequest 请求失败 NoConnectionError","requestUrl: "+getUrl()+"\n"+error.getMessage());

            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,error);

            // The DNS refresh happens only when the device reports connectivity, and it is logged
            // as a second record for the request.
            if (ConnectivityUtil.INSTANCE.isAvailable()) {
                NewHttpDNS.INSTANCE.refreshDNSCache();

                HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,new Throwable("当前触发NoConnectionError,NewHttpDNS调用refreshDNSCache刷新dns"));

            }
        }
    }

    @Override
    protected Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String jsonString = new String(response.data,
                    HttpHeaderParser.parseCharset(response.headers));
            Log.d("JsonObjectRequest 请求成功","requestUrl: "+getUrl()+"\n"+jsonString);
            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onResponse(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,jsonString);

            // Headers feed only the cache entry; they are not kept for the listener, which
            // receives just the JSONObject.
            return Response.success(new JSONObject(jsonString),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.d("JsonObjectRequest 请求失败","requestUrl: "+getUrl()+"\n"+e.getMessage());
            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,e);
            return Response.error(new ParseError(e));
        } catch (JSONException je) {
            Log.d("JsonObjectRequest json转换失败","requestUrl: "+getUrl()+"\n"+je.getMessage());
            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,je);
            return Response.error(new ParseError(je));
        }
    }
}
