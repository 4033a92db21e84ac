// Stand-in for the unserved com.jiandanlangman.requester HTTP library: the outcome of a request.
package com.jiandanlangman.requester;

/**
 * 固定的几个实例，可用 == 比较；不是 enum，调用方的 when 语句不必列全。
 */
public final class ErrorCode {
    /** 请求成功 */
    public static final ErrorCode NO_ERROR = new ErrorCode("NO_ERROR");
    /** 网络不通或超时 */
    public static final ErrorCode NETWORK_ERROR = new ErrorCode("NETWORK_ERROR");
    /** 服务器返回 HTTP 错误码 */
    public static final ErrorCode SERVER_ERROR = new ErrorCode("SERVER_ERROR");
    /** 返回内容无法解析成目标类型 */
    public static final ErrorCode PARSE_ERROR = new ErrorCode("PARSE_ERROR");
    /** 响应监听器判定业务失败 */
    public static final ErrorCode CUSTOM_ERROR = new ErrorCode("CUSTOM_ERROR");

    private final String name;

    private ErrorCode(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return name;
    }
}
