package com.pelvonor.chat.http;

import java.util.Map;

/**
 * 带响应头的请求成功回调
 */
public interface HttpListenerWithHeaders<T> {
    void onResponse(T response, Map<String, String> headers);
}
