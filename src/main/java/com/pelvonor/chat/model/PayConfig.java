package com.pelvonor.chat.model;

import java.io.Serializable;
import java.util.List;

/**
 * 充值档位配置。agree 为 "1" 时默认勾选充值协议；coupon / more_text 为档位下方的提示文字。
 */
public class PayConfig implements Serializable {
    private int id;
    private String agree;
    private String coupon;
    private String more_text;
    private List<PayItem> list;

    public int getId() { return id; }
    public void setId(int id) { this.id = id; }
    public String getAgree() { return agree; }
    public void setAgree(String agree) { this.agree = agree; }
    public String getCoupon() { return coupon; }
    public void setCoupon(String coupon) { this.coupon = coupon; }
    public String getMore_text() { return more_text; }
    public void setMore_text(String more_text) { this.more_text = more_text; }
    public List<PayItem> getList() { return list; }
    public void setList(List<PayItem> list) { this.list = list; }

    /**
     * 一个充值档位：rmb 元得 coin 金币；有 icon 的档位作为首充横幅单独展示。
     */
    public static class PayItem implements Serializable {
        private int rmb;
        private long coin;
        private String coin_prefix;
        private String icon;
        private String label;
        private String intro;

        public int getRmb() { return rmb; }
        public void setRmb(int rmb) { this.rmb = rmb; }
        public long getCoin() { return coin; }
        public void setCoin(long coin) { this.coin = coin; }
        public String getCoin_prefix() { return coin_prefix; }
        public void setCoin_prefix(String coin_prefix) { this.coin_prefix = coin_prefix; }
        public String getIcon() { return icon; }
        public void setIcon(String icon) { this.icon = icon; }
        public String getLabel() { return label; }
        public void setLabel(String label) { this.label = label; }
        public String getIntro() { return intro; }
        public void setIntro(String intro) { this.intro = intro; }
    }
}
