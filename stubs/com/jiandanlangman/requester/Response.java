// Stand-in for the unserved com.jiandanlangman.requester HTTP library: what a request hands to its callback.
package com.jiandanlangman.requester;

import java.util.Map;

public class Response<T> {
    private ErrorCode requestErrorCode;
    private final T parsedData;
    private final String responseData;
    private final Map<String, String> params;
    private final String url;
    private final long requestTime;
    private final long responseTime;
    private final Throwable error;

    Response(ErrorCode requestErrorCode, T parsedData, String responseData, Map<String, String> params, String url, long requestTime, long responseTime, Throwable error) {
        this.requestErrorCode = requestErrorCode;
        this.parsedData = parsedData;
        this.responseData = responseData;
        this.params = params;
        this.url = url;
        this.requestTime = requestTime;
        this.responseTime = responseTime;
        this.error = error;
    }

    void setRequestErrorCode(ErrorCode requestErrorCode) {
        this.requestErrorCode = requestErrorCode;
    }

    public ErrorCode getRequestErrorCode() {
        return requestErrorCode;
    }

    /** 请求或解析失败时为各字段取默认值的空对象（无法构造时为 null） */
    public T getParsedData() {
        return parsedData;
    }

    /** 响应正文，网络失败时为空串 */
    public String getResponseData() {
        return responseData;
    }

    /** 实际发出的参数（含全局参数） */
    public Map<String, String> getParams() {
        return params;
    }

    public String getUrl() {
        return url;
    }

    public long getRequestTime() {
        return requestTime;
    }

    public long getResponseTime() {
        return responseTime;
    }

    public Throwable getError() {
        return error;
    }
}
