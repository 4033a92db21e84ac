package com.pelvonor.chat.modules.customerService;

import java.util.List;

/**
 * 客服评价里每个星级可勾选的评价内容
 */
public class StaffSerStarContentListModel {
    private List<StarBean> star_1;
    private List<StarBean> star_2;
    private List<StarBean> star_3;
    private List<StarBean> star_4;
    private List<StarBean> star_5;

    public List<StarBean> getStar_1() { return star_1; }
    public List<StarBean> getStar_2() { return star_2; }
    public List<StarBean> getStar_3() { return star_3; }
    public List<StarBean> getStar_4() { return star_4; }
    public List<StarBean> getStar_5() { return star_5; }

    public static class StarBean {
        private String id;
        private String content;
        private transient boolean checked;

        public String getId() { return id; }
        public String getContent() { return content; }
        public boolean isChecked() { return checked; }
        public void setChecked(boolean checked) { this.checked = checked; }
    }
}
