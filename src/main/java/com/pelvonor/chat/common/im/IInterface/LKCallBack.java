package com.pelvonor.chat.common.im.IInterface;

/**
 * 消息发送结果回调
 */
public interface LKCallBack<T> {
    void onSuccess(T data);

    void onError(int code, String message);
}
