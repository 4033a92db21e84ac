// Stand-in for the app's backend (home tabs and discovery): skin top bar, near list, live list, search, rank, tasks, pop-ups.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 首页与发现区的接口与 user/info 键 */
final class HomeApi {
    /** 列表每页条数 */
    static final int PAGE = 20;

    /** 最近这么久内有过心跳算在线 */
    static final long ONLINE_MS = 60_000;
    /** 附近页的筛选标签：名字 → 标签文字 */
    static final Map<String, String> NEAR_TABS = new LinkedHashMap<>(Map.of("distance", "附近"));

    /** 直播页的分类：名字（live/list 的 type）→ 标签文字 */
    static final Map<String, String> LIVE_TABS = Map.of("live", "视频直播");

    static {
        NEAR_TABS.put("online", "在线");
    }

    private HomeApi() {
    }

    static void register(Api api) {
        State state = api.state;
        // 附近的人：除自己和官方号（客服、系统通知，无手机号）外的用户，新注册的在前；online 标签只列在线的；search 时为昵称含它或 ID 等于它的用户；is_accost_city 为是否已给他发过消息
        api.infos.key("near", c -> {
            State.User me = c.me();
            List<Object> list = new ArrayList<>();
            for (State.User u : page(nearUsers(state, me, c.p("type"), c.p("search").trim()), State.parseInt(c.p("page")))) {
                Map<String, Object> m = new LinkedHashMap<>();
                m.put("uid", String.valueOf(u.uid));
                m.put("nickname", u.nickname);
                m.put("avatar", u.avatar);
                m.put("gender", u.gender);
                m.put("is_online", online(u) ? "1" : "0");
                m.put("in_room", "0");
                m.put("is_accost_city", wrote(state, me, u) ? "1" : "0");
                m.put("accost_msg_content", FATE_TEXT);
                list.add(m);
            }
            return list;
        });
        // 搜索页的“看过的直播”：最近看过的在前，每个房间一次
        api.infos.key("live_list_history", c -> {
            List<Integer> seen = new ArrayList<>(new java.util.LinkedHashSet<>(reversed(state.roomVisits.getOrDefault(c.me().uid, List.of()))));
            List<Object> list = new ArrayList<>();
            for (int id : page(seen, State.parseInt(c.p("page")))) {
                RoomApi.Room r = state.rooms.get(id);
                if (r != null) list.add(Map.of("uid", String.valueOf(r.id), "nickname", state.users.get(r.id).nickname, "avatar", state.users.get(r.id).avatar,
                        "in_room", r.live ? String.valueOf(r.id) : "0", "is_in_live", r.live ? "1" : "0", "is_accost_city", wrote(state, c.me(), state.users.get(r.id)) ? "1" : "0"));
            }
            return list;
        });
        api.infos.key("near_count", c -> String.valueOf(nearUsers(state, c.me(), "distance", "").size()));
        // 签到：今天签过为 is_check_in=1；连签天数按昨天是否签过接续，7 天一轮
        api.on("task/check-in-info", c -> {
            State.User me = c.me();
            List<java.time.LocalDate> days = state.checkIns.getOrDefault(me.uid, List.of());
            boolean today = days.contains(java.time.LocalDate.now());
            int streak = streak(days);
            List<Object> list = new ArrayList<>();
            int cycle = today ? (streak - 1) % 7 + 1 : streak % 7;
            for (int i = 0; i < 7; i++) list.add(Map.of("check_in_status", i < cycle ? 1 : 0, "title", "第" + (i + 1) + "天",
                    "prize", Map.of("prize_name", state.checkInCoins[i] + "金币", "prize_icon", "", "draw_prize_icon", "", "prize_value", String.valueOf(state.checkInCoins[i]))));
            c.out.put("data", Map.of("is_check_in", today ? 1 : 0, "check_in_day", String.valueOf(streak), "check_in_list", list));
        });
        api.on("task/check-in", c -> {
            State.User me = c.me();
            List<java.time.LocalDate> days = state.checkIns.computeIfAbsent(me.uid, k -> new ArrayList<>());
            if (days.contains(java.time.LocalDate.now())) throw new State.Fail("checked_in", "今天已经签到过了");
            days.add(java.time.LocalDate.now());
            int streak = streak(days), coins = state.checkInCoins[(streak - 1) % 7];
            me.coins += coins;
            c.out.put("data", Map.of("check_in_day", String.valueOf(streak), "prize", List.of(Map.of("prize_icon", "", "prize_title", coins + "金币", "prize_intro", "已存入钱包"))));
        });
        // 首页弹窗队列：各弹窗按条件是否弹；pop/notify 记下已弹过的
        api.on("pop/list", c -> {
            State.User me = c.me();
            List<Object> wallet = StoreApi.pops(state, me, c.p("position"));
            if (wallet != null) {
                c.out.put("data", wallet);
                return;
            }
            state.events.add("pop/list " + me.uid + " " + System.currentTimeMillis());
            Set<String> shown = state.popsShown.getOrDefault(me.uid, Set.of());
            List<Object> list = new ArrayList<>();
            Map<String, Object> vip = pop("VipExpire", me.vipUntil > 0 && !me.isVip() && !shown.contains(popKey(me, "VipExpire")), "[]");
            vip.put("title", "会员已过期");
            vip.put("text", "续费会员，特权继续享");
            list.add(vip);
            list.add(pop("CheckIn", !state.checkIns.getOrDefault(me.uid, List.of()).contains(java.time.LocalDate.now()), ""));
            List<Object> fates = new ArrayList<>();
            for (State.User u : state.users.values())
                if (u != me && me.gender != 0 && u.gender != 0 && u.gender != me.gender && !wrote(state, me, u) && fates.size() < 6)
                    fates.add(Map.of("uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar, "gender", String.valueOf(u.gender), "age", "", "tips", ""));
            Map<String, Object> accost = pop("ChatAccost", fates.size() >= 2 && !shown.contains(popKey(me, "ChatAccost")),
                    Map.of("content", FATE_TEXT, "can_show", 1, "tips", "今日缘分降临", "button_tips", "每人" + state.textPrice + "金币", "user_list", fates));
            accost.put("label", "今日缘分");
            accost.put("text", "有" + fates.size() + "位新朋友在等你打招呼");
            list.add(accost);
            // 新人礼包：注册时放进背包的礼物
            List<Object> gifts = new ArrayList<>();
            state.newUserGifts.forEach((id, n) -> {
                Map<String, Object> g = ChatGiftApi.gift(state, id);
                gifts.add(Map.of("icon", g.get("filename"), "text", g.get("name") + "×" + n));
            });
            Map<String, Object> newUser = pop("FirstRegister", me.isNew == 1 && !shown.contains("FirstRegister"), gifts);
            newUser.put("text", "注册就送，礼物已放进你的背包");
            list.add(newUser);
            // 视频邀请（男用户）：App 见到就定时问 room/pop-video-chat，队列到此为止
            list.add(pop("VideoInvite", me.gender == 1, "[]"));
            c.out.put("data", list);
        });
        api.on("pop/notify", c -> state.popsShown.computeIfAbsent(c.me().uid, k -> new java.util.HashSet<>()).add(popKey(c.me(), c.need("name"))));
        // 皮肤位置的打点（如签到弹窗关闭时 index.pop.0）
        api.on("system/skin-mark", c -> state.events.add("system/skin-mark " + c.me().uid + " " + c.need("position") + " " + System.currentTimeMillis()));
        // 广告位的横幅，点开网页
        api.on("system/banner", c -> {
            c.me();
            String code = c.p("code");
            List<Object> full = new ArrayList<>();
            state.banners.getOrDefault(code, Map.of()).forEach((img, link) -> full.add(Map.of("id", String.valueOf(full.size() + 1), "code", code, "content", img,
                    "location_position", "full", "custom", Map.of("action", "url", "params", Map.of("link", link)))));
            c.out.put("data", Map.of("full", full, "ad_nums", full.size(), "live_banner_index", 0));
        });
        // 今日缘分：给选中的人各发一条打招呼，每条扣私信价；金币不够时发到哪算哪，回 err_code no_coin
        api.on("coin/fate-accost-v2", c -> {
            State.User me = c.me();
            List<String> sent = new ArrayList<>();
            List<Object> msgs = new ArrayList<>();
            for (String id : c.need("uids").split(",")) {
                State.User to = state.user(id);
                if (to == me || sent.contains(id)) continue;
                if (me.coins < state.textPrice) {
                    c.out.put("err_code", "no_coin");
                    c.out.put("err_msg", "金币不足，请先充值");
                    break;
                }
                me.coins -= state.textPrice;
                Map<String, Object> m = api.message(me, to, FATE_TEXT);
                state.messages.add(m);
                msgs.add(m);
                sent.add(id);
            }
            c.out.put("accost_uid", sent);
            c.out.put("content", FATE_TEXT);
            c.out.put("msg_data", msgs);
            c.out.put("msg2_data", List.of());
        });
        // 新手任务：完成与否由用户的数据算出；领取先回红包（task/draw），拆开（task/gain）才入账
        api.infos.key("new_user_task_list", c -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : TASKS) list.add(task(state, c.me(), t));
            return list;
        });
        api.infos.key("new_user_task_info", c -> {
            for (String[] t : TASKS) if (!gained(state, c.me(), t[0])) return task(state, c.me(), t);
            return Map.of("can_show", "0", "is_finish", "2", "code", "", "title", "", "action", "", "get_url", "", "button_text", "");
        });
        api.infos.key("new_female_user_task_time_line", c -> Map.of("rmb", String.format("%.2f", c.me().money / 100.0), "money", c.me().money));
        api.on("task/draw", c -> {
            State.User me = c.me();
            String[] t = taskOf(c.need("code"));
            if (gained(state, me, t[0])) throw new State.Fail("task_gained", "奖励已领取");
            if (!finished(state, me, t[0])) throw new State.Fail("task_not_finish", "任务还没完成");
            state.tasksDrawn.computeIfAbsent(me.uid, k -> new java.util.HashSet<>()).add(t[0]);
            c.out.put("type", "red_packet_income");
            c.out.put("data", Map.of("is_open", "0", "income_text", t[3], "unit_text", "积分", "close_title", t[1] + "奖励", "bottom_text", "", "bottom_intro", "",
                    "intro", "", "gain_url", "/task/gain?code=" + t[0], "sound_url", "", "title", t[1]));
        });
        api.on("task/gain", c -> {
            State.User me = c.me();
            String[] t = taskOf(c.need("code"));
            if (!state.tasksDrawn.getOrDefault(me.uid, Set.of()).remove(t[0])) throw new State.Fail("task_not_draw", "红包不存在");
            state.tasksGained.computeIfAbsent(me.uid, k -> new java.util.HashSet<>()).add(t[0]);
            me.money += Long.parseLong(t[3]);
        });
        // 小游戏：列表来自 State.miniGames；快速游戏找在玩该游戏、人最多的开播房间，没有时 room_id 为 "0"
        api.infos.key("show_live_center_game_list", c -> state.miniGames.isEmpty() ? "0" : "1");
        api.infos.key("mini_game_list", c -> {
            List<Object> list = new ArrayList<>();
            state.miniGames.forEach((type, title) -> list.add(Map.of("type", type, "title", title, "icon", "", "link", "")));
            return list;
        });
        api.on("game/quick-game", c -> {
            c.me();
            String type = c.need("type");
            if (!state.miniGames.containsKey(type)) throw new State.Fail("game_not_exist", "游戏不存在");
            RoomApi.Room room = state.rooms.values().stream().filter(r -> r.live && type.equals(r.game)).max(Comparator.comparingInt(r -> r.online.size())).orElse(null);
            c.out.put("room_id", room == null ? "0" : String.valueOf(room.id));
            if (room == null) c.out.put("intro", "暂时没有在玩" + state.miniGames.get(type) + "的房间，自己开一个吧");
        });
        // 速配：在线的异性里，心跳最近的一位；没有时不回 uid
        api.on("room/dating-user-list", c -> {
            List<Object> list = new ArrayList<>();
            for (State.User u : daters(state, c.me())) list.add(Map.of("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender));
            c.out.put("data", list);
        });
        api.on("room/join-dating-rand", c -> {
            State.User me = c.me();
            daters(state, me).stream().max(Comparator.comparingLong(u -> u.lastBeat)).ifPresent(u -> {
                state.datingMatches.add(me.uid + " " + u.uid);
                c.out.put("uid", u.uid);
                c.out.put("nickname", u.nickname);
                c.out.put("avatar", u.avatar);
            });
        });
        api.infos.key("dating_scroll", c -> {
            List<String> list = new ArrayList<>();
            for (String m : reversed(state.datingMatches)) {
                String[] p = m.split(" ");
                if (list.size() < 10) list.add(state.users.get(Integer.parseInt(p[0])).nickname + " 和 " + state.users.get(Integer.parseInt(p[1])).nickname + " 匹配成功");
            }
            return list;
        });
        api.infos.key("video_chat_jia_text", c -> state.videoPrice + "金币/分钟");
        api.infos.key("voice_chat_jia_text", c -> state.voicePrice + "金币/分钟");
        api.infos.key("magisk_state", c -> c.me().setting.getOrDefault("magisk", 0));
        api.infos.key("magisk_change", c -> {
            c.me().setting.put("magisk", State.parseInt(c.p("open_magisk")) == 1 ? 1 : 0);
            return c.me().setting.get("magisk");
        });
        // 视频速配卡片：可速配的人轮流出，接上一张之后的那位；没有人时 id 为 0
        api.on("room/join-dating", c -> {
            State.User me = c.me();
            List<State.User> list = daters(state, me);
            int last = state.datingShown.getOrDefault(me.uid, 0), i = 0;
            while (i < list.size() && list.get(i).uid <= last) i++;
            State.User u = list.isEmpty() ? null : list.get(i % list.size());
            if (u == null) {
                c.out.put("id", 0);
                return;
            }
            state.datingShown.put(me.uid, u.uid);
            c.out.putAll(Map.of("id", u.uid, "home_id", 0, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "age", 0,
                    "is_fav", Social.of(state.social.favs, me.uid).contains(u.uid) ? "1" : "0", "dating_cover", u.avatar,
                    "video_chat_price", state.videoPrice, "video_chat_jia_text", state.videoPrice + "金币/分钟"));
            c.out.putAll(Map.of("city", "", "job", "", "sign", "", "detail_height", "", "country", "", "dating_play_url", "", "dating_ann", "",
                    "dating_server_topic", List.of(), "video_chat_free_times", 0, "can_free_chat", 0));
        });
        // user-fav/create（关注）在 SocialApi
        // 直播大厅：该分类下开播中的直播间（hot 为全部，live 为开着视频直播的），在线人数多的在前；fresh 为新人主播
        api.on("live/list", c -> {
            c.me();
            List<Object> list = page(rooms(state, c.p("type")), State.parseInt(c.p("page")));
            c.out.put("data", Map.of("list", list, "fresh", rooms(state, "fresh")));
        });
        api.on("live/broadcast-list", c -> {
            c.me();
            c.out.put("data", Map.of("list", reversed(state.liveNews)));
        });
    }

    private static List<State.User> nearUsers(State state, State.User me, String type, String search) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users.values())
            if (u != me && !u.phone.isEmpty() && (!"online".equals(type) || online(u)) && (search.isEmpty() || u.nickname.contains(search) || search.equals(String.valueOf(u.uid))))
                list.add(0, u);
        return list;
    }

    /** 新手任务：code、标题、去完成的动作、奖励积分 */
    static final String[][] TASKS = {{"bind_phone", "绑定手机号", "bind_phone", "100"}, {"edit_info", "上传头像", "edit_info", "200"},
            {"accost", "和附近的人打个招呼", "index_city", "300"}};

    static String[] taskOf(String code) {
        for (String[] t : TASKS) if (t[0].equals(code)) return t;
        throw new State.Fail("task_not_exist", "任务不存在");
    }

    static boolean finished(State state, State.User u, String code) {
        switch (code) {
            case "bind_phone":
                return u.phone != null && !u.phone.isEmpty();
            case "edit_info":
                return !u.avatar.isEmpty();
            default:
                return state.messages.stream().anyMatch(m -> String.valueOf(u.uid).equals(m.get("uid")));
        }
    }

    static boolean gained(State state, State.User u, String code) {
        return state.tasksGained.getOrDefault(u.uid, Set.of()).contains(code);
    }

    /** 任务一条：is_finish 0 未完成、1 可领、2 已领 */
    static Map<String, Object> task(State state, State.User u, String[] t) {
        String finish = gained(state, u, t[0]) ? "2" : finished(state, u, t[0]) ? "1" : "0";
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", t[0]);
        m.put("code", t[0]);
        m.put("title", t[1]);
        m.put("intro", "奖励" + t[3] + "积分");
        m.put("money", t[3]);
        m.put("action", t[2]);
        m.put("is_finish", finish);
        m.put("button_type", finish.equals("0") ? "3" : finish.equals("1") ? "4" : "6");
        m.put("button_text", finish.equals("1") ? "领取" : "");
        m.put("get_url", finish.equals("1") ? "/task/draw?code=" + t[0] : "");
        m.put("can_show", "1");
        m.put("url", "");
        return m;
    }

    static final String FATE_TEXT = "你好呀，很高兴认识你";

    /** 弹窗弹过的记法：会员过期按到期时刻、今日缘分按日子，其余按名字 */
    static String popKey(State.User u, String name) {
        if ("VipExpire".equals(name)) return name + ":" + u.vipUntil;
        if ("ChatAccost".equals(name)) return name + ":" + java.time.LocalDate.now();
        return name;
    }

    /** 到最近一次签到为止的连签天数；最近一次早于昨天时为 0 */
    static int streak(List<java.time.LocalDate> days) {
        java.time.LocalDate d = java.time.LocalDate.now();
        if (!days.contains(d)) d = d.minusDays(1);
        int n = 0;
        while (days.contains(d)) {
            n++;
            d = d.minusDays(1);
        }
        return n;
    }

    static Map<String, Object> pop(String name, boolean show, Object list) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("name", name);
        m.put("is_show", show ? 1 : 0);
        m.put("action", Map.of("price", 0));
        m.put("auto_hidden", 0);
        m.put("button", "");
        m.put("icon", "");
        m.put("label", "");
        m.put("list", list);
        m.put("sort", 0);
        m.put("text", "");
        m.put("title", "");
        return m;
    }

    /** 可速配的人：在线、与我异性（我未设性别时不限） */
    static List<State.User> daters(State state, State.User me) {
        List<State.User> list = new ArrayList<>();
        for (State.User u : state.users.values())
            if (u != me && online(u) && (me.gender == 0 || u.gender != me.gender)) list.add(u);
        return list;
    }

    static <T> List<T> reversed(List<T> list) {
        List<T> r = new ArrayList<>(list);
        java.util.Collections.reverse(r);
        return r;
    }

    static boolean online(State.User u) {
        return System.currentTimeMillis() - u.lastBeat < ONLINE_MS;
    }

    static boolean wrote(State state, State.User from, State.User to) {
        return state.messages.stream().anyMatch(m -> String.valueOf(from.uid).equals(m.get("uid")) && String.valueOf(to.uid).equals(m.get("to_uid")));
    }

    /** 皮肤菜单的子标签：附近页的筛选标签，直播页的分类 */
    static List<Object> children(String menu) {
        List<Object> list = new ArrayList<>();
        Map<String, String> tabs = "near".equals(menu) ? NEAR_TABS : "live".equals(menu) ? LIVE_TABS : Map.of();
        tabs.forEach((name, label) -> list.add(Map.of("pick", list.isEmpty() ? "1" : "0", "name", name, "children", List.of(),
                "style", Map.of("label", label, "icon", "", "icon_label", "", "text_normal_color", "#999999",
                        "background_normal_color", "#00000000", "text_selected_color", "#333333"))));
        return list;
    }

    private static List<Object> rooms(State state, String type) {
        List<Object> list = new ArrayList<>();
        state.rooms.values().stream().filter(r -> r.live && ("hot".equals(type) || "live".equals(type) && r.onAir || r.lists.contains(type))).sorted(Comparator.comparingInt(r -> -r.online.size()))
                .forEach(r -> list.add(room(state, r)));
        return list;
    }

    static Map<String, Object> room(State state, RoomApi.Room r) {
        State.User u = state.users.get(r.id);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(r.id));
        m.put("roomid", String.valueOf(r.id));
        m.put("uid", String.valueOf(r.id));
        // 列表的 nickname 是房间标题（应用的 LiveList2Model 示例："nickname":"房间标题"）
        m.put("nickname", r.title);
        m.put("avatar", u.avatar);
        m.put("gender", String.valueOf(u.gender));
        m.put("room_cover", r.cover.isEmpty() ? u.avatar : r.cover);
        m.put("room_enter_cover", r.enterCover);
        m.put("online_count", String.valueOf(r.online.size()));
        m.put("view_count", String.valueOf(r.views));
        return m;
    }

    /** 第 page 页（从 1 起） */
    static <T> List<T> page(List<T> all, int page) {
        int from = Math.max(0, page - 1) * PAGE;
        return from >= all.size() ? List.of() : all.subList(from, Math.min(all.size(), from + PAGE));
    }

    /** 皮肤菜单的 index_data：热门页显示走马灯与新人主播 */
    static Map<String, Object> indexData(String menu) {
        if (!"hot".equals(menu)) return Map.of();
        return Map.of("broadcast_list", Map.of("name", "broadcast_list", "is_show", 1, "index", 0),
                "newcomer", Map.of("name", "newcomer", "is_show", 1, "index", 1));
    }

    /** 皮肤顶栏：每项点开网页 */
    static List<Object> topBars(Map<String, String> links) {
        List<Object> list = new ArrayList<>();
        links.forEach((name, link) -> list.add(Map.of("name", name, "is_show", 1, "is_show_text", "",
                "style", Map.of("label", name, "icon", "", "icon_label", "", "text_normal_color", "#999999",
                        "background_normal_color", "#00000000", "text_selected_color", "#333333"),
                "action", Map.of("action_type", "click", "type", "url", "title", name, "params", Map.of("link", link, "is_open", 0)))));
        return list;
    }
}
