package com.pelvonor.chat.model;

/**
 * 本地图片（如视频封面候选帧），filename 为文件路径；selected 标记是否被选中。
 */
public class Image {
    private String filename;
    private boolean selected;

    public Image(String filename) {
        this.filename = filename;
    }

    public String getFilename() { return filename; }
    public boolean isSelected() { return selected; }
    public void setSelected(boolean selected) { this.selected = selected; }
}
