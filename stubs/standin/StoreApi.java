// Stand-in for the app's backend (wallet): the store and withdrawal web pages in the skin, first-recharge offers, cash-back coupons.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 商城（会员、座驾、守护）与提现的网页入口，会员下单走 pay/start（type=vip）；首充礼包：首笔到账后可领一次，按该笔的档位再送金币；1 元首充与返现券 */
final class StoreApi {
    private static final Map<String, String> PAGES = Map.of("store", "商城", "withdrawal", "提现", "withdrawal_add_ali_pay", "添加支付宝",
            "withdrawal_add_bank_card", "添加银行卡");

    private StoreApi() {
    }

    static void register(Api api) {
        PAGES.forEach((name, title) -> {
            WebApi.page(api.state, name, title);
            api.skin.put(name, c -> Map.of("main", Map.of("name", name, "is_show", 1, "action", Map.of("action_type", "click", "type", "url",
                    "title", title, "params", Map.of("link", WebApi.link(name, title), "is_open", 1)))));
        });
        State state = api.state;
        // 1 可首充，2 已首充待领礼包，0 已领过
        api.infos.key("first_pay_status", c -> state.firstPayPrized.contains(c.me().uid) ? 0 : firstPaid(state, c.me()) == null ? 1 : 2);
        api.infos.key("first_pay_data", c -> {
            List<Object> list = new ArrayList<>();
            for (int[] g : state.firstPayGifts) list.add(Map.of("pic", "", "click_pic", "", "intro", "首充" + g[0] + "元，再送" + g[1] + "金币"));
            return Map.of("pay_button_pic", "", "success_pic", "", "item", Map.of("first", 0, "list", list));
        });
        api.infos.key("first_mai", c -> {
            boolean offer = state.firstMaiFor(c.me());
            return Map.of("is_first_mai", offer ? 1 : 0, "mai_text", offer ? "1元首充特惠" : "首充成功，金币已到账");
        });
        // 买座驾：扣金币，已有的顺延天数
        api.on("limo/create", c -> {
            State.User u = c.me();
            int[] limo = state.limos.get(c.need("id"));
            if (limo == null) throw new State.Fail("param_err", "座驾不存在");
            state.spend(u, limo[0]);
            Map<String, Long> mine = state.ownedLimos.computeIfAbsent(u.uid, k -> new java.util.HashMap<>());
            mine.put(c.p("id"), Math.max(mine.getOrDefault(c.p("id"), 0L), System.currentTimeMillis()) + limo[1] * 86_400_000L);
            c.out.put("coins", u.coins);
        });
        api.on("gift-log/first-pay-prize", c -> {
            State.User u = c.me();
            if (state.firstPayPrized.contains(u.uid)) throw new State.Fail("prized", "首充礼包已领取");
            State.Order first = firstPaid(state, u);
            if (first == null) throw new State.Fail("no_first_pay", "请先完成首充");
            int coins = 0;
            for (int[] g : state.firstPayGifts) if (g[0] == first.rmb) coins = g[1];
            u.coins += coins;
            state.firstPayPrized.add(u.uid);
        });
    }

    /** 充值页（mai_coin）用户持有的返现券、首充入口（first_pay）的 1 元首充礼包；其余位置的弹窗不在这里，回 null */
    static List<Object> pops(State state, State.User u, String position) {
        if ("mai_coin".equals(position)) {
            Integer back = state.cashBacks.get(u.uid);
            if (back == null) return List.of();
            Map<String, Object> coupon = HomeApi.pop("Coupon", true, "[]");
            coupon.put("title", back + "%");
            coupon.put("text", "下一笔充值到账后返还" + back + "%金币");
            return List.of(coupon);
        }
        if (!"first_pay".equals(position)) return null;
        if (!state.firstMaiFor(u)) return List.of();
        int[] item = state.payConfigs.get(State.FIRST_MAI_CONFIG)[0];
        Map<String, Object> offer = HomeApi.pop("FirstPay", true, List.of(Map.of("icon", "", "text", item[1] + "金币")));
        offer.put("title", item[0] + "元首充");
        return List.of(offer);
    }

    /** 1 元首充到账后推给用户的弹窗消息（type pop，FirstMaiSuccess） */
    static Map<String, Object> firstMaiPaid(State.Order o) {
        return Map.of("type", "pop", "msg_id", "first_mai_" + o.oid, "data", Map.of("broad_cast", "FirstMaiSuccess", "is_show", 1, "auto_hidden", 0,
                "category", "", "tip", "", "title", "首充成功", "text", o.coins + "金币已到账", "icon", "", "action", Map.of(),
                "list", List.of(Map.of("icon", "", "text", o.coins + "金币", "title", ""))));
    }

    /** 用户到账的第一笔金币订单 */
    private static State.Order firstPaid(State state, State.User u) {
        return state.orders.values().stream().filter(o -> o.uid == u.uid && o.paid && "coin".equals(o.type)).findFirst().orElse(null);
    }
}
