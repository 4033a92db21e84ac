package com.pelvonor.chat.modules.avchat.model;

import java.util.List;

/**
 * 视频聊天评价页信息：对方资料与每个星级可选的评价标签。
 */
public class GradeChatPageInfo {
    private UserInfoBean user_info;
    private StarTag star_tag;

    public UserInfoBean getUser_info() { return user_info; }
    public StarTag getStar_tag() { return star_tag; }

    public static class UserInfoBean {
        private String avatar;
        private String nickname;
        private String is_fav;

        public String getAvatar() { return avatar; }
        public String getNickname() { return nickname; }
        public String getIs_fav() { return is_fav; }
    }

    public static class StarTag {
        private List<TagBean> star_1;
        private List<TagBean> star_2;
        private List<TagBean> star_3;
        private List<TagBean> star_4;
        private List<TagBean> star_5;

        public List<TagBean> getStar_1() { return star_1; }
        public List<TagBean> getStar_2() { return star_2; }
        public List<TagBean> getStar_3() { return star_3; }
        public List<TagBean> getStar_4() { return star_4; }
        public List<TagBean> getStar_5() { return star_5; }
    }

    public static class TagBean {
        private String id;
        private String content;

        public String getId() { return id; }
        public String getContent() { return content; }
    }
}
