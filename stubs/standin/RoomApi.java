// Stand-in for the app's backend (voice and live rooms): room list, entering and leaving, passwords, the next room.
package standin;

import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 房间号即房主 uid；房间在 State.rooms，在线的人、密码都由请求算出 */
public final class RoomApi {
    public static final class Room {
        public final int id;
        public String type, title, notice = "", password = "", cover = "", enterCover = "";
        /** 在房间里的 uid，按进入先后 */
        public final Set<Integer> online = new LinkedHashSet<>();
        public int views;
        /** 麦位 1..8 上的 uid（0 为空）、是否禁麦、是否封麦；排麦的 uid；是否开排麦 */
        public final int[] seats = new int[9], mute = new int[9], closed = new int[9];
        public final Set<Integer> queue = new LinkedHashSet<>(), admins = new LinkedHashSet<>(), shutUp = new LinkedHashSet<>(), kicked = new LinkedHashSet<>();
        /** 把房间缩成悬浮窗、仍在房间里的 uid */
        public final Set<Integer> minimised = new LinkedHashSet<>();
        public boolean queueOpen;
        /** 发到房间话题的消息 */
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** 直播大厅里所在的分类（beauty、fresh…；hot 列出全部开播中的）；是否开播中；在玩的小游戏 type，没有为 "" */
        public final Set<String> lists = new LinkedHashSet<>();
        public boolean live = true;
        public String game = "";
        /** 公告正文；分类标签（TAGS 之一，没有为 ""） */
        public String noticeContent = "", tag = "";

        Room(int id, String type, String title) {
            this.id = id;
            this.type = type;
            this.title = title;
        }

        String topic() {
            return "room/" + id;
        }

        /** 房主开着视频直播（room/start-live 到 room/end-live） */
        public boolean onAir;
        /** PK：邀请了的房间（-1 为随机匹配中，0 没有）；在 PK 的对方房间（0 没有）；本场得分；不接受好友邀请 */
        public int pkApplyTo, pkWith;
        public long pkScore;
        public boolean pkInviteOff;
        /** 随机匹配的池（才艺 PK 为 "skill"，其余 ""），两边在同一池才配对；才艺 PK 的 pk_type 为 3 */
        public String pkPool = "";
        /** 本场 PK 的阶段（pk、punish，不在 PK 为 ""）、阶段结束的时刻、胜方（房间号，平局 "0"）；送礼人 uid → 贡献；"uid 助力类型" → 连击数 */
        public String pkStage = "", pkWinner = "";
        public long pkUntil;
        public final Map<Integer, Long> pkFans = new LinkedHashMap<>();
        public final Map<String, Integer> pkAssists = new LinkedHashMap<>();
        /** 邀请过房主表演才艺的 uid */
        public final Set<Integer> skillInvites = new LinkedHashSet<>();
        /** 被邀请上麦、还没上麦的 uid → 邀请的麦位（0 由服务器挑）；房主开 / 关的连麦状态（room/on-talk 为 1） */
        public final Map<Integer, Integer> invited = new LinkedHashMap<>();
        public int talkState;
    }

    /** 房间动作：id、图、时长（毫秒）；id 2 到 5 是应用里的小游戏，这里不发 */
    static final List<Map<String, String>> MOTIONS = List.of(Map.of("id", "1", "cover", "motion/1.webp", "length", "3000"),
            Map.of("id", "6", "cover", "motion/6.webp", "length", "2000"));

    /** 语音包：id、名称、介绍、价格（金币）、是否会员专用 */
    static final List<Map<String, Object>> EFFECTS = List.of(Map.of("id", "1", "name", "鼓掌", "intro", "啪啪啪", "price", 0, "vip", false),
            Map.of("id", "2", "name", "欢呼", "intro", "全场欢呼", "price", 20, "vip", false),
            Map.of("id", "3", "name", "烟花", "intro", "会员专享", "price", 0, "vip", true));

    /** 按钮状态：1 须开会员，2 须购买，0 可用 */
    private static String effectState(State state, State.User u, Map<String, Object> e) {
        if ((boolean) e.get("vip") && !u.isVip()) return "1";
        return (int) e.get("price") > 0 && !state.voiceEffects.getOrDefault(u.uid, Set.of()).contains(e.get("id")) ? "2" : "0";
    }

    private static Map<String, Object> effect(String id) {
        return EFFECTS.stream().filter(e -> e.get("id").equals(id)).findFirst().orElseThrow(() -> new State.Fail("param_err", "语音包不存在"));
    }

    /** 房主可选的房间分类 */
    static final List<String> TAGS = List.of("交友", "唱歌", "情感", "游戏");

    private RoomApi() {
    }

    /** 测试与开播用：房主 uid 开一个 voice / live 房间 */
    public static Room open(State state, int uid, String type, String title) {
        state.user(String.valueOf(uid));
        Room r = new Room(uid, type, title);
        state.rooms.put(uid, r);
        return r;
    }

    static void register(Api api) {
        State state = api.state;
        // live/list（直播大厅）在 HomeApi
        api.on("room/in", c -> {
            State.User u = c.me();
            // 进自己的房间即开房：没有时新建，room_type=live 为开直播
            if (State.parseInt(c.need("id")) == u.uid && !state.rooms.containsKey(u.uid))
                open(state, u.uid, "live".equals(c.p("room_type")) ? "live" : "voice", u.nickname + "的房间");
            Room r = room(state, c.need("id"));
            if (r.kicked.contains(u.uid)) throw new State.Fail("kicked", "你已被踢出该房间");
            if (r.id != u.uid && !r.password.isEmpty() && !r.password.equals(c.p("password")))
                throw new State.Fail(c.p("password").isEmpty() ? "need_password" : "password_error", c.p("password").isEmpty() ? "该房间需要密码" : "密码错误");
            for (Room other : state.rooms.values()) other.online.remove(u.uid);
            r.minimised.remove(u.uid);
            if (r.online.add(u.uid)) r.views++;
            if (r.id != u.uid) state.roomVisits.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(r.id);
            State.User host = state.users.get(r.id);
            c.out.putAll(Map.of("id", r.id, "room_type", r.type, "room_title", r.title, "room_notice", r.notice,
                    "room_lock", r.password.isEmpty() ? "0" : "1", "room_chat_topic", List.of(r.topic()),
                    "nickname", host.nickname, "avatar", host.avatar, "view_count", String.valueOf(r.views), "room_enter_cover", r.enterCover));
            c.out.put("room_cover", r.cover);
            c.out.put("tag", r.tag.isEmpty() ? List.of() : List.of(r.tag));
            c.out.put("room_in_content", "{}");
            // 本服务没有幸运礼物与送礼引导
            c.out.put("lucky_star", Map.of("is_show", 0));
            c.out.put("send_free_gift_guide", Map.of("is_show", 0));
            c.out.put("queue", r.queueOpen ? 1 : 0);
            c.out.put("room_talk_state", r.talkState);
            c.out.put("room_msg_history", history(r));
            c.out.put("user", Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "is_stealth", String.valueOf(u.setting.get("stealth"))));
            LiveApi.roomIn(state, u, r, c.out);
            SocialApi.roomIn(state, u, r, c.out);
        });
        // 房间榜（type=income）：this-hour 为本小时、province 为今天同省房主的房间，按房间里收到的礼物金币排；列表末尾是所问房间自己
        api.on("rank/list", c -> {
            c.me();
            Room of = room(state, c.need("room_id"));
            boolean hour = "this-hour".equals(c.need("name"));
            List<Room> ranked = ranked(state, of, hour);
            List<Object> list = new ArrayList<>();
            for (Room r : ranked) list.add(rankRow(state, r, ranked, hour));
            Map<String, Object> mine = rankRow(state, of, ranked, hour);
            list.add(mine);
            c.out.putAll(Map.of("type", "income", "name", c.p("name"), "intro_name", "榜单规则", "intro", "按房间收到的礼物金币排名",
                    "click_link", "", "show_level", "1", "inner_link", "", "list", list, "user", mine));
        });
        // 房间心跳（created_in_id 为房间号，已不在的房间没有）：小时榜与省日榜名次、房主所在省
        api.infos.key("room_hour_rank_text", c -> rankText(state, c, true));
        api.infos.key("room_province_day_rank_text", c -> rankText(state, c, false));
        api.infos.key("room_province_zone", c -> state.rooms.containsKey(State.parseInt(c.p("created_in_id"))) ? province(state, State.parseInt(c.p("created_in_id"))) : "");
        // 分享房间（uid 为房间号）：房间名、房主与房间页的链接
        api.infos.key("share_info", c -> {
            Room r = room(state, c.need("uid"));
            State.User host = state.users.get(r.id);
            return Map.of("title", r.title, "intro", host.nickname + "正在房间里，快来一起聊", "link", "https://" + StandIn.ASSET_HOST + "/h5/room.html?id=" + r.id,
                    "image", host.avatar.isEmpty() ? "" : "https://" + StandIn.ASSET_HOST + "/" + host.avatar);
        });
        api.on("room/voice-check-pwd", c -> {
            c.me();
            Room r = room(state, c.need("id"));
            if (!r.password.equals(c.p("password"))) throw new State.Fail("password_error", "密码错误");
        });
        api.on("room/out", c -> {
            State.User u = c.me();
            Room r = room(state, c.need("id"));
            r.online.remove(u.uid);
            r.minimised.remove(u.uid);
            int seat = seatOf(r, u.uid);
            if (seat != 0 || r.queue.remove(u.uid)) {
                r.seats[seat] = 0;
                micChanged(api, state, r);
            }
        });
        api.on("room/window-mini", c -> {
            State.User u = c.me();
            inRoom(state, u, c.need("room_id")).minimised.add(u.uid);
        });
        api.on("room/next", c -> {
            c.me();
            List<Room> rooms = new ArrayList<>(state.rooms.values());
            int i = rooms.indexOf(room(state, c.need("id")));
            Room next = rooms.get((i + 1) % rooms.size());
            c.out.put("id", String.valueOf(next.id));
            c.out.put("room_enter_cover", next.enterCover);
        });
        api.on("room/talk-user-list", c -> {
            c.me();
            c.out.put("data", micList(state, room(state, c.need("id"))));
        });
        // 上麦：自己上空麦位，或房主 / 管理员抱人上麦；seat 为 0 时取第一个空位
        api.on("room/start-talk", c -> {
            State.User u = c.me(), who = state.user(c.need("uid"));
            Room r = inRoom(state, who, c.need("id"));
            if (who != u) owner(r, u);
            if (seatOf(r, who.uid) != 0) throw new State.Fail("in_talk", "已在麦上");
            int seat = State.parseInt(c.p("seat"));
            if (seat == 0) for (int i = r.seats.length - 1; i > 0; i--) if (r.seats[i] == 0 && r.closed[i] == 0) seat = i;
            if (seat < 1 || seat >= r.seats.length || r.seats[seat] != 0) throw new State.Fail("seat_full", "该麦位已有人");
            if (r.closed[seat] == 1) throw new State.Fail("seat_close", "该麦位已封");
            r.seats[seat] = who.uid;
            r.queue.remove(who.uid);
            r.invited.remove(who.uid);
            c.out.putAll(micList(state, r));
            micChanged(api, state, r);
            // 房主抱上麦的人（如同意排麦）由他的应用上麦
            if (who != u) publish(api, state, r, "room_mic_agree", Map.of("uid", who.uid, "seat", seat));
        });
        // 邀请在房间里、不在麦上的人上麦（seat 为 0 时他上麦时再取空位）；他上麦前邀请都在 invited
        api.on("room/invite-talk", c -> {
            State.User u = c.me(), who = state.user(c.need("uid"));
            Room r = inRoom(state, who, c.need("id"));
            manage(r, u, who);
            if (seatOf(r, who.uid) != 0) throw new State.Fail("in_talk", "已在麦上");
            int seat = Math.max(0, State.parseInt(c.p("seat")));
            r.invited.put(who.uid, seat);
            publish(api, state, r, "room_invite_mic", Map.of("uid", who.uid, "seat", seat));
        });
        // 房主拒绝排麦的人
        api.on("room/refuse-talk", c -> {
            Room r = room(state, c.need("id"));
            owner(r, c.me());
            if (!r.queue.remove(state.user(c.need("uid")).uid)) throw new State.Fail("not_want_talk", "该用户不在排麦队列中");
            c.out.putAll(micList(state, r));
            micChanged(api, state, r);
        });
        for (String path : new String[]{"room/on-talk", "room/off-talk"})
            api.on(path, c -> {
                Room r = room(state, c.need("id"));
                owner(r, c.me());
                r.talkState = path.endsWith("on-talk") ? 1 : 0;
            });
        api.on("room/end-talk", c -> {
            State.User u = c.me(), who = state.user(c.need("uid"));
            Room r = room(state, c.need("id"));
            if (who != u) owner(r, u);
            int seat = seatOf(r, who.uid);
            if (seat == 0) throw new State.Fail("not_in_talk", "不在麦上");
            r.seats[seat] = 0;
            c.out.putAll(micList(state, r));
            micChanged(api, state, r);
        });
        api.on("room/want-talk", c -> {
            State.User u = c.me();
            Room r = inRoom(state, u, c.need("id"));
            if (!r.queueOpen) throw new State.Fail("no_talk", "房主未开启排麦");
            if (seatOf(r, u.uid) != 0) throw new State.Fail("in_talk", "已在麦上");
            if (!r.queue.add(u.uid)) throw new State.Fail("wait", "你已在排麦队列中");
            c.out.put("msg", "排麦成功，你前面还有" + (r.queue.size() - 1) + "人");
            micChanged(api, state, r);
        });
        api.on("room/end-want-talk", c -> {
            State.User u = c.me();
            Room r = room(state, c.need("id"));
            r.queue.remove(u.uid);
            c.out.putAll(micList(state, r));
            micChanged(api, state, r);
        });
        for (String path : new String[]{"room/open-queue", "room/close-queue"})
            api.on(path, c -> {
                Room r = room(state, c.need("id"));
                owner(r, c.me());
                r.queueOpen = path.endsWith("open-queue");
                if (!r.queueOpen) r.queue.clear();
                publish(api, state, r, r.queueOpen ? "open_queue" : "close_queue", Map.of("queue", r.queueOpen ? 1 : 0));
            });
        // 管理：踢人、禁言（再点取消）、设 / 取消管理员（房主）、封麦 / 解封、禁麦 / 解禁、房间密码
        api.on("room/kick", c -> {
            State.User u = c.me(), who = state.user(c.need("uid"));
            Room r = room(state, c.need("id"));
            manage(r, u, who);
            r.online.remove(who.uid);
            r.queue.remove(who.uid);
            int seat = seatOf(r, who.uid);
            r.seats[seat] = 0;
            r.kicked.add(who.uid);
            publish(api, state, r, "room_kick", Map.of("user", sender(who), "content", "你已被踢出房间"));
            if (seat != 0) micChanged(api, state, r);
        });
        api.on("room/shut-up", c -> {
            State.User u = c.me(), who = state.user(c.need("uid"));
            Room r = room(state, c.need("id"));
            manage(r, u, who);
            if (!r.shutUp.remove(who.uid)) r.shutUp.add(who.uid);
        });
        api.on("room/set-admin", c -> {
            State.User u = c.me(), who = state.user(c.need("uid"));
            Room r = room(state, c.need("id"));
            if (r.id != u.uid || who == u) throw new State.Fail("no_power", "没有权限");
            if (!r.admins.remove(who.uid)) r.admins.add(who.uid);
        });
        for (String path : new String[]{"room/close-seat", "room/open-seat", "room/close-mic", "room/open-mic"})
            api.on(path, c -> {
                Room r = room(state, c.need("id"));
                owner(r, c.me());
                int seat = State.parseInt(c.need("seat"));
                if (seat < 1 || seat >= r.seats.length) throw new State.Fail("param_err", "麦位不存在");
                int v = path.startsWith("room/close") ? 1 : 0;
                if (path.endsWith("seat")) {
                    r.closed[seat] = v;
                    if (v == 1) r.seats[seat] = 0;
                } else r.mute[seat] = v;
                micChanged(api, state, r);
            });
        api.on("room/set-password", c -> {
            Room r = room(state, c.need("id"));
            if (r.id != c.me().uid) throw new State.Fail("no_power", "没有权限");
            if (!c.need("password").matches("\\d{4}")) throw new State.Fail("param_err", "请输入4位数字密码");
            r.password = c.p("password");
            publish(api, state, r, "info", Map.of("key", "room_pwd", "value", "1"));
        });
        api.on("room/remove-password", c -> {
            Room r = room(state, c.need("id"));
            if (r.id != c.me().uid) throw new State.Fail("no_power", "没有权限");
            r.password = "";
            publish(api, state, r, "info", Map.of("key", "remove_room_pwd", "value", "0"));
        });
        api.on("room/user-list", c -> {
            c.me();
            Room r = room(state, c.need("id"));
            List<Integer> online = new ArrayList<>(r.online);
            int page = Math.max(1, State.parseInt(c.p("page"))), size = 20;
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(online.size(), page * size); i++) list.add(talkUser(state.users.get(online.get(i))));
            c.out.put("count", online.size());
            c.out.put("data", list);
        });
        // 在 created_in_id 房间里对 uid 的权限：房主与管理员可管理别人，管理员不能管房主
        for (String k : new String[]{"can_kick", "can_shut_up", "can_close_seat", "can_mute_seat", "can_stop_voice", "can_invite_talk"})
            api.infos.key(k, c -> power(state, c, c.me().uid) > power(state, c, State.parseInt(c.p("uid"))));
        // 封号只归平台巡管（State.police）：可封非巡管的别人，time 为秒（0 永久）
        api.infos.key("is_police", c -> state.police.contains(Infos.who(state, c).uid) ? 1 : 0);
        api.infos.key("can_lock", c -> state.police.contains(c.me().uid) && !state.police.contains(Infos.who(state, c).uid));
        // 巡管可让开着直播的主播停播
        api.infos.key("can_stop_live", c -> {
            Room r = state.rooms.get(Infos.who(state, c).uid);
            return state.police.contains(c.me().uid) && r != null && r.onAir ? 1 : 0;
        });
        api.on("user/lock", c -> {
            State.User who = state.user(c.need("uid"));
            if (!state.police.contains(c.me().uid) || state.police.contains(who.uid)) throw new State.Fail("no_power", "没有权限");
            long time = State.parseInt(c.p("time"));
            state.locks.put(who.uid, Map.of("content", c.need("content"), "until", time == 0 ? 0L : System.currentTimeMillis() / 1000 + time));
            c.out.put("msg", "已封号");
        });
        api.on("user/unlock", c -> {
            if (!state.police.contains(c.me().uid)) throw new State.Fail("no_power", "没有权限");
            if (state.locks.remove(state.user(c.need("uid")).uid) == null) throw new State.Fail("not_lock", "该用户未被封号");
            c.out.put("msg", "已解封");
        });
        api.infos.key("is_admin", c -> power(state, c, State.parseInt(c.p("uid"))));
        api.infos.key("shut_up_state", c -> {
            Room r = state.rooms.get(State.parseInt(c.p("created_in_id")));
            return r != null && r.shutUp.contains(State.parseInt(c.p("uid"))) ? 1 : 0;
        });
        // uid 在 created_in_id 房间的麦上为 1
        api.infos.key("room_in_talk", c -> {
            Room r = state.rooms.get(State.parseInt(c.p("created_in_id")));
            return r != null && seatOf(r, State.parseInt(c.p("uid"))) != 0 ? 1 : 0;
        });
        api.infos.key("room_msg_history", c -> history(room(state, c.need("uid"))));
        // 本服务没有房间游戏（小游戏列表在 HomeApi）；uid 房间的龙珠（RoomPlayApi）
        api.infos.key("show_room_game_list", c -> 0);
        api.infos.key("room_game_list", c -> List.of());
        api.infos.key("ball_type", c -> state.ballCoins > 0 ? 1 : 0);
        api.infos.key("ball_percent", c -> RoomPlayApi.ballPercent(state, room(state, c.need("uid")), 0));
        api.infos.key("room_lock", c -> room(state, c.need("uid")).password.isEmpty() ? "0" : "1");
        api.infos.key("room_password", c -> {
            Room r = state.rooms.get(c.me().uid);
            return r == null ? "" : r.password;
        });
        api.infos.key("room_notice", c -> room(state, c.need("uid")).notice);
        api.infos.key("room_notice_content", c -> room(state, c.need("uid")).noticeContent);
        api.infos.key("room_tag_list", c -> TAGS.stream().map(t -> Map.of("name", t)).toList());
        api.on("room/set-tags", c -> {
            Room r = room(state, c.need("id"));
            if (r.id != c.me().uid) throw new State.Fail("no_power", "没有权限");
            if (!TAGS.contains(c.need("tags"))) throw new State.Fail("param_err", "没有这个分类");
            r.tag = c.p("tags");
            publish(api, state, r, "info", Map.of("key", "tags", "value", r.tag));
        });
        api.infos.key("motion_list", c -> MOTIONS);
        // 房主与麦上的人发动作，发到房间
        api.on("room/motion", c -> {
            State.User u = c.me();
            Room r = inRoom(state, u, c.need("id"));
            if (r.id != u.uid && seatOf(r, u.uid) == 0) throw new State.Fail("not_in_talk", "上麦后才能发动作");
            Map<String, String> m = MOTIONS.stream().filter(x -> x.get("id").equals(c.p("motion_id"))).findFirst()
                    .orElseThrow(() -> new State.Fail("param_err", "动作不存在"));
            publish(api, state, r, "motion", Map.of("id", m.get("id"), "pic", m.get("cover"), "length", m.get("length"), "text", "", "created_by", String.valueOf(u.uid)));
        });
        // 语音包：价格 0 免费，vip 的只给会员；买下的记在 State.voiceEffects；音频由运营上传到 asset 主机的 effect/id.mp3
        api.on("voice-effect/list", c -> {
            State.User u = c.me();
            List<Object> list = new ArrayList<>();
            for (Map<String, Object> e : State.parseInt(c.p("page")) <= 1 ? EFFECTS : List.<Map<String, Object>>of())
                list.add(Map.of("id", e.get("id"), "name", e.get("name"), "intro", e.get("intro"), "url", "https://" + StandIn.ASSET_HOST + "/effect/" + e.get("id") + ".mp3",
                        "state", effectState(state, u, e)));
            c.out.put("list", list);
        });
        api.on("voice-effect/create", c -> {
            State.User u = c.me();
            Map<String, Object> e = effect(c.need("id"));
            if (!"2".equals(effectState(state, u, e))) throw new State.Fail("param_err", "无需购买");
            state.spend(u, (int) e.get("price"));
            state.voiceEffects.computeIfAbsent(u.uid, k -> new LinkedHashSet<>()).add((String) e.get("id"));
        });
        api.on("voice-effect/send", c -> {
            State.User u = c.me();
            String st = effectState(state, u, effect(c.need("id")));
            if (!"0".equals(st)) throw new State.Fail("1".equals(st) ? "no_vip" : "no_buy", "1".equals(st) ? "开通会员后可用" : "请先购买");
            state.voiceEffectSends.add(u.uid + " " + c.p("id"));
        });
        api.infos.key("rich_level", c -> 0);
        api.infos.key("bullet_price", c -> state.roomPrices[0]);
        api.infos.key("broadcast_bullet_price", c -> state.roomPrices[1]);
        api.infos.key("speaker_price", c -> state.roomPrices[2]);
        api.on("room/send", c -> {
            State.User u = c.me();
            Room r = inRoom(state, u, c.need("id"));
            if (r.shutUp.contains(u.uid)) throw new State.Fail("shut_up", "你已被禁言");
            Map<String, Object> data = new LinkedHashMap<>(Map.of("user", sender(u), "content", c.need("content"), "raw_content", c.p("content")));
            if (!c.p("to_uid").isEmpty()) data.put("to_uid", String.valueOf(state.user(c.p("to_uid")).uid));
            publish(api, state, r, "room_text", data);
            // 被 @ 的人另收一条 room_user_at（应用据此亮出 @ 提示）
            if (data.containsKey("to_uid")) publish(api, state, r, "room_user_at", Map.of("user", sender(u), "content", data.get("content"), "to_uid", data.get("to_uid")));
        });
        api.on("room/send-bullet", c -> {
            State.User u = c.me();
            boolean broadcast = "broadcast".equals(c.p("type"));
            paid(api, state, c, u, inRoom(state, u, c.need("id")), "bullet", broadcast, state.roomPrices[broadcast ? 1 : 0]);
        });
        api.on("room/send-speaker", c -> {
            State.User u = c.me();
            paid(api, state, c, u, inRoom(state, u, c.need("roomid")), "room_speaker", true, state.roomPrices[2]);
        });
    }

    /** 弹幕、喇叭：扣金币，发送者（带 vip_data，喇叭条读它）、内容、发出的房间发到房间，全站的发到每个房间 */
    private static void paid(Api api, State state, Api.Call c, State.User u, Room r, String type, boolean global, int price) {
        String content = c.need("content");
        state.spend(u, price);
        Map<String, Object> user = new LinkedHashMap<>(sender(u));
        user.put("vip_data", Map.of("level", u.isVip() ? u.vipLevel : "0"));
        Map<String, Object> data = new LinkedHashMap<>(Map.of("user", user, "content", content, "in_room", String.valueOf(r.id)));
        if ("room_speaker".equals(type)) data.put("end_in", 60);
        for (Room o : global ? List.copyOf(state.rooms.values()) : List.of(r)) publish(api, state, o, type, data);
        c.out.put("has_coins", u.coins);
    }

    /** user/set 的房间项（room_title、room_notice、room_notice_content）：改自己的房间，标题与公告发到房间 */
    static void set(Api api, State state, State.User u, String key, String value) {
        Room r = room(state, String.valueOf(u.uid));
        if ("room_title".equals(key)) {
            if (value.isBlank()) throw new State.Fail("param_err", "房间名不能为空");
            r.title = value;
        } else if ("room_notice".equals(key)) r.notice = value;
        else r.noticeContent = value;
        if (!"room_notice_content".equals(key)) publish(api, state, r, "info", Map.of("key", key, "value", value));
    }

    /** 房间里送礼（gift-log/create 带 roomid）：扣送礼人金币、记给收礼人，礼物记录（GiftModel 的形状）发到房间并回给送礼人 */
    static void gift(Api api, State state, Api.Call c, State.User u, State.User to, Map<String, Object> gift) {
        Room r = inRoom(state, u, c.need("roomid"));
        if (to == u) throw new State.Fail("param_err", "不能送给自己");
        int number = Math.max(1, State.parseInt(c.p("number"))), coins = (int) gift.get("price") * number;
        if (!RoomPlayApi.fromBag(c, state, u, gift, number)) state.spend(u, coins);
        to.money += coins;
        Map<String, Object> log = new LinkedHashMap<>(Map.of("id", state.nextId(), "gift_id", gift.get("id"), "gift_name", gift.get("name"),
                "gift_img", gift.get("filename"), "gift_price", gift.get("price"), "number", number, "pack", "0", "roomid", r.id, "effect", "",
                "created_at", System.currentTimeMillis() / 1000));
        log.putAll(Map.of("from_uid", u.uid, "from_nickname", u.nickname, "from_avatar", u.avatar, "to_uid", to.uid, "to_nickname", to.nickname));
        RoomPlayApi.gift(api, state, r, to.uid, gift, number, log);
        // 连击礼物：5 秒内又送同一人同一礼物接着上一份的连击数（combo_new "0"），否则从 1 起；涂鸦礼物带上画的点
        int seq = 0;
        if (state.comboGifts.contains(gift.get("id"))) {
            Map<?, ?> last = lastGift(r, u.uid);
            seq = last != null && last.get("gift_id").equals(gift.get("id")) && (int) last.get("to_uid") == to.uid
                    && (long) log.get("created_at") - (long) last.get("created_at") < 5 ? (int) last.get("seq") + 1 : 1;
        }
        log.putAll(Map.of("combo", seq > 0 ? 1 : 0, "seq", seq, "combo_new", seq == 1 ? "1" : "0"));
        if (!c.p("doodle").isEmpty()) log.put("doodle", JsonParser.parseString(c.p("doodle")));
        publish(api, state, r, "gift_log", List.of(log));
        RoomPlayApi.burst(api, state, r, u, log);
        LiveApi.gift(api, state, r, u, to, coins);
        c.out.putAll(log);
        c.out.put("gift_log", log);
        c.out.put("coin_log", Map.of("has_coins", u.coins, "updated_at", System.currentTimeMillis() / 1000));
    }

    /**
     * 送麦上所有人（gift-log/group）：to_uid 为逗号分隔的房主与麦上的人，每人一份；发到房间一条 group_gift_log，礼物记录的键在消息顶层
     * （应用读整条消息），group 为全部收礼人，to_nickname 为他们的昵称
     */
    static void groupGift(Api api, State state, Api.Call c) {
        State.User u = c.me();
        Room r = inRoom(state, u, c.need("roomid"));
        Map<String, Object> gift = ChatGiftApi.gift(state, c.need("gift_id"));
        List<State.User> tos = new ArrayList<>();
        for (String id : c.need("to_uid").split(",")) {
            State.User to = state.user(id);
            if (to == u || (to.uid != r.id && seatOf(r, to.uid) == 0)) throw new State.Fail("not_in_talk", "只能送给房主与麦上的人");
            if (!tos.contains(to)) tos.add(to);
        }
        int number = Math.max(1, State.parseInt(c.p("number"))), coins = (int) gift.get("price") * number;
        if (!RoomPlayApi.fromBag(c, state, u, gift, number * tos.size())) state.spend(u, (long) coins * tos.size());
        List<Object> group = new ArrayList<>();
        List<String> names = new ArrayList<>();
        for (State.User to : tos) {
            group.add(Map.of("uid", String.valueOf(to.uid)));
            names.add(to.nickname);
        }
        long now = System.currentTimeMillis() / 1000;
        Map<String, Object> log = new LinkedHashMap<>(Map.of("id", state.nextId(), "gift_id", gift.get("id"), "gift_name", gift.get("name"),
                "gift_img", gift.get("filename"), "gift_price", gift.get("price"), "number", number, "pack", "0", "roomid", r.id, "effect", "", "created_at", now));
        log.putAll(Map.of("from_uid", u.uid, "from_nickname", u.nickname, "from_avatar", u.avatar, "to_nickname", String.join("、", names),
                "is_group", "1", "group", group, "combo", 0, "seq", 0, "combo_new", "1"));
        for (State.User to : tos) {
            to.money += coins;
            RoomPlayApi.gift(api, state, r, to.uid, gift, number, log);
        }
        publishFields(api, state, r, "group_gift_log", log);
        for (State.User to : tos) LiveApi.gift(api, state, r, u, to, coins);
        c.out.putAll(log);
        c.out.put("gift_log", Map.of("at", now));
        c.out.put("user", Map.of("coins", u.coins));
    }

    /** 房间里的礼物记录：gift_log 的每一份，group_gift_log 的每个收礼人一份（to_uid 为他） */
    static List<Map<?, ?>> giftLogs(Room r) {
        List<Map<?, ?>> logs = new ArrayList<>();
        for (Map<String, Object> m : r.messages) {
            if ("gift_log".equals(m.get("type")))
                for (Object o : (List<?>) m.get("data")) logs.add((Map<?, ?>) o);
            if ("group_gift_log".equals(m.get("type")))
                for (Object g : (List<?>) m.get("group")) {
                    Map<Object, Object> one = new LinkedHashMap<>(m);
                    one.put("to_uid", State.parseInt((String) ((Map<?, ?>) g).get("uid")));
                    logs.add(one);
                }
        }
        return logs;
    }

    /** 房间里 uid 送出的上一份礼物，没有为 null */
    private static Map<?, ?> lastGift(Room r, int uid) {
        for (int i = r.messages.size() - 1; i >= 0; i--)
            if ("gift_log".equals(r.messages.get(i).get("type"))) {
                Map<?, ?> g = (Map<?, ?>) ((List<?>) r.messages.get(i).get("data")).get(0);
                if ((int) g.get("from_uid") == uid) return g;
            }
        return null;
    }

    /** 房间在本小时（hour）或今天收到的礼物金币 */
    private static long income(Room r, boolean hour) {
        long since = java.time.ZonedDateTime.now().truncatedTo(hour ? java.time.temporal.ChronoUnit.HOURS : java.time.temporal.ChronoUnit.DAYS).toEpochSecond(), sum = 0;
        for (Map<?, ?> g : giftLogs(r))
            if ((long) g.get("created_at") >= since) sum += (int) g.get("gift_price") * (int) g.get("number");
        return sum;
    }

    private static String province(State state, int uid) {
        return String.valueOf(state.social.profile(uid).getOrDefault("province", ""));
    }

    /** 有收入的房间，多的在前；省榜只排与 of 的房主同省的 */
    private static List<Room> ranked(State state, Room of, boolean hour) {
        List<Room> list = new ArrayList<>();
        for (Room r : state.rooms.values())
            if (income(r, hour) > 0 && (hour || province(state, r.id).equals(province(state, of.id)))) list.add(r);
        list.sort((a, b) -> Long.compare(income(b, hour), income(a, hour)));
        return list;
    }

    private static Map<String, Object> rankRow(State state, Room r, List<Room> ranked, boolean hour) {
        State.User u = state.users.get(r.id);
        Map<String, Object> m = new LinkedHashMap<>(Map.of("uid", String.valueOf(u.uid), "rank", ranked.contains(r) ? String.valueOf(ranked.indexOf(r) + 1) : "未上榜",
                "avatar", u.avatar, "nickname", u.nickname, "gender", u.gender, "age", "", "vip_level", u.isVip() ? u.vipLevel : "0",
                "text", income(r, hour) + "金币", "is_live", r.onAir ? "1" : "0", "in_room", r.online.contains(u.uid) ? String.valueOf(r.id) : "0"));
        m.putAll(Map.of("wealth_level", 0, "live_level", 0, "button_text", "", "button_click", ""));
        return m;
    }

    private static String rankText(State state, Api.Call c, boolean hour) {
        Room r = state.rooms.get(State.parseInt(c.p("created_in_id")));
        int i = r == null ? -1 : ranked(state, r, hour).indexOf(r);
        return i < 0 ? "" : (hour ? "小时榜第" : "省榜第") + (i + 1) + "名";
    }

    /** 麦位表，TalkUserList 的形状 */
    static Map<String, Object> micList(State state, Room r) {
        List<Object> seats = new ArrayList<>(), talk = new ArrayList<>(), want = new ArrayList<>();
        for (int i = 1; i < r.seats.length; i++) {
            Map<String, Object> seat = new LinkedHashMap<>(Map.of("seat", i, "uid", r.seats[i], "mute", r.mute[i], "close", r.closed[i], "stream_id", "", "user_game_state", "0"));
            if (r.seats[i] != 0) {
                Map<String, Object> user = talkUser(state.users.get(r.seats[i]));
                seat.put("user", user);
                talk.add(user);
            }
            seats.add(seat);
        }
        for (int uid : r.queue) want.add(talkUser(state.users.get(uid)));
        return new LinkedHashMap<>(Map.of("seat_list_data", seats, "talk_user", talk, "want_talk_user", want, "want_talk_user_count", want.size(),
                "queue", r.queueOpen ? 1 : 0, "stream_id", "stream_" + r.id, "master_online", r.online.contains(r.id) ? 1 : 0,
                "master_video", "0", "owner_mute", "0", "user_game_state", "0"));
    }

    private static Map<String, Object> talkUser(State.User u) {
        // 没传过头像的用默认头像（麦位上没有头像的人算空位）；守护等级 "0" 为没有守护
        return Map.of("id", u.uid, "uid", u.uid, "nickname", u.nickname, "avatar", u.avatar.isEmpty() ? "avatar/default_" + u.gender + ".png" : u.avatar, "gender", u.gender, "age", "", "sign", "",
                "vip_data", Map.of("level", u.isVip() ? u.vipLevel : "0"), "ward_data", Map.of("level", "0"));
    }

    static int seatOf(Room r, int uid) {
        for (int i = 1; i < r.seats.length; i++) if (r.seats[i] == uid) return i;
        return 0;
    }

    /** 麦位变了：发给房间里的人 */
    static void micChanged(Api api, State state, Room r) {
        publish(api, state, r, "room_talk_user_list", micList(state, r));
    }

    /** uid 在 created_in_id 房间的身份：2 房主，1 管理员，0 普通 */
    private static int power(State state, Api.Call c, int uid) {
        Room r = state.rooms.get(State.parseInt(c.p("created_in_id")));
        return r == null ? 0 : r.id == uid ? 2 : r.admins.contains(uid) ? 1 : 0;
    }

    /** u 能否管理 who：房主管所有人，管理员管普通人 */
    static void manage(Room r, State.User u, State.User who) {
        int mine = r.id == u.uid ? 2 : r.admins.contains(u.uid) ? 1 : 0, his = r.id == who.uid ? 2 : r.admins.contains(who.uid) ? 1 : 0;
        if (mine <= his) throw new State.Fail("no_power", "没有权限");
    }

    static void owner(Room r, State.User u) {
        if (r.id != u.uid && !r.admins.contains(u.uid)) throw new State.Fail("no_power", "没有权限");
    }

    /** 须在房间里才能发言 */
    static Room inRoom(State state, State.User u, String id) {
        Room r = room(state, id);
        if (!r.online.contains(u.uid)) throw new State.Fail("not_in_room", "你不在该房间");
        return r;
    }

    static Map<String, Object> sender(State.User u) {
        return Map.of("id", String.valueOf(u.uid), "uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender);
    }

    /** 房间消息：记进房间并发到房间话题 */
    static void publish(Api api, State state, Room r, String type, Object data) {
        publishFields(api, state, r, type, Map.of("data", data));
    }

    /** 房间消息，fields 在消息顶层（不放进 data） */
    static void publishFields(Api api, State state, Room r, String type, Map<String, Object> fields) {
        Map<String, Object> msg = new LinkedHashMap<>(Map.of("type", type, "room_id", String.valueOf(r.id), "msg_id", type + "_" + state.nextId()));
        msg.putAll(fields);
        r.messages.add(msg);
        api.broker.publish(r.topic(), msg);
    }

    /** 房间里最近的发言（至多 10 条），按先后，RoomMsgHistory 的形状：uid 房间的 room_msg_history，进房（room/in）时也带上 */
    static List<Object> history(Room r) {
        List<Object> list = new ArrayList<>();
        for (Map<String, Object> m : r.messages)
            if ("room_text".equals(m.get("type"))) {
                Map<?, ?> data = (Map<?, ?>) m.get("data"), user = (Map<?, ?>) data.get("user");
                list.add(Map.of("type", "room_text", "room_id", m.get("room_id"), "uid", user.get("uid"), "senderName", user.get("nickname"),
                        "avatar", user.get("avatar"), "gender", user.get("gender"), "content", data.get("content")));
            }
        return list.subList(Math.max(0, list.size() - 10), list.size());
    }

    static Room room(State state, String id) {
        Room r = state.rooms.get(State.parseInt(id));
        if (r == null) throw new State.Fail("room_404", "房间不存在");
        return r;
    }
}
