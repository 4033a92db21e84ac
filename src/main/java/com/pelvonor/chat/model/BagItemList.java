package com.pelvonor.chat.model;

import java.util.List;

/**
 * 背包物品列表（user/info?infos=bag_item_list）。
 */
public class BagItemList {
    private List<BagItem> bag_item_list;

    public List<BagItem> getBag_item_list() { return bag_item_list; }
    public void setBag_item_list(List<BagItem> bag_item_list) { this.bag_item_list = bag_item_list; }

    public static class BagItem {
        private String id;
        // gift 礼物 / pack 礼包
        private String type;
        private String type_id;
        // 数量，字符串形式
        private String number;
        private Item item;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getType() { return type; }
        public void setType(String type) { this.type = type; }
        public String getType_id() { return type_id; }
        public void setType_id(String type_id) { this.type_id = type_id; }
        public String getNumber() { return number; }
        public void setNumber(String number) { this.number = number; }
        public Item getItem() { return item; }
        public void setItem(Item item) { this.item = item; }

        public static class Item {
            private String name;
            private String filename;
            private String intro;
            private String effect;
            private String combo;
            private String price_text;
            private List<Integer> send_number;
            // 礼包内容
            private List<GiftBagItem> item;

            public String getName() { return name; }
            public void setName(String name) { this.name = name; }
            public String getFilename() { return filename; }
            public void setFilename(String filename) { this.filename = filename; }
            public String getIntro() { return intro; }
            public void setIntro(String intro) { this.intro = intro; }
            public String getEffect() { return effect; }
            public void setEffect(String effect) { this.effect = effect; }
            public String getCombo() { return combo; }
            public void setCombo(String combo) { this.combo = combo; }
            public String getPrice_text() { return price_text; }
            public void setPrice_text(String price_text) { this.price_text = price_text; }
            public List<Integer> getSend_number() { return send_number; }
            public void setSend_number(List<Integer> send_number) { this.send_number = send_number; }
            public List<GiftBagItem> getItem() { return item; }
            public void setItem(List<GiftBagItem> item) { this.item = item; }

            public static class GiftBagItem {
                private String name;
                private String pic;
                private String number;

                public String getName() { return name; }
                public void setName(String name) { this.name = name; }
                public String getPic() { return pic; }
                public void setPic(String pic) { this.pic = pic; }
                public String getNumber() { return number; }
                public void setNumber(String number) { this.number = number; }
            }
        }
    }
}
