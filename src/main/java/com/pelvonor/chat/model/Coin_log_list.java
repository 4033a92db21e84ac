package com.pelvonor.chat.model;

import java.util.List;

/**
 * 金币 / 收益明细列表。
 */
public class Coin_log_list {
    public static class CoinLogBean {
        private long coins;
        private long money;
        private String has_coins;
        private String has_money;
        private String type_text;
        private String date;
        // 秒
        private long created_at;
        private CustomText custom_text;

        public long getCoins() { return coins; }
        public void setCoins(long coins) { this.coins = coins; }
        public long getMoney() { return money; }
        public void setMoney(long money) { this.money = money; }
        public String getHas_coins() { return has_coins; }
        public void setHas_coins(String has_coins) { this.has_coins = has_coins; }
        public String getHas_money() { return has_money; }
        public void setHas_money(String has_money) { this.has_money = has_money; }
        public String getType_text() { return type_text; }
        public void setType_text(String type_text) { this.type_text = type_text; }
        public String getDate() { return date; }
        public void setDate(String date) { this.date = date; }
        public long getCreated_at() { return created_at; }
        public void setCreated_at(long created_at) { this.created_at = created_at; }
        public CustomText getCustom_text() { return custom_text; }
        public void setCustom_text(CustomText custom_text) { this.custom_text = custom_text; }
    }

    /**
     * text 中的每个 "[##]" 依次由 custom 里的 title 替换。
     */
    public static class CustomText {
        private String text;
        private List<CustomBean> custom;

        public String getText() { return text; }
        public void setText(String text) { this.text = text; }
        public List<CustomBean> getCustom() { return custom; }
        public void setCustom(List<CustomBean> custom) { this.custom = custom; }
    }

    public static class CustomBean {
        private String title;
        private Params params;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public Params getParams() { return params; }
        public void setParams(Params params) { this.params = params; }
    }

    public static class Params {
        private String id;

        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
    }
}
