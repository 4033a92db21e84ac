package com.pelvonor.chat.modules.customerService;

/**
 * 客服评价里每个星级显示的提示语
 */
public class StaffSerStarTipListModel {
    private String star_1;
    private String star_2;
    private String star_3;
    private String star_4;
    private String star_5;

    public String getStar_1() { return star_1; }
    public String getStar_2() { return star_2; }
    public String getStar_3() { return star_3; }
    public String getStar_4() { return star_4; }
    public String getStar_5() { return star_5; }
}
