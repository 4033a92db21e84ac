package com.pelvonor.chat.model;

import java.util.List;

/**
 * 房间动作列表（user/info?infos=motion_list）。
 */
public class MotionList {

    public static final String REQUEST_CODE = "motion_list";

    private List<MotionItem> motion_list;

    public List<MotionItem> getMotion_list() { return motion_list; }
    public void setMotion_list(List<MotionItem> motion_list) { this.motion_list = motion_list; }

    /**
     * length 为动作时长（毫秒），发送后在此时长内不能再发。
     */
    public static class MotionItem {
        private String id;
        private String cover;
        private String length;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getCover() { return cover; }
        public void setCover(String cover) { this.cover = cover; }
        public String getLength() { return length; }
        public void setLength(String length) { this.length = length; }
    }
}
