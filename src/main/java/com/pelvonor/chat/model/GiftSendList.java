package com.pelvonor.chat.model;

/**
 * 资料页展示的收到的礼物。
 */
public class GiftSendList {

    public static class GiftItem {
        private String name;
        private String filename;
        private int price;

        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
        public String getFilename() { return filename; }
        public void setFilename(String filename) { this.filename = filename; }
        public int getPrice() { return price; }
        public void setPrice(int price) { this.price = price; }
    }
}
