package com.pelvonor.chat.model;

/**
 * 表情包列表。
 */
public class EmotionList {

    public static class Data {

        /**
         * 单个表情：file 为动图文件，name 为发送时的文字内容。
         */
        public static class DataList {
            private String file;
            private String pic;
            private int id;
            private String name;

            public DataList(String file, String pic, int id, String name) {
                this.file = file;
                this.pic = pic;
                this.id = id;
                this.name = name;
            }

            public String getFile() { return file; }
            public String getName() { return name; }
        }
    }
}
