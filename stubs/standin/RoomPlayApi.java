// Stand-in for the app's backend (room play): the gift bag, today's room stats, the wishing machine, the dragon ball and its burst.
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
                for (Map<?, ?> g : RoomApi.giftLogs(r)) {
                    if ((long) g.get("created_at") < day) continue;
                    long v = (long) (int) g.get("gift_price") * (int) g.get("number");
                    if ((int) g.get("from_uid") == uid) send += v;
                    if ((int) g.get("to_uid") == uid) win += v;
                }
            for (State.Order o : state.orders.values()) if (o.uid == uid && o.paid) pay += o.coins;
            return Map.of("win", String.valueOf(win), "pay", String.valueOf(pay), "send", String.valueOf(send));
        });
        api.on("wishing/wish-list", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            for (int i = 0; i < WISHES.length; i++) list.add(kind(i, 0));
            c.out.put("data", list);
        });
        // 观众花 wishPrice 金币替房主许愿或换掉进行中的心愿：服务器从其余种类里抽一个，发到房间
        api.on("wishing/refresh-wish", c -> {
            State.User u = c.me();
            RoomApi.Room r = RoomApi.inRoom(state, u, c.need("room_id"));
            State.Wish w = state.wishes.get(r.id);
            if (w != null && !String.valueOf(w.id).equals(c.p("wish_id"))) throw new State.Fail("wish_changed", "心愿已经换过了");
            if (w != null && w.got >= w.goal) throw new State.Fail("wish_finish", "心愿已完成");
            state.spend(u, state.wishPrice);
            int kind;
            do kind = state.wishDraws.nextInt(WISHES.length); while (w != null && kind == w.kind);
            state.wishes.put(r.id, new State.Wish(state.nextId(), kind));
            RoomApi.publish(api, state, r, "re_wishing", wish(state, r.id));
        });
        // 房主领取完成的心愿：得到该种心愿的金币，房间回到没有心愿
        api.on("wishing/perform", c -> {
            State.User u = c.me();
            State.Wish w = state.wishes.get(u.uid);
            if (w == null || !String.valueOf(w.id).equals(c.need("wish_id"))) throw new State.Fail("wish_404", "心愿不存在");
            if (w.got < w.goal) throw new State.Fail("wish_not_finish", "心愿还没完成");
            state.wishes.remove(u.uid);
            u.coins += w.prize;
            RoomApi.publish(api, state, RoomApi.room(state, String.valueOf(u.uid)), "re_wishing", wish(state, u.uid));
        });
        api.on("gift-log/lz-rule", c -> c.out.put("data", "送给主播的幸运礼物每满" + state.ballCoins + "金币集满一颗龙珠，龙珠爆炸时集满它的人抽得金币。"));
    }

    /** 心愿种类：要收到的玫瑰数、完成后房主领的金币 */
    static final int[][] WISHES = {{1, 5}, {3, 20}, {5, 40}};

    private static Map<String, Object> kind(int i, int got) {
        return new LinkedHashMap<>(Map.of("wid", i + 1, "icon", "wish/" + (i + 1) + ".png", "intro", "收到" + WISHES[i][0] + "个玫瑰，主播得" + WISHES[i][1] + "金币",
                "coin", 0, "progress", Math.min(got, WISHES[i][0]) + "/" + WISHES[i][0], "status", got >= WISHES[i][0] ? 2 : 1));
    }

    /** 房间当前心愿，Wish 的形状：wid 为种类（0 没有心愿），wish_id 为这次心愿，coin 为许愿 / 换愿望的价格 */
    static Map<String, Object> wish(State state, int room) {
        State.Wish w = state.wishes.get(room);
        Map<String, Object> m = w == null ? new LinkedHashMap<>(Map.of("wid", 0, "progress", "", "status", 0)) : kind(w.kind, w.got);
        m.put("wish_id", w == null ? "" : String.valueOf(w.id));
        m.put("coin", state.wishPrice);
        return m;
    }

    /** 房间里送给房主的礼物：玫瑰推进进行中的心愿（进度发到房间）；礼物记录带上龙珠的进度（幸运礼物算上这次的 coins） */
    static void gift(Api api, State state, RoomApi.Room r, int to, Map<String, Object> gift, int number, Map<String, Object> log) {
        if (to != r.id) return;
        State.Wish w = state.wishes.get(r.id);
        if (w != null && "1".equals(gift.get("id")) && w.got < w.goal) {
            w.got += number;
            RoomApi.publish(api, state, r, "wishing", wish(state, r.id));
        }
        log.put("ball_type", state.ballCoins > 0 ? 1 : 0);
        log.put("ball_percent", ballPercent(state, r, state.luckGifts.contains(gift.get("id")) ? (long) (int) gift.get("price") * number : 0));
    }

    /** 龙珠进度：房间里送给房主的幸运礼物金币（加上 extra）每满 ballCoins 集满一颗，余下的百分比 */
    static int ballPercent(State state, RoomApi.Room r, long extra) {
        return state.ballCoins == 0 ? 0 : (int) ((ballCoins(state, r) + extra) % state.ballCoins * 100 / state.ballCoins);
    }

    private static long ballCoins(State state, RoomApi.Room r) {
        long sum = 0;
        for (Map<?, ?> g : RoomApi.giftLogs(r))
            if ((int) g.get("to_uid") == r.id && state.luckGifts.contains(g.get("gift_id"))) sum += (long) (int) g.get("gift_price") * (int) g.get("number");
        return sum;
    }

    /** 龙珠爆炸时集满它的人抽得的金币 */
    static final int[] BALL_PRIZES = {20, 50, 100};

    /** 礼物记录发出后：这份幸运礼物集满了龙珠则龙珠爆炸，给送礼人抽一份金币，中奖记录（AwardChatEntity 的形状）发到房间 */
    static void burst(Api api, State state, RoomApi.Room r, State.User u, Map<String, Object> log) {
        long coins = (long) (int) log.get("gift_price") * (int) log.get("number"), sum;
        if (state.ballCoins == 0 || (int) log.get("to_uid") != r.id || !state.luckGifts.contains(log.get("gift_id"))
                || (sum = ballCoins(state, r)) / state.ballCoins == (sum - coins) / state.ballCoins) return;
        int win = BALL_PRIZES[state.ballDraws.nextInt(BALL_PRIZES.length)];
        u.coins += win;
        Map<String, Object> draw = new LinkedHashMap<>(Map.of("uid", u.uid, "user_nickname", u.nickname, "user_avatar", u.avatar, "user_wealth_level", 0,
                "user_coins", String.valueOf(u.coins), "to_uid", r.id, "to_user_nickname", log.get("to_nickname"), "roomid", r.id,
                "gift_name", log.get("gift_name"), "gift_filename", log.get("gift_img")));
        draw.putAll(Map.of("win_coin", win, "coin", String.valueOf(win), "msg_text", u.nickname + "引爆了龙珠，获得" + win + "金币",
                "ball_type", 1, "ball_percent", ballPercent(state, r, 0), "updated_at", System.currentTimeMillis() / 1000));
        RoomApi.publish(api, state, r, "draw_log", List.of(draw));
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
