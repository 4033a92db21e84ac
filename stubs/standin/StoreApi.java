// Stand-in for the app's backend (wallet): the store and withdrawal web pages in the skin, the first-recharge gift.
package standin;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/** 商城（会员、座驾、守护）与提现的网页入口，会员下单走 pay/start（type=vip）；首充礼包：首笔到账后可领一次，按该笔的档位再送金币 */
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

    /** 用户到账的第一笔金币订单 */
    private static State.Order firstPaid(State state, State.User u) {
        return state.orders.values().stream().filter(o -> o.uid == u.uid && o.paid && "coin".equals(o.type)).findFirst().orElse(null);
    }
}
