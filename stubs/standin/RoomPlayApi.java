// Stand-in for the app's backend (room play): the gift bag, today's room stats.
package standin;

import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 背包取自 State.bags（礼物 id → 数目），从背包送礼扣数目不扣金币 */
final class RoomPlayApi {
    private RoomPlayApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("bag_item_list", c -> {
            List<Object> list = new ArrayList<>();
            state.bags.getOrDefault(c.me().uid, Map.of()).forEach((id, n) -> {
                Map<String, Object> g = ChatGiftApi.gift(state, id), item = new LinkedHashMap<>(g);
                item.putAll(Map.of("effect", "", "combo", "0", "price_text", g.get("price") + "金币"));
                list.add(Map.of("id", id, "type", "gift", "type_id", id, "number", String.valueOf(n), "item", item));
            });
            return list;
        });
        // 今日：收到与送出的房间礼物（礼物记录的时刻在今天），充值为已付的金币订单（订单不记时刻）
        api.infos.key("today_stat", c -> {
            int uid = c.me().uid;
            long day = LocalDate.now().atStartOfDay(ZoneId.systemDefault()).toEpochSecond(), win = 0, send = 0, pay = 0;
            for (RoomApi.Room r : state.rooms.values())
                for (Map<String, Object> m : r.messages)
                    if ("gift_log".equals(m.get("type")))
                        for (Object o : (List<?>) m.get("data")) {
                            Map<?, ?> g = (Map<?, ?>) o;
                            if ((long) g.get("created_at") < day) continue;
                            long v = (long) (int) g.get("gift_price") * (int) g.get("number");
                            if ((int) g.get("from_uid") == uid) send += v;
                            if ((int) g.get("to_uid") == uid) win += v;
                        }
            for (State.Order o : state.orders.values()) if (o.uid == uid && o.paid) pay += o.coins;
            return Map.of("win", String.valueOf(win), "pay", String.valueOf(pay), "send", String.valueOf(send));
        });
    }

    /** 送礼带 created_from=bag 时从背包扣数目，答是否从背包送 */
    static boolean fromBag(Api.Call c, State state, State.User u, Map<String, Object> gift, int number) {
        if (!"bag".equals(c.p("created_from"))) return false;
        Map<String, Integer> bag = state.bags.computeIfAbsent(u.uid, k -> new HashMap<>());
        int n = bag.getOrDefault((String) gift.get("id"), 0);
        if (n < number) throw new State.Fail("bag_not_enough", "背包里的礼物不够了");
        if (n == number) bag.remove(gift.get("id"));
        else bag.put((String) gift.get("id"), n - number);
        return true;
    }
}
