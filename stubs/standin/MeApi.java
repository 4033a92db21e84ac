// Stand-in for the app's backend ("me" area): recharge page data (user/info keys), pay channels and device info.
package standin;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/** 充值页的 user/info 键、各支付渠道的下单串、设备信息上报 */
final class MeApi {
    /** 渠道 code → 客户端类型（快捷充值按它选支付实现） */
    private static final Map<String, String> CLIENTS = Map.of("alipay", "alipay", "wx", "weixin_app");

    private MeApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("pay_config", c -> {
            State.User u = c.me();
            // 首充入口（created_in=first_pay）在 1 元首充活动中只列活动档位
            Map.Entry<Integer, int[][]> config = "first_pay".equals(c.p("created_in")) && state.firstMaiFor(u)
                    ? Map.entry(State.FIRST_MAI_CONFIG, state.payConfigs.get(State.FIRST_MAI_CONFIG)) : new TreeMap<>(state.payConfigs).firstEntry();
            List<Object> items = new ArrayList<>();
            for (int[] i : config.getValue()) items.add(Map.of("rmb", i[0], "coin", i[1]));
            boolean ordered = state.orders.values().stream().anyMatch(o -> o.uid == u.uid);
            return Map.of("id", config.getKey(), "agree", ordered ? "1" : "0", "list", items);
        });
        api.infos.key("pay_type_list", c -> {
            List<Object> list = new ArrayList<>();
            for (String code : state.payTypes) list.add(Map.of("code", code, "client", CLIENTS.getOrDefault(code, code), "system", "android",
                    "url", "https://" + c.req.host + "/pay/" + code + "?sys_pay_type=" + code));
            return list;
        });
        api.infos.key("gain_coin_info", c -> Map.of("is_show", 0, "name", "", "icon", ""));
        // 支付宝渠道：取该用户同金额、最近一笔未付的金币订单，回给 SDK 的下单串
        api.on("pay/alipay", c -> {
            State.User u = c.me();
            int rmb = State.parseInt(c.p("rmb"));
            State.Order order = null;
            for (State.Order o : state.orders.values())
                if (o.uid == u.uid && !o.paid && o.rmb == rmb && "alipay".equals(o.payType)) order = o;
            if (order == null) throw new State.Fail("order_err", "订单不存在");
            c.out.put("data", "out_trade_no=" + order.oid + "&total_amount=" + order.rmb * order.number + "&subject=" + order.coins);
        });
        api.on("user/set-device-info", c -> {
            c.me();
            JsonObject info = JsonParser.parseString(c.req.headers.getOrDefault("x-device-info", "{}")).getAsJsonObject();
            Map<String, String> device = state.devices.computeIfAbsent(info.has("device_id") ? info.get("device_id").getAsString() : "", k -> new HashMap<>());
            info.entrySet().forEach(e -> device.put(e.getKey(), e.getValue().getAsString()));
        });
    }
}
