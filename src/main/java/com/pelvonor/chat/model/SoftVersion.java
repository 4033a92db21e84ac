package com.pelvonor.chat.model;

/**
 * 最新版本信息（soft_version）。
 */
public class SoftVersion {
    private Version soft_version;

    public Version getSoft_version() { return soft_version; }
    public void setSoft_version(Version soft_version) { this.soft_version = soft_version; }

    /**
     * number 为最新版本号，support_number 为仍受支持的最低版本号（低于它须强制更新）；filename 为安装包地址。
     */
    public static class Version {
        private int number;
        private int support_number;
        private String name;
        private String intro;
        private String filename;

        public int getNumber() { return number; }
        public void setNumber(int number) { this.number = number; }
        public int getSupport_number() { return support_number; }
        public void setSupport_number(int support_number) { this.support_number = support_number; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
    }
}
