package com.pelvonor.chatlibrary.widget.imagepicker.bean;

/**
 * 选中的一张图片或一个视频，path 为本地文件路径。
 */
public class ImageItem {
    public String path;

    public ImageItem(String path) {
        this.path = path;
    }
}
