package com.torvalia.roomlibrary.entity;

/**
 * 拉流质量：quality 0 优 ~ 3 差，vnetFps 网络帧率，vkbps 视频码率
 */
public class ZegoPlayStreamQuality {
    public int quality;
    public double vnetFps;
    public double vkbps;
}
