// Stand-in for the WT beauty SDK's Size (a width x height pair).
package com.brivivo.wutasdk.util;

public class Size {
    public int width;
    public int height;

    public void set(int width, int height) {
        this.width = width;
        this.height = height;
    }

    /**
     * 宽高比是否为 w:h
     */
    public boolean isRatio(int w, int h) {
        return width * h == height * w;
    }

    @Override
    public String toString() {
        return "(" + width + ", " + height + ")";
    }
}
