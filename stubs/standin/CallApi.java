// Stand-in for the app's backend (1v1 video/voice calls): dialing, answer/refuse/cancel, per-minute billing and the call rooms.
package standin;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 通话在 State.calls；主叫按被叫的每分钟价格付费（每开始一分钟扣一次），被叫得收益。通话房间是被叫的速配房间（房间号 = uid） */
public final class CallApi {
    /** 未接超时 */
    static final long RING_MS = 30_000;
    /** 可设的每分钟价格 */
    static final int[] PRICES = {30, 60, 90, 120, 150};
    /** 各星级可选的评价标签 */
    static final String[][] GRADE_TAGS = {{"不说话", "态度差"}, {"不太主动"}, {"一般"}, {"聊得开心", "很有礼貌"}, {"颜值高", "声音好听", "很会聊天"}};

    public static final class Call {
        public final String id, type;
        public final int from, to, price;
        /** calling / chatting / cancelled / refused / timeout / ended */
        public String status = "calling";
        public final long createdAt = System.currentTimeMillis();
        public long startedAt;
        public int minutes;
        /** 评价：评价人 uid → "星级 标签id" */
        public final Map<Integer, String> grades = new LinkedHashMap<>();

        Call(String id, String type, int from, int to, int price) {
            this.id = id;
            this.type = type;
            this.from = from;
            this.to = to;
            this.price = price;
        }
    }

    private CallApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.on("coin/chat-to", c -> {
            State.User u = c.me();
            if ("1".equals(c.p("new"))) {
                State.User to = state.user(c.need("to_uid"));
                if (to == u) throw new State.Fail("param_err", "不能和自己通话");
                int price = state.callPrices.getOrDefault(to.uid, state.callPrice);
                if (u.coins < price) throw new State.Fail("no_coin", "金币不足，请先充值");
                String type = "voice".equals(c.p("type")) ? "voice" : "video";
                Call call = new Call("chat_" + state.nextId(), type, u.uid, to.uid, price);
                state.calls.put(call.id, call);
                Map<String, Object> data = new LinkedHashMap<>();
                data.put("type", type);
                data.put("chat_room_id", to.uid);
                data.put("coin_chat_id", call.id);
                data.put("video_chat_jia_text", price + "金币/分钟");
                data.put("video_chat_ji_text", price + "金币/分钟");
                data.put("room_cover", u.avatar);
                for (String k : new String[]{"show_filename", "chat_to_tips", "voice_chat_to_tips", "video_chat_ji_jia_text"}) data.put(k, "");
                data.put("can_free_chat", "0");
                push(api, to.uid, "chat_to", u, data);
                c.out.put("coin_chat_id", call.id);
                c.out.put("chat_room_id", to.uid);
                c.out.put("room_background", to.avatar);
                c.out.put("retry_mtime", 3000);
                return;
            }
            Call call = call(state, c, u.uid);
            if ("calling".equals(call.status) && System.currentTimeMillis() - call.createdAt > RING_MS) call.status = "timeout";
            c.out.put("coin_chat_id", call.id);
            c.out.put("chat_room_id", call.to);
            switch (call.status) {
                case "calling" -> {
                    c.out.put("video_chat_status", 9);
                    c.out.put("retry_mtime", 3000);
                }
                case "chatting" -> c.out.put("video_chat_status", 5);
                case "timeout" -> {
                    c.out.put("video_chat_status", 7);
                    c.out.put("display_mtime", 0);
                }
                default -> throw new State.Fail("chat_end", "通话已结束");
            }
        });
        api.on("coin/chat-cancel", c -> {
            Call call = ringing(state, c, c.me().uid, true);
            call.status = "cancelled";
            push(api, call.to, "chat_cancel", c.me(), Map.of("coin_chat_id", call.id));
        });
        api.on("coin/chat-refuse", c -> {
            Call call = ringing(state, c, c.me().uid, false);
            call.status = "refused";
            push(api, call.from, "chat_refuse", c.me(), Map.of("coin_chat_id", call.id, "text", "对方拒绝了你的通话请求"));
        });
        api.on("coin/chat-start", c -> {
            State.User u = c.me();
            Call call = call(state, c, u.uid);
            if ("calling".equals(call.status) && u.uid == call.to) {
                State.User from = state.users.get(call.from);
                charge(state, call, from);
                call.status = "chatting";
                call.startedAt = System.currentTimeMillis();
                push(api, call.from, "chat_start", u, Map.of("chat_room_id", call.to, "coin_chat_id", call.id));
            } else if (!"chatting".equals(call.status)) throw new State.Fail("chat_end", "通话已结束");
            c.out.put("coin_chat_id", call.id);
            c.out.put("stream_id", call.id + "_" + u.uid);
            c.out.put("live_push_prefix", "");
            c.out.put("live_push_suffix", "");
            c.out.put("video_chat_status", 5);
        });
        api.on("coin/chat-in", c -> {
            State.User u = c.me();
            Call call = call(state, c, u.uid);
            if (!"chatting".equals(call.status)) throw new State.Fail("chat_end", "通话已结束");
            State.User from = state.users.get(call.from);
            long due = 1 + (System.currentTimeMillis() - call.startedAt) / 60_000;
            while (call.minutes < due) {
                try {
                    charge(state, call, from);
                } catch (State.Fail f) {
                    end(api, call, u);
                    throw f;
                }
            }
            c.out.put("coin_chat_id", call.id);
            c.out.put("video_chat_status", 5);
            c.out.put("retry_mtime", 5000);
            c.out.put("length", (System.currentTimeMillis() - call.startedAt) / 1000);
            c.out.put("surplus_time", from.coins / call.price * 60);
        });
        api.on("coin/chat-end", c -> {
            State.User u = c.me();
            Call call = call(state, c, u.uid);
            if ("chatting".equals(call.status)) end(api, call, u);
            c.out.put("length", call.minutes);
        });
        api.infos.key("grade_chat_page_info", c -> {
            c.me();
            State.User u = state.user(c.need("uid"));
            Map<String, Object> tags = new LinkedHashMap<>();
            for (int star = 1; star <= 5; star++) {
                List<Object> list = new java.util.ArrayList<>();
                for (int i = 0; i < GRADE_TAGS[star - 1].length; i++) list.add(Map.of("id", star + "_" + i, "content", GRADE_TAGS[star - 1][i]));
                tags.put("star_" + star, list);
            }
            return Map.of("user_info", Map.of("avatar", u.avatar, "nickname", u.nickname, "is_fav", "0"), "star_tag", tags);
        });
        // 评价：只能评自己打过、已结束的通话的对方，一通只评一次；标签须属于所选星级
        api.on("coin/grade", c -> {
            State.User u = c.me();
            Call call = call(state, c, u.uid);
            int star = State.parseInt(c.p("star")), other = u.uid == call.from ? call.to : call.from;
            if (other != State.parseInt(c.p("to_uid")) || !"ended".equals(call.status)) throw new State.Fail("param_err", "只能评价已结束的通话");
            if (star < 1 || star > 5) throw new State.Fail("param_err", "请先选择评分");
            String tag = c.p("grade_id");
            if (!tag.isEmpty() && !tag.startsWith(star + "_")) throw new State.Fail("param_err", "评价标签不正确");
            if (call.grades.containsKey(u.uid)) throw new State.Fail("graded", "已经评价过了");
            call.grades.put(u.uid, star + (tag.isEmpty() ? "" : " " + tag));
        });
        // 视频邀请：推荐一位在线、不在通话中的异性（轮流），每人最多弹 3 次；pop_nums 为第几次
        api.on("room/pop-video-chat", c -> {
            State.User me = c.me();
            int pops = state.popChats.getOrDefault(me.uid, 0);
            List<State.User> daters = HomeApi.daters(state, me);
            daters.removeIf(u -> u.gender == 0 || state.calls.values().stream().anyMatch(x -> (x.from == u.uid || x.to == u.uid) && ("calling".equals(x.status) || "chatting".equals(x.status))));
            if (pops < 3 && !daters.isEmpty()) {
                State.User u = daters.get(pops % daters.size());
                state.popChats.put(me.uid, ++pops);
                String price = state.callPrices.getOrDefault(u.uid, state.callPrice) + "金币/分钟";
                Map<String, Object> user = new LinkedHashMap<>(Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar,
                        "video_chat_jia_text", price, "video_chat_ji_text", price, "dating_server_topic", List.of(), "can_free_chat", 0));
                for (String k : new String[]{"show_filename", "dating_cover", "room_cover", "video_chat_ji_jia_text", "chat_to_tips"}) user.put(k, "");
                c.out.put("user_data", user);
            }
            c.out.put("pop_param", Map.of("display_time", "15", "interval", "30", "state", "1", "pop_nums", pops));
        });
        api.on("coin/pop-chat-cancel", c -> state.events.add(c.req.path + " " + c.me().uid + " " + c.p("type") + " " + c.p("to_uid")));
        api.on("user/video-jia-info", c -> {
            State.User u = c.me();
            List<String> prices = new java.util.ArrayList<>();
            for (int p : PRICES) prices.add(String.valueOf(p));
            c.out.put("data", Map.of("jia_arr", prices, "jia", String.valueOf(state.callPrices.getOrDefault(u.uid, state.callPrice)),
                    "text", "对方每分钟付给你的金币，可在 " + PRICES[0] + "～" + PRICES[PRICES.length - 1] + " 之间选"));
        });
        // 设每分钟价格（user/set 的 video_chat_jia）在 SocialApi
        api.infos.key("auto_reply_setting_tips", c -> "开启后，对方在你离线、忙碌或被拒接时会收到你选中的回复");
        api.infos.key("auto_reply_setting_rules", c -> "每类最多添加 5 条，每条不超过 25 字");
        // 自动回复语（user-msg/* 的 auto_reply_* 类）在 UserMsgApi
        api.on("dating/start-info", c -> {
            State.User u = c.me();
            Map<String, Object> data = new LinkedHashMap<>();
            data.put("uid", u.uid);
            data.put("tls_sign", State.random(16));
            data.put("dating_room_id", u.uid);
            data.put("dating_stream_id", "dating_" + u.uid);
            for (String k : new String[]{"live_push_prefix", "live_push_suffix", "live_play_prefix", "live_play_suffix", "dating_cover_checking", "dating_cover_hint", "video_chat_jia_text"})
                data.put(k, "");
            // 速配封面（user/update 的 dating_cover）：这里不审核，传上即用
            data.put("dating_cover", state.social.profile(u.uid).getOrDefault("dating_cover", ""));
            data.put("video_chat_jia_is_show", 0);
            c.out.put("data", data);
        });
        // 速配开始 / 结束：速配房间号即自己的 uid
        api.on("room/start-dating", c -> {
            State.User u = c.me();
            state.dating.add(u.uid);
            c.out.put("dating_room_id", u.uid);
            c.out.put("stream_id", "dating_" + u.uid);
            c.out.put("live_push_prefix", "");
            c.out.put("live_push_suffix", "");
            c.out.put("dating_server_topic", List.of("dating/" + u.uid));
        });
        api.on("room/end-dating", c -> state.dating.remove(c.me().uid));
        api.on("room/dating-in", c -> {
            State.User me = c.me();
            State.User owner = state.user(c.need("chat_room_id"));
            // 房间里的对方：被叫进自己的房间接听时是这一通的主叫，否则是房主
            State.User other = owner;
            if (owner == me)
                for (Call call : state.calls.values())
                    if (call.to == me.uid && ("calling".equals(call.status) || "chatting".equals(call.status))) other = state.users.get(call.from);
            c.out.put("id", String.valueOf(other.uid));
            c.out.put("nickname", other.nickname);
            c.out.put("avatar", other.avatar);
            c.out.put("dating_chat_topic", List.of("dating/" + owner.uid));
            // 幸运星：通话底栏总要读它，这里不开
            c.out.put("lucky_star", Map.of("is_show", 0));
        });
    }

    /** 当前用户参与的通话：按 coin_chat_id，没有时按对方 to_uid 找最近一通 */
    private static Call call(State state, Api.Call c, int me) {
        Call found = state.calls.get(c.p("coin_chat_id"));
        if (found == null) {
            int other = State.parseInt(c.p("to_uid"));
            for (Call call : state.calls.values())
                if (call.from == me && call.to == other || call.to == me && call.from == other) found = call;
        }
        if (found == null || found.from != me && found.to != me) throw new State.Fail("chat_end", "通话不存在");
        return found;
    }

    /** 还在响铃、由主叫（caller）或被叫处理的通话 */
    private static Call ringing(State state, Api.Call c, int me, boolean caller) {
        Call call = call(state, c, me);
        if (!"calling".equals(call.status) || (caller ? call.from : call.to) != me) throw new State.Fail("chat_end", "通话已结束");
        return call;
    }

    /** 扣主叫一分钟，被叫得收益 */
    private static void charge(State state, Call call, State.User from) {
        state.spend(from, call.price);
        state.users.get(call.to).money += call.price;
        call.minutes++;
    }

    private static void end(Api api, Call call, State.User by) {
        call.status = "ended";
        push(api, by.uid == call.from ? call.to : call.from, "chat_end", by, Map.of("coin_chat_id", call.id, "text", "通话已结束"));
        // 被叫的收益弹窗
        Map<String, Object> income = new LinkedHashMap<>();
        income.put("income_text", String.valueOf(call.minutes * call.price));
        income.put("unit_text", "钻石");
        income.put("content", "本次通话 " + call.minutes + " 分钟的收益已到账");
        income.put("button_text", "知道了");
        income.put("track_key_type", "chat_income");
        push(api, call.to, "income_dialog", api.state.users.get(call.from), income);
    }

    private static void push(Api api, int to, String type, State.User from, Map<String, Object> data) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("type", type);
        m.put("msg_id", type + "_" + api.state.nextId());
        m.put("uid", from.uid);
        m.put("nickname", from.nickname);
        m.put("avatar", from.avatar);
        m.put("to_uid", to);
        m.put("created_at_ms", String.valueOf(System.currentTimeMillis()));
        m.put("data", data);
        api.broker.publish(Broker.topic(to), m);
    }
}
