// Stand-in for the app's backend (discovery): the diamond ranking and its prizes.
package standin;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/** 发现区的接口 */
final class DiscoverApi {
    /** 钻石榜前几名的奖励金币 */
    static final long[] DIAMOND_PRIZES = {500, 300, 200, 100, 50};

    private DiscoverApi() {
    }

    static void register(Api api) {
        State state = api.state;
        // 钻石榜：女用户按积分收益排，前 5 名每天可领一次奖励；myData 为我自己的一行
        api.on("rank/diamond", c -> {
            State.User me = c.me();
            List<State.User> rank = diamondRank(state);
            List<Object> list = new ArrayList<>();
            for (State.User u : rank) list.add(diamondRow(state, rank, u));
            Map<String, Object> mine = diamondRow(state, rank, me);
            mine.put("id", String.valueOf(me.uid));
            c.out.put("intro", "每天钻石收益前" + DIAMOND_PRIZES.length + "名可领金币奖励");
            c.out.put("myData", mine);
            c.out.put("list", list);
        });
        api.on("rank/get-diamond-prize", c -> {
            State.User me = c.me();
            int n = diamondRank(state).indexOf(me);
            if (n < 0 || n >= DIAMOND_PRIZES.length) throw new State.Fail("not_in_rank", "未进入前" + DIAMOND_PRIZES.length + "名，继续加油");
            if (!state.diamondPrizes.add(me.uid + " " + LocalDate.now())) throw new State.Fail("prize_gained", "今天的奖励已领取");
            me.coins += DIAMOND_PRIZES[n];
            c.out.put("red_packet", Map.of("is_open", 1, "type", "rank_diamond", "gain_url", "", "gain_state", 1, "bottom_text", "已存入钱包", "sound_url", "",
                    "items", List.of(Map.of("name", "金币", "number_text", "+" + DIAMOND_PRIZES[n], "pic", "")), "progress_items", List.of()));
        });
    }

    /** 上榜的：有积分收益的女用户，多的在前 */
    static List<State.User> diamondRank(State state) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users.values()) if (u.gender == 2 && u.money > 0) list.add(u);
        list.sort(Comparator.comparingLong(u -> -u.money));
        return list;
    }

    private static Map<String, Object> diamondRow(State state, List<State.User> rank, State.User u) {
        int n = rank.indexOf(u);
        boolean prize = n >= 0 && n < DIAMOND_PRIZES.length, gained = state.diamondPrizes.contains(u.uid + " " + LocalDate.now());
        Map<String, Object> m = new java.util.LinkedHashMap<>();
        m.put("uid", String.valueOf(u.uid));
        m.put("nickname", u.nickname);
        m.put("avatar", u.avatar);
        m.put("gender", String.valueOf(u.gender));
        m.put("score", String.valueOf(u.money));
        m.put("rank_number", n < 0 ? "" : String.valueOf(n + 1));
        m.put("prize_money", prize ? String.valueOf(DIAMOND_PRIZES[n]) : "");
        m.put("button_click", prize && !gained ? "1" : "0");
        m.put("button_text", !prize ? "未上榜" : gained ? "已领取" : "领取");
        m.put("sign", "");
        m.put("wealth_level", "0");
        m.put("live_level", "0");
        return m;
    }
}
