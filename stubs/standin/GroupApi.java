// Stand-in for the app's backend (group chat): group info and settings, members, messages on the group's topic, mute, kick and leave.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 群在 State.groups，由测试（运营）建好；成员的 mqtt 话题随 chat_server_data 下发，群消息推到 group/群id */
final class GroupApi {
    private GroupApi() {
    }

    static String topic(int group) {
        return "group/" + group;
    }

    /** 用户要订阅的话题：自己的与所在各群的 */
    static List<String> topics(State state, int uid) {
        List<String> list = new ArrayList<>(List.of(Broker.topic(uid)));
        for (State.Group g : state.groups.values()) if (g.members.contains(uid)) list.add(topic(g.id));
        return list;
    }

    static void register(Api api) {
        State state = api.state;
        api.on("group-chat/info", c -> {
            State.User u = c.me();
            State.Group g = group(state, c);
            Map<String, Object> data = new LinkedHashMap<>(Map.of("group_id", String.valueOf(g.id), "name", g.name, "avatar", "",
                    "user_total", String.valueOf(g.members.size()), "user_online", String.valueOf(g.members.size()), "topic", topic(g.id),
                    "group_nickname", g.nicknames.getOrDefault(u.uid, ""), "role", g.owner == u.uid ? "owner" : "user",
                    "chat_bottom_state", Map.of("chat_price", "0", "chat_video", "0", "expression", "1", "photo", "0", "video", "0", "gif", "1",
                            "police_photo", "0", "police_video", "0", "chat_mai_state", "0")));
            if (!g.members.contains(u.uid)) {
                c.out.put("data", data);
                throw new State.Fail("not_in_group", "你已不在该群");
            }
            c.out.put("data", data);
        });
        api.on("group-chat/msg-list", c -> {
            State.Group g = member(state, c);
            long since = parseLong(c.p("sync_time"));
            List<Object> list = new ArrayList<>();
            long last = since;
            Set<String> gone = state.textsDeleted.getOrDefault(c.me().uid, Set.of());
            for (Map<String, Object> m : g.messages)
                if ((long) m.get("created_at_ms") > since && !gone.contains(m.get("chat_text_id"))) {
                    list.add(m);
                    last = Math.max(last, (long) m.get("created_at_ms"));
                }
            c.out.put("data", Map.of("list", list, "sync_time", last, "over", 0));
        });
        api.on("group-chat/text", c -> {
            State.User u = c.me();
            State.Group g = member(state, c);
            if (g.muted.contains(u.uid)) throw new State.Fail("shut_up", "你已被禁言");
            Map<String, Object> data = new LinkedHashMap<>(Map.of("data_type", "text", "content", c.need("content")));
            if (!c.p("at_uid").isEmpty()) data.put("at_uid", c.p("at_uid"));
            Map<String, Object> m = new LinkedHashMap<>();
            m.put("chat_text_id", String.valueOf(state.nextId()));
            m.put("uid", String.valueOf(u.uid));
            m.put("nickname", g.nicknames.getOrDefault(u.uid, u.nickname));
            m.put("avatar", u.avatar);
            m.put("to_uid", String.valueOf(g.id));
            m.put("to_nickname", g.name);
            m.put("to_avatar", "");
            m.put("group_nickname", g.nicknames.getOrDefault(u.uid, ""));
            m.put("role", g.owner == u.uid ? "owner" : "user");
            m.put("tag", "");
            m.put("created_at_ms", System.currentTimeMillis());
            m.put("data", data);
            g.messages.add(m);
            c.out.put("msg", m);
            Map<String, Object> push = new LinkedHashMap<>(m);
            push.put("type", "group_text");
            push.put("msg_id", "group_text_" + m.get("chat_text_id") + "_" + m.get("created_at_ms"));
            push.put("unread", 1);
            api.broker.publish(topic(g.id), push);
        });
        // 最近 days 天的群公告
        api.on("group-chat/ann-scroll", c -> {
            State.Group g = member(state, c);
            long since = System.currentTimeMillis() / 1000 - State.parseInt(c.p("days")) * 86_400L;
            List<Object> list = new ArrayList<>();
            for (Map<String, String> a : g.anns) if (State.parseInt(a.get("created_at")) >= since) list.add(a);
            c.out.put("list", list);
        });
        api.on("group-chat/read", c -> member(state, c).readAt.put(c.me().uid, System.currentTimeMillis()));
        api.on("group-chat/users", c -> c.out.put("list", users(state, member(state, c))));
        api.on("group-chat/settings", c -> {
            State.User u = c.me();
            State.Group g = member(state, c);
            c.out.putAll(Map.of("to_uid", String.valueOf(g.id), "name", g.name, "user_total", String.valueOf(g.members.size()), "nickname", u.nickname,
                    "group_nickname", g.nicknames.getOrDefault(u.uid, ""), "sort", "0", "mute", g.noDisturb.contains(u.uid) ? "1" : "0",
                    "users", users(state, g), "topic", topic(g.id), "show_leave", g.owner == u.uid ? "0" : "1"));
        });
        api.on("group-chat/set", c -> {
            State.User u = c.me();
            State.Group g = member(state, c);
            if (!c.p("group_nickname").isEmpty()) g.nicknames.put(u.uid, c.p("group_nickname"));
            if ("1".equals(c.p("mute"))) g.noDisturb.add(u.uid);
            if ("0".equals(c.p("mute"))) g.noDisturb.remove(u.uid);
        });
        api.on("group-chat/del-history", c -> ChatApi.clear(state, c.me().uid, member(state, c).id));
        api.on("group-chat/leave", c -> {
            State.User u = c.me();
            State.Group g = member(state, c);
            if (g.owner == u.uid) throw new State.Fail("param_err", "群主不能退群");
            g.members.remove(u.uid);
            c.out.put("topic", topic(g.id));
        });
        api.on("group-chat/user-card", c -> {
            State.Group g = member(state, c);
            State.User u = state.user(c.need("uid"));
            boolean canManage = g.owner == c.me().uid && u.uid != g.owner;
            c.out.putAll(Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar, "group_nickname", g.nicknames.getOrDefault(u.uid, ""),
                    "gender", String.valueOf(u.gender), "shut_up", g.muted.contains(u.uid) ? "1" : "0", "user_block", "0", "foot_button", canManage ? "1" : "0"));
            for (String k : new String[]{"age", "wealth_level", "live_level"}) c.out.put(k, "0");
            for (String k : new String[]{"city", "distance_text", "field_sign"}) c.out.put(k, "");
        });
        api.on("group-chat/shut-up", c -> {
            State.User who = managed(state, c);
            State.Group g = group(state, c);
            if ("1".equals(c.p("shut_up"))) g.muted.add(who.uid);
            else g.muted.remove(who.uid);
        });
        api.on("group-chat/kick-out", c -> {
            State.User who = managed(state, c);
            State.Group g = group(state, c);
            g.members.remove(who.uid);
            g.muted.remove(who.uid);
            c.out.put("user_total", String.valueOf(g.members.size()));
            c.out.put("user_online", String.valueOf(g.members.size()));
        });
    }

    private static State.Group group(State state, Api.Call c) {
        State.Group g = state.groups.get(State.parseInt(c.need("to_uid")));
        if (g == null) throw new State.Fail("group_not_exist", "群不存在");
        return g;
    }

    private static State.Group member(State state, Api.Call c) {
        State.Group g = group(state, c);
        if (!g.members.contains(c.me().uid)) throw new State.Fail("not_in_group", "你已不在该群");
        return g;
    }

    /** 群主对群里另一成员（参数 uid）的管理 */
    private static State.User managed(State state, Api.Call c) {
        State.Group g = member(state, c);
        State.User who = state.user(c.need("uid"));
        if (g.owner != c.me().uid || who.uid == g.owner || !g.members.contains(who.uid)) throw new State.Fail("no_permission", "没有权限");
        return who;
    }

    private static List<Object> users(State state, State.Group g) {
        List<Object> list = new ArrayList<>();
        for (int uid : g.members) {
            State.User u = state.users.get(uid);
            list.add(Map.of("uid", String.valueOf(uid), "avatar", u.avatar, "nickname", u.nickname, "group_nickname", g.nicknames.getOrDefault(uid, ""),
                    "role", g.owner == uid ? "owner" : "user"));
        }
        return list;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
