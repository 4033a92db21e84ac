package com.torvalia.roomlibrary.callback;

import com.torvalia.roomlibrary.entity.ZegoStreamInfo;

public interface IZegoLoginCompletionCallback {
    /**
     * errorCode 为 0 表示登录成功，streamList 是房间里已有的流
     */
    void onLoginCompletion(int errorCode, ZegoStreamInfo[] streamList);
}
