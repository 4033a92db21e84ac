package com.pelvonor.chat.model;

/**
 * 分享内容（share_info）。
 */
public class ShareInfo {
    private ShareInfoBean share_info;

    public ShareInfoBean getShare_info() { return share_info; }
    public void setShare_info(ShareInfoBean share_info) { this.share_info = share_info; }

    /**
     * 分享到 QQ / 微信的网页：link 为链接，image 为缩略图。
     */
    public static class ShareInfoBean {
        private String title;
        private String intro;
        private String link;
        private String image;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
        public String getLink() { return link; }
        public void setLink(String link) { this.link = link; }
        public String getImage() { return image; }
        public void setImage(String image) { this.image = image; }
    }
}
