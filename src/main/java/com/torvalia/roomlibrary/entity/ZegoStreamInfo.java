package com.torvalia.roomlibrary.entity;

public class ZegoStreamInfo {
    public String streamID;
    public String userName;
}
