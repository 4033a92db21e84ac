package com.brivivo.wutasdk.sticker;

import com.alibaba.fastjson.JSONArray;

/**
 * 引擎的一个功能模块（模块号 + 指令号），记录资源是否已就绪可显示。
 */
public abstract class StickerModule {
    protected final int module;
    protected final int command;
    private volatile boolean ready;

    protected StickerModule(int module, int command) {
        this.module = module;
        this.command = command;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /**
     * 屏幕上的位置（0~1 的比例），格式 "x,y"，缺省居中
     */
    static String formatPosition(float[] position) {
        return format(position);
    }

    /**
     * 贴纸自身的锚点（0~1 的比例），格式 "x,y"，缺省中心
     */
    static String formatAnchor(float[] anchor) {
        return format(anchor);
    }

    private static String format(float[] xy) {
        return xy == null || xy.length < 2 ? "0.5,0.5" : xy[0] + "," + xy[1];
    }

    static float[] readPoint(JSONArray array) {
        return array == null || array.size() < 2 ? null : new float[]{array.getFloatValue(0), array.getFloatValue(1)};
    }
}
