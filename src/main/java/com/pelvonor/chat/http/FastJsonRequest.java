/*
 * Runs a Volley request whose body is decoded with the charset from the response headers and
 * turned into an instance of the given class by fastjson. On a worker thread parseNetworkResponse
 * saves the response headers, logs and reports timing, then parses. Volley later calls
 * deliverResponse, which hands the object and those saved headers to the listener together. Errors
 * reach the error listener first, and a NoConnectionError is also reported and may refresh the DNS
 * cache.
 */
package com.pelvonor.chat.http;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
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

/**
 * Volley adapter for JSON requests that will be parsed into Java objects by
 * fastjson.
 */
public class FastJsonRequest<T> extends Request<T> {
    private final HttpListenerWithHeaders<T> mListener;
    private final Map<String, String> mHeaders;
    private final Class<T> mClazz;
    /**
     * Set by parseNetworkResponse and read by deliverResponse, so it stays null until a response
     * has been parsed.
     */
    private Map<String, String> mResponseHeaders;

    /**
     * Wall-clock start, passed to the log helper as the request's timestamp.
     */
    private long starRequestTime=0;
    /**
     * Monotonic start from elapsedRealtime; each report passes now minus this, e.g. 10,000 ms at
     * construction and 10,350 ms at the response gives 350 ms, including any time spent waiting in
     * the queue.
     */
    private long starConsumeTime=0;


    public FastJsonRequest(int method, String url,
                           Class<T> clazz, Map<String, String> headers,
                           HttpListenerWithHeaders<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.mClazz = clazz;
        this.mHeaders = headers;
        this.mListener = listener;

        starRequestTime=System.currentTimeMillis();
        starConsumeTime = SystemClock.elapsedRealtime();

    }


    public FastJsonRequest(String url,
                           Class<T> clazz,
                           HttpListenerWithHeaders<T> listener,
                           Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, null,listener, errorListener);

        starRequestTime=System.currentTimeMillis();
        starConsumeTime = SystemClock.elapsedRealtime();
    }


    @Override
    public Map<String, String> getHeaders() throws AuthFailureError {
        // A null header map falls back to Volley's default headers.
        return (mHeaders == null) ? super.getHeaders() : mHeaders;
    }

    private void saveHeaders(NetworkResponse response){
        mResponseHeaders = response.headers;
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response, mResponseHeaders);
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);

        // Only connection failures get the extra logging; other errors reach just the error
        // listener through super.
        if (error instanceof NoConnectionError) {
            com.pelvonor.common.log.Log.d("JsonObjectRequest 请求失败 NoConnectionError","requestUrl: "+getUrl()+"\n"+error.getMessage());

            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,error);

            // The DNS cache is refreshed only when the device reports connectivity, and that
            // refresh is logged as a second error record for the same request.
            if (ConnectivityUtil.INSTANCE.isAvailable()) {
                NewHttpDNS.INSTANCE.refreshDNSCache();

                HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,new Throwable("当前触发NoConnectionError,NewHttpDNS调用refreshDNSCache刷新dns"));
            }
        }
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {

            // Headers are saved before decoding so deliverResponse can pass them on even though it
            // receives only the parsed object.
            saveHeaders(response);

            String json = new String(
                    response.data, HttpHeaderParser.parseCharset(response.headers));
            Log.d("JsonObjectRequest 请求成功","requestUrl: "+getUrl()+"\n"+response);
            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onResponse(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,json);
            // Only UnsupportedEncodingException is caught here; the cache entry is derived from
            // the response headers.
            return Response.success(
                    JSON.parseObject(json, mClazz),
                    HttpHeaderParser.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException e) {
            Log.d("JsonObjectRequest 请求失败","requestUrl: "+getUrl()+"\n"+e.getMessage());
            //上传请求记录
            HttpRequestLogHelper.INSTANCE.onError(starRequestTime,getUrl(),SystemClock.elapsedRealtime()-starConsumeTime,e);
            return Response.error(new ParseError(e));
        }
    }


}
