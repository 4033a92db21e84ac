package com.pelvonor.chat.http;

import android.content.Context;

import com.android.volley.AuthFailureError;
import com.android.volley.Header;
import com.android.volley.Request;
import com.android.volley.toolbox.BaseHttpStack;
import com.android.volley.toolbox.HttpResponse;
import com.pelvonor.chat.refactor.net.NewHttpDNS;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * 用 OkHttp 执行 Volley 请求，域名经 NewHttpDNS 解析
 */
public class OkHttp3Stack extends BaseHttpStack {
    private static final String[] METHODS = {"GET", "POST", "PUT", "DELETE", "HEAD", "OPTIONS", "TRACE", "PATCH"};
    private final OkHttpClient client;

    public OkHttp3Stack(Context context, OkHttpClient client) {
        this.client = client.newBuilder().dns(NewHttpDNS.INSTANCE).build();
    }

    @Override
    public HttpResponse executeRequest(Request<?> request, Map<String, String> additionalHeaders) throws IOException, AuthFailureError {
        int timeout = request.getTimeoutMs();
        OkHttpClient requestClient = client.newBuilder().connectTimeout(timeout, TimeUnit.MILLISECONDS)
                .readTimeout(timeout, TimeUnit.MILLISECONDS).writeTimeout(timeout, TimeUnit.MILLISECONDS).build();
        okhttp3.Request.Builder builder = new okhttp3.Request.Builder().url(request.getUrl());
        for (Map.Entry<String, String> e : request.getHeaders().entrySet()) builder.header(e.getKey(), e.getValue());
        for (Map.Entry<String, String> e : additionalHeaders.entrySet()) builder.header(e.getKey(), e.getValue());
        byte[] body = request.getBody();
        RequestBody requestBody = body == null ? null : RequestBody.create(body, MediaType.parse(request.getBodyContentType()));
        int methodCode = request.getMethod();
        String method = methodCode == Request.Method.DEPRECATED_GET_OR_POST ? (requestBody != null ? "POST" : "GET") : METHODS[methodCode];
        if (requestBody == null && (methodCode == Request.Method.POST || methodCode == Request.Method.PUT || methodCode == Request.Method.PATCH)) {
            requestBody = RequestBody.create(new byte[0], null);
        }
        builder.method(method, requestBody);
        Response response = requestClient.newCall(builder.build()).execute();
        List<Header> headers = new ArrayList<>();
        for (int i = 0; i < response.headers().size(); i++) {
            headers.add(new Header(response.headers().name(i), response.headers().value(i)));
        }
        ResponseBody responseBody = response.body();
        if (responseBody == null) return new HttpResponse(response.code(), headers);
        return new HttpResponse(response.code(), headers, (int) responseBody.contentLength(), responseBody.byteStream());
    }
}
