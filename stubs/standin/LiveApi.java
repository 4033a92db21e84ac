// Stand-in for the app's backend (anchors' live rooms): starting and ending a live, PK, room activities, skills.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/** 开播：在自己的房间里、实名认证过才能开视频直播 */
final class LiveApi {
    private LiveApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("is_pre_auth", c -> state.social.realNames.containsKey(c.me().uid) ? 1 : 0);
        api.on("room/start-live", c -> {
            State.User u = c.me();
            if (!state.social.realNames.containsKey(u.uid)) throw new State.Fail("no_auth", "开播前请先完成实名认证");
            RoomApi.Room r = RoomApi.inRoom(state, u, String.valueOf(u.uid));
            r.type = "live";
            r.onAir = true;
            c.out.put("msg", msg(u, r));
        });
        // 结束直播：房间转回语音房
        api.on("room/end-live", c -> {
            State.User u = c.me();
            RoomApi.Room r = RoomApi.room(state, c.need("id"));
            if (r.id != u.uid) throw new State.Fail("no_power", "没有权限");
            r.type = "voice";
            r.onAir = false;
            r.pkApplyTo = 0;
            c.out.put("msg", msg(u, r));
        });
        pk(api, state);
        // 才艺：主播的才艺单，观众邀请主播表演
        api.infos.key("skill_list", c -> {
            List<Object> list = new ArrayList<>();
            List<String> skills = state.skills.getOrDefault(Infos.who(state, c).uid, List.of());
            for (int i = 0; i < skills.size(); i++)
                if (skills.get(i) != null)
                    list.add(Map.of("skill_id", String.valueOf(i + 1), "content", skills.get(i), "gift_id", "", "gift_num", "1", "gift_name", "", "gift_price", "0", "count", "0"));
            return list;
        });
        // 主播删掉自己的一项才艺（skill_id 为才艺单里的序号，删后留空位，别的序号不变）
        api.on("user/delete-skill", c -> {
            List<String> skills = state.skills.getOrDefault(c.me().uid, new ArrayList<>());
            int i = State.parseInt(c.need("skill_id")) - 1;
            if (i < 0 || i >= skills.size() || skills.get(i) == null) throw new State.Fail("skill_404", "才艺不存在");
            skills.set(i, null);
        });
        // 房主“更多”面板里的 cap_figure 开关（cap_figure_change 的 state 为要设的值），记在 user_setting 的 cap_figure
        api.infos.key("cap_figure_state", c -> String.valueOf(c.me().setting.getOrDefault("cap_figure", 0)));
        api.infos.key("cap_figure_change", c -> {
            c.me().setting.put("cap_figure", "1".equals(c.p("state")) ? 1 : 0);
            return String.valueOf(c.me().setting.get("cap_figure"));
        });
        api.infos.key("is_pk_star", c -> state.pkStars.contains(c.me().uid) ? 1 : 0);
        api.on("room/send-skill-invite", c -> {
            State.User u = c.me();
            RoomApi.Room r = RoomApi.inRoom(state, u, c.need("id"));
            if (state.skills.getOrDefault(r.id, List.of()).stream().allMatch(java.util.Objects::isNull)) throw new State.Fail("no_skill", "主播还没有设置才艺");
            r.skillInvites.add(u.uid);
        });
        api.on("task-log/create", c -> {
            State.User u = c.me();
            if (!"watch_live".equals(c.need("task_id"))) throw new State.Fail("task_404", "任务不存在");
            if (state.watchTaskSeconds == 0 || state.watchTaskDone.contains(u.uid)) throw new State.Fail("task_done", "任务已完成");
            Long since = state.watchingSince.get(u.uid);
            if (since == null || System.currentTimeMillis() - since < state.watchTaskSeconds * 1000L) throw new State.Fail("task_not_finish", "观看时长未达到");
            state.watchTaskDone.add(u.uid);
            u.coins += state.watchTaskCoins;
            c.out.put("gift_item", Map.of("name", "金币", "number", String.valueOf(state.watchTaskCoins), "pic", ""));
        });
    }

    /** 主播 PK：好友邀请与随机匹配、接受、拒绝、取消、退出、助力、贡献榜；各阶段（pk、punish、end）都以 pk_info 发给两边房间 */
    private static void pk(Api api, State state) {
        Timer timer = new Timer("standin-pk", true);
        api.on("live-pk/apply", c -> {
            RoomApi.Room mine = onAir(state, c.me().uid);
            if (mine.pkWith != 0) throw new State.Fail("in_pk", "正在PK中");
            mine.pkPool = c.p("pool");
            if (c.p("uid").isEmpty()) {
                RoomApi.Room other = state.rooms.values().stream().filter(r -> r != mine && r.pkApplyTo == -1 && r.onAir && r.pkPool.equals(mine.pkPool)).findFirst().orElse(null);
                if (other == null) mine.pkApplyTo = -1;
                else startPk(api, state, timer, other, mine);
                c.out.put("timeout", 60);
                return;
            }
            RoomApi.Room to = onAir(state, State.parseInt(c.p("uid")));
            if (to == mine) throw new State.Fail("param_err", "不能邀请自己");
            if (to.pkWith != 0) throw new State.Fail("in_pk", "对方正在PK中");
            if (to.pkInviteOff) throw new State.Fail("pk_refuse", "对方不接受好友PK邀请");
            mine.pkApplyTo = to.id;
            State.User me = c.me();
            Map<String, Object> msg = pkMsg(state, "pk_apply", to);
            msg.putAll(Map.of("from_user", pkUser(me), "to_user", pkUser(state.users.get(to.id)), "timeout", 10));
            api.broker.publish(to.topic(), msg);
            c.out.put("timeout", 10);
        });
        api.on("live-pk/accept", c -> {
            RoomApi.Room mine = onAir(state, c.me().uid), from = state.rooms.get(State.parseInt(c.need("to_uid")));
            if (from == null || from.pkApplyTo != mine.id || !from.onAir) throw new State.Fail("pk_expired", "PK邀请已失效");
            startPk(api, state, timer, from, mine);
        });
        api.on("live-pk/refuse", c -> {
            State.User me = c.me();
            for (RoomApi.Room from : state.rooms.values())
                if (from.pkApplyTo == me.uid) {
                    from.pkApplyTo = 0;
                    Map<String, Object> msg = pkMsg(state, "pk_refuse", from);
                    msg.put("from_user", pkUser(state.users.get(from.id)));
                    api.broker.publish(from.topic(), msg);
                }
        });
        api.on("live-pk/cancel", c -> onAir(state, c.me().uid).pkApplyTo = 0);
        api.on("live-pk/quit", c -> {
            RoomApi.Room mine = onAir(state, c.me().uid), other = state.rooms.get(mine.pkWith);
            if (other == null) throw new State.Fail("not_in_pk", "不在PK中");
            endPk(api, state, mine, other);
        });
        // 观众为主播助力（flower）或砸蛋（egg）：uid 为所在房间，连击数按本场 PK 累计，发到所在房间
        api.on("live-pk/assist", c -> {
            State.User me = c.me();
            RoomApi.Room r = RoomApi.inRoom(state, me, c.need("uid"));
            String type = c.need("type");
            if (r.pkWith == 0 || !"pk".equals(r.pkStage)) throw new State.Fail("not_in_pk", "不在PK中");
            if (!type.equals("flower") && !type.equals("egg")) throw new State.Fail("param_err", "参数错误");
            int combo = r.pkAssists.merge(me.uid + " " + type, Math.max(1, State.parseInt(c.p("count"))), Integer::sum);
            Map<String, Object> msg = pkMsg(state, "pk_assist", r);
            msg.put("data", Map.of("type", type, "uid", String.valueOf(me.uid), "nickname", me.nickname, "avatar", me.avatar,
                    "combo", String.valueOf(combo), "combo_text", "x" + combo));
            api.broker.publish(r.topic(), msg);
        });
        // 本场 PK 的贡献榜：mine 为所在房间（主播为自己的房间），her 为对方房间
        api.on("live-pk/fans-rank", c -> {
            State.User me = c.me();
            RoomApi.Room r = state.rooms.values().stream().filter(x -> x.online.contains(me.uid)).findFirst().orElse(state.rooms.get(me.uid));
            if (r == null || r.pkWith == 0) throw new State.Fail("not_in_pk", "不在PK中");
            c.out.put("mine", fans(state, r));
            c.out.put("her", fans(state, state.rooms.get(r.pkWith)));
        });
        api.on("live-pk/switch", c -> {
            State.User me = c.me();
            RoomApi.Room mine = state.rooms.get(me.uid);
            if (mine == null) mine = RoomApi.open(state, me.uid, "voice", me.nickname + "的房间");
            if (!c.p("status").isEmpty()) mine.pkInviteOff = "0".equals(c.p("status"));
            c.out.put("switch", mine.pkInviteOff ? 0 : 1);
        });
        // 可邀请的好友：关注了的、正在直播的主播
        api.on("live-pk/user-list", c -> {
            State.User me = c.me();
            RoomApi.Room mine = state.rooms.get(me.uid);
            List<Object> list = new ArrayList<>();
            for (int uid : Social.of(state.social.favs, me.uid)) {
                RoomApi.Room r = state.rooms.get(uid);
                if (r == null || !r.onAir) continue;
                State.User u = state.users.get(uid);
                list.add(Map.of("id", String.valueOf(uid), "nickname", u.nickname, "avatar", u.avatar, "age", "", "sign", "",
                        "live_level", 1, "gender", u.gender, "sent", mine != null && mine.pkApplyTo == uid ? 1 : 0));
            }
            c.out.put("data", list);
        });
        // 胜方主播在惩罚阶段领本场的 PK 奖励（pkBonus 金币），一场一次；领后两边房间的 pk_info 带上奖励文字
        api.on("live-pk/get-bonus", c -> {
            State.User me = c.me();
            RoomApi.Room r = RoomApi.room(state, c.need("roomid"));
            if (state.pkBonus == 0 || r.pkWith == 0 || !"punish".equals(r.pkStage)) throw new State.Fail("no_bonus", "没有可领的奖励");
            if (r.id != me.uid || !r.pkWinner.equals(String.valueOf(r.id))) throw new State.Fail("not_winner", "PK获胜的主播才能领取奖励");
            if (state.pkBonusTaken.putIfAbsent(r.id, state.pkBonus) != null) throw new State.Fail("bonus_taken", "奖励已领取");
            me.coins += state.pkBonus;
            c.out.put("red_packet", Map.of("is_open", 1, "type", "pk_bonus", "gain_url", "", "gain_state", 1, "bottom_text", "已存入钱包", "sound_url", "",
                    "items", List.of(Map.of("name", "金币", "number_text", "+" + state.pkBonus, "pic", "")), "progress_items", List.of()));
            publishPk(api, state, r);
        });
        // PK 玩法推荐：标题与玩法说明
        api.on("live-pk/play-options", c -> {
            List<Object> list = new ArrayList<>();
            state.pkPlays.forEach((title, content) -> list.add(Map.of("title", title, "content", content)));
            c.out.put("options", list);
        });
        // PK 战绩：我打完的 PK，新的在前（对方开播中可再邀，已邀过为 sent）；场次、胜场与 PK 得分合计
        api.on("live-pk/history", c -> {
            State.User u = c.me();
            RoomApi.Room mine = state.rooms.get(u.uid);
            List<Object> list = new ArrayList<>();
            long wins = 0, money = 0;
            for (int i = state.pkResults.size() - 1; i >= 0; i--) {
                long[] p = state.pkResults.get(i);
                if (p[0] != u.uid && p[1] != u.uid) continue;
                boolean first = p[0] == u.uid;
                State.User other = state.users.get((int) (first ? p[1] : p[0]));
                RoomApi.Room room = state.rooms.get(other.uid);
                if (p[2] == u.uid) wins++;
                money += first ? p[3] : p[4];
                list.add(Map.of("id", String.valueOf(other.uid), "nickname", other.nickname, "avatar", other.avatar, "status", p[2] == 0 ? 0 : p[2] == u.uid ? 1 : -1,
                        "can_send", room != null && room.onAir ? 1 : 0, "sent", mine != null && mine.pkApplyTo == other.uid ? 1 : 0));
            }
            int page = Math.max(1, State.parseInt(c.p("page"))), size = Math.max(1, State.parseInt(c.p("pageSize")));
            c.out.putAll(Map.of("count_total", list.size(), "count_win", wins, "money", String.valueOf(money), "status", "1",
                    "history", list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size))));
        });
        // 王者 PK：赢满 kingPkWins 场解锁
        api.on("user/can-join-king-pk", c -> c.out.putAll(Map.of("total", state.kingPkWins, "current", pkWins(state, c.me().uid))));
        api.infos.key("pk_season_name", c -> state.pkSeason);
        // 我的 PK 排名：按胜场排有胜场的主播，没有胜场为未上榜
        api.infos.key("rank_pk_info", c -> {
            State.User u = c.me();
            List<Integer> ranked = new ArrayList<>();
            for (long[] p : state.pkResults) if (p[2] != 0 && !ranked.contains((int) p[2])) ranked.add((int) p[2]);
            ranked.sort(Comparator.comparingLong((Integer uid) -> pkWins(state, uid)).reversed());
            Map<String, Object> m = new LinkedHashMap<>(Map.of("uid", String.valueOf(u.uid), "rank", ranked.contains(u.uid) ? String.valueOf(ranked.indexOf(u.uid) + 1) : "未上榜",
                    "avatar", u.avatar, "nickname", u.nickname, "wealth_level", "0", "live_level", "0", "vip_level", u.isVip() ? u.vipLevel : "0",
                    "text", "本赛季胜" + pkWins(state, u.uid) + "场", "button_text", "", "button_click", "0"));
            m.put("click_link", "");
            return m;
        });
        api.on("live-pk/rule", c -> c.out.put("rule", "PK时间" + state.pkSeconds / 60 + "分钟，得分高的一方获胜，输的一方接受惩罚" + state.punishSeconds / 60 + "分钟。"));
    }

    /** PK 开始：pkSeconds 秒后进惩罚阶段，得分高的一方胜（同分为平局 "0"），再 punishSeconds 秒后结束 */
    private static void startPk(Api api, State state, Timer timer, RoomApi.Room a, RoomApi.Room b) {
        a.pkApplyTo = b.pkApplyTo = 0;
        b.pkPool = a.pkPool;
        a.pkWith = b.id;
        b.pkWith = a.id;
        long until = System.currentTimeMillis() + state.pkSeconds * 1000L;
        for (RoomApi.Room r : List.of(a, b)) {
            r.pkScore = 0;
            r.pkFans.clear();
            r.pkAssists.clear();
            r.pkStage = "pk";
            r.pkUntil = until;
            r.pkWinner = "";
            state.pkBonusTaken.remove(r.id);
        }
        publishPk(api, state, a);
        later(state, timer, state.pkSeconds, () -> {
            if (a.pkWith != b.id || !"pk".equals(a.pkStage)) return;
            long punishUntil = System.currentTimeMillis() + state.punishSeconds * 1000L;
            String winner = a.pkScore == b.pkScore ? "0" : String.valueOf(a.pkScore > b.pkScore ? a.id : b.id);
            state.pkResults.add(new long[]{a.id, b.id, State.parseInt(winner), a.pkScore, b.pkScore});
            for (RoomApi.Room r : List.of(a, b)) {
                r.pkStage = "punish";
                r.pkUntil = punishUntil;
                r.pkWinner = winner;
            }
            publishPk(api, state, a);
            later(state, timer, state.punishSeconds, () -> {
                if (a.pkWith == b.id && a.pkUntil == punishUntil) endPk(api, state, a, b);
            });
        });
    }

    private static long pkWins(State state, int uid) {
        return state.pkResults.stream().filter(p -> p[2] == uid).count();
    }

    private static void later(State state, Timer timer, int seconds, Runnable task) {
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                synchronized (state) {
                    task.run();
                }
            }
        }, seconds * 1000L);
    }

    private static void endPk(Api api, State state, RoomApi.Room a, RoomApi.Room b) {
        a.pkWith = b.pkWith = 0;
        a.pkStage = b.pkStage = "";
        for (RoomApi.Room r : List.of(a, b)) api.broker.publish(r.topic(), pkInfo(state, r, r == a ? b : a, "end"));
    }

    /** 当前阶段的 pk_info 发给 r 与对方两个房间 */
    private static void publishPk(Api api, State state, RoomApi.Room r) {
        RoomApi.Room other = state.rooms.get(r.pkWith);
        api.broker.publish(r.topic(), pkInfo(state, r, other, r.pkStage));
        api.broker.publish(other.topic(), pkInfo(state, other, r, r.pkStage));
    }

    /** PK 阶段里送给主播的礼物算主播的得分，送礼人记入本场贡献 */
    static void gift(Api api, State state, RoomApi.Room r, State.User from, State.User to, long coins) {
        if (r.pkWith == 0 || !"pk".equals(r.pkStage) || to.uid != r.id) return;
        r.pkScore += coins;
        r.pkFans.merge(from.uid, coins, Long::sum);
        publishPk(api, state, r);
    }

    /** 发到 r 房间的 pk_info（PKInfo 的形状，字段在消息顶层）：info1 为本房间，info2 为对方；时长为本阶段所剩秒数 */
    private static Map<String, Object> pkInfo(State state, RoomApi.Room r, RoomApi.Room other, String stage) {
        Map<String, Object> msg = pkMsg(state, "pk_info", r);
        int left = (int) Math.max(0, (r.pkUntil - System.currentTimeMillis()) / 1000);
        msg.putAll(Map.of("stage", stage, "pk_type", "skill".equals(r.pkPool) ? 3 : 1, "pk_time", "pk".equals(stage) ? left : 0, "punish_time", "punish".equals(stage) ? left : 0,
                "winner", r.pkWinner, "info1", side(state, r), "info2", side(state, other)));
        // 有奖励时带奖励图；胜方领过后带领到的金币
        Long taken = state.pkBonusTaken.get(State.parseInt(r.pkWinner));
        msg.put("bonus_pic", state.pkBonus == 0 ? "" : "pk/bonus.png");
        msg.put("bonus_text", taken == null ? "" : "奖励" + taken + "金币");
        return msg;
    }

    private static Map<String, Object> side(State state, RoomApi.Room r) {
        Map<String, Object> user = pkUser(state.users.get(r.id));
        user.put("room_cover", r.cover);
        user.put("live_code", "stream_" + r.id);
        List<String> avatars = new ArrayList<>();
        for (Map<String, Object> fan : fans(state, r)) if (avatars.size() < 3) avatars.add((String) fan.get("avatar"));
        return Map.of("score", r.pkScore, "topic", List.of(r.topic()), "avatars", avatars, "user", user);
    }

    /** 本场 PK 给 r 的主播送礼的人，贡献多的在前（MVPList.UserBean 的形状） */
    private static List<Map<String, Object>> fans(State state, RoomApi.Room r) {
        List<Map<String, Object>> list = new ArrayList<>();
        r.pkFans.entrySet().stream().sorted(Map.Entry.<Integer, Long>comparingByValue(Comparator.reverseOrder())).forEach(e -> {
            State.User u = state.users.get(e.getKey());
            list.add(Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar, "score", String.valueOf(e.getValue())));
        });
        return list;
    }

    private static Map<String, Object> pkUser(State.User u) {
        return new LinkedHashMap<>(Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar));
    }

    private static Map<String, Object> pkMsg(State state, String type, RoomApi.Room r) {
        return new LinkedHashMap<>(Map.of("type", type, "room_id", String.valueOf(r.id), "msg_id", type + "_" + state.nextId()));
    }

    /** uid 的房间，须在视频直播中 */
    private static RoomApi.Room onAir(State state, int uid) {
        RoomApi.Room r = state.rooms.get(uid);
        if (r == null || !r.onAir) throw new State.Fail("not_live", "主播未开播");
        return r;
    }

    /** room/in 里直播间的部分：房间活动图标（本服务没有活动网页）、主播可发起 PK、心愿 */
    static void roomIn(State state, State.User u, RoomApi.Room r, Map<String, Object> out) {
        out.put("room_icon_list", List.of());
        out.put("show_pk", r.id == u.uid ? "1" : "0");
        out.put("show_wish", 1);
        out.put("wish", RoomPlayApi.wish(state, r.id));
        if (r.pkWith != 0) out.put("pk_info", pkInfo(state, r, state.rooms.get(r.pkWith), r.pkStage));
        // 看直播任务：从进入别人的直播间算起
        if (r.id == u.uid || !r.onAir || state.watchTaskSeconds == 0 || state.watchTaskDone.contains(u.uid)) return;
        state.watchingSince.put(u.uid, System.currentTimeMillis());
        out.put("watch_live_task", Map.of("id", "watch_live", "type_number", state.watchTaskSeconds, "user_current_number", 0, "is_finish", "0", "prize_icon", ""));
    }

    /** 开播 / 下播后房间的样子，Msg 的形状 */
    private static Map<String, Object> msg(State.User u, RoomApi.Room r) {
        return Map.of("data", Map.of("view_count", String.valueOf(r.views),
                "user", Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "room_type", r.type, "room_chat_topic", List.of(r.topic()))));
    }
}
