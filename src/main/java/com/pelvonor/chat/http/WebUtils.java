package com.pelvonor.chat.http;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;

/**
 * 简单的 GET/POST（表单）请求，返回响应文本。SSL 版本用于 https 地址，证书按系统默认校验。
 */
public class WebUtils {

    public static String doGet(String url, Map<String, Object> params) throws IOException {
        return request(url, params, false);
    }

    public static String doPost(String url, Map<String, Object> params) throws IOException {
        return request(url, params, true);
    }

    public static String doSSLGet(String url, Map<String, Object> params) throws IOException {
        return request(url, params, false);
    }

    public static String doSSLPost(String url, Map<String, Object> params) throws IOException {
        return request(url, params, true);
    }

    private static String request(String url, Map<String, Object> params, boolean post) throws IOException {
        StringBuilder query = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (query.length() > 0) query.append('&');
                query.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        if (!post && query.length() > 0) url += (url.contains("?") ? "&" : "?") + query;
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        try {
            if (post) {
                conn.setRequestMethod("POST");
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(query.toString().getBytes(StandardCharsets.UTF_8));
                }
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bytes = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int n;
                while ((n = in.read(buffer)) != -1) bytes.write(buffer, 0, n);
                return bytes.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }
}
