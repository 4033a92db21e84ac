// Stand-in for the app's backend (wallet): the store and withdrawal web pages in the skin.
package standin;

import java.util.Map;

/** 商城（会员、座驾、守护）与提现的网页入口；会员下单走 pay/start（type=vip） */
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
    }
}
