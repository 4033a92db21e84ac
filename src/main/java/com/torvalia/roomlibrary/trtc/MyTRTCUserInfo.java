package com.torvalia.roomlibrary.trtc;

/**
 * CDN 观看列表里的一个用户：uid 与其推流 id。
 */
public class MyTRTCUserInfo {
    public String userId;
    public String streamId;

    @Override
    public String toString() {
        return "MyTRTCUserInfo{userId='" + userId + "', streamId='" + streamId + "'}";
    }
}
