// Stand-in for the app's backend (gifts in private chat): the gift list, sending a gift for coins, asking for one.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 礼物取自 State.chatGifts；送出扣送礼人金币、记给收礼人收益，送礼与索要都作私信推给对方 */
final class ChatGiftApi {
    private ChatGiftApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("gift_list", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            state.chatGifts.keySet().forEach(id -> list.add(gift(state, id)));
            return list;
        });
        api.infos.key("demand_gift_show_state", c -> "1");
        api.on("gift-log/create", c -> {
            State.User u = c.me(), to = state.user(c.need("to_uid"));
            Map<String, Object> gift = gift(state, c.need("gift_id"));
            // 房间里送的（roomid 不为 0）由 RoomApi 记；通话里送的（created_in 为 dating，roomid 是对方）照私信记，另回余额
            boolean call = "dating".equals(c.p("created_in"));
            if (State.parseInt(c.p("roomid")) != 0 && !call) {
                RoomApi.gift(api, state, c, u, to, gift);
                return;
            }
            int number = Math.max(1, State.parseInt(c.p("number"))), coins = (int) gift.get("price") * number;
            if (to == u) throw new State.Fail("param_err", "不能送给自己");
            state.spend(u, coins);
            to.money += coins;
            Map<String, Object> data = new LinkedHashMap<>(gift);
            data.putAll(Map.of("data_type", "gift", "number", String.valueOf(number), "uid", String.valueOf(u.uid), "to_uid", String.valueOf(to.uid),
                    "prefix_text", "送出", "prefix_text_to", "收到"));
            c.out.putAll(gift);
            c.out.put("number", number);
            c.out.put("msg", MediaApi.deliver(api, u, to, Api.GSON.toJson(data)));
            c.out.put("coins", u.coins);
            if (call) c.out.put("coin_log", Map.of("has_coins", u.coins, "updated_at", System.currentTimeMillis() / 1000));
            NoticeApi.notice(state, to.uid, "income", u, u.nickname + "送你" + gift.get("name") + "x" + number, "收入" + coins, "coin/text", String.valueOf(u.uid));
        });
        api.on("gift-log/group", c -> RoomApi.groupGift(api, state, c));
        api.on("coin/demand-gift", c -> {
            State.User u = c.me(), to = state.user(c.need("to_uid"));
            Map<String, Object> gift = gift(state, c.need("gift_id"));
            Map<String, Object> data = new LinkedHashMap<>(gift);
            data.putAll(Map.of("data_type", "demand_gift_chat", "gift_id", gift.get("id"), "number", "1", "prefix_text", "想要", "prefix_text_to", "想要"));
            c.out.put("msg", MediaApi.deliver(api, u, to, Api.GSON.toJson(data)));
        });
    }

    static Map<String, Object> gift(State state, String id) {
        Map.Entry<String, Integer> g = state.chatGifts.get(id);
        if (g == null) throw new State.Fail("gift_not_exist", "礼物不存在");
        Map<String, Object> out = new LinkedHashMap<>(Map.of("id", id, "name", g.getKey(), "price", g.getValue(), "filename", "gift/" + id + ".png",
                "intro", "", "send_number", state.giftNumbers.getOrDefault(id, List.of(1)), "pack", "0",
                "combo", state.comboGifts.contains(id) ? 1 : 0, "paint", state.paintGifts.getOrDefault(id, 0), "luck", state.luckGifts.contains(id) ? 1 : 0));
        // 特效：有特效的礼物带动图与时长（毫秒），其余为空与 0
        String effect = state.effectGifts.contains(id) ? "effect/" + id + ".webp" : "";
        out.putAll(Map.of("effect_pic", effect, "effect_audio", "", "effect_length", effect.isEmpty() ? 0 : 3000));
        return out;
    }
}
