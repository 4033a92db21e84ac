// Stand-in for the app's backend (private chat): conversation list, message sync, read marks, typing, and the chat screen's user/info keys.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 私信都在 State.messages（由 coin/text 写入）；会话与未读数由它和 State.chatRead 算出 */
final class ChatApi {
    /** 最近这么久内有过心跳算在线 */
    private static final long ONLINE_MS = 60_000;

    static void register(Api api) {
        State state = api.state;
        api.on("chat/list", c -> {
            int me = c.me().uid;
            Map<Integer, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> m : state.messages) {
                int peer = peer(m, me);
                if (peer != 0) last.put(peer, m);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            last.forEach((peer, m) -> {
                State.User u = state.users.get(peer);
                Map<String, Object> item = new LinkedHashMap<>();
                item.put("uid", String.valueOf(peer));
                item.put("nickname", u.nickname);
                item.put("avatar", u.avatar);
                item.put("chat_type", "user");
                item.put("can_sort", 1);
                item.put("sort", 0);
                item.put("last_time", m.get("created_at_ms"));
                item.put("updated_at", m.get("created_at_ms"));
                item.put("content", m.get("data"));
                item.put("unreads", unreads(state, me, peer));
                list.add(item);
            });
            list.sort(Comparator.comparingLong(i -> -(long) i.get("last_time")));
            c.out.put("data", list);
        });
        api.on("chat/msg-list", c -> {
            int me = c.me().uid, peer = state.user(c.need("to_uid")).uid;
            long since = parseLong(c.p("sync_time"));
            List<Map<String, Object>> list = new ArrayList<>();
            for (Map<String, Object> m : state.messages)
                if (peer(m, me) == peer && (long) m.get("created_at_ms") > since) list.add(m);
            c.out.put("data", list);
        });
        api.on("chat/read", c -> {
            int me = c.me().uid, peer = state.user(c.need("to_uid")).uid;
            for (Map<String, Object> m : state.messages) if (peer(m, me) == peer) read(state, me, m);
        });
        api.on("chat/text", c -> {
            int me = c.me().uid, peer = state.user(c.need("to_uid")).uid;
            String id = c.need("text_id");
            for (Map<String, Object> m : state.messages) if (id.equals(m.get("chat_text_id")) && peer(m, me) == peer) read(state, me, m);
        });
        api.on("chat/read-all", c -> {
            int me = c.me().uid;
            for (Map<String, Object> m : state.messages) if (peer(m, me) != 0) read(state, me, m);
        });
        api.on("user/send", c -> {
            State.User u = c.me(), to = state.user(c.need("to_uid"));
            if (!"typing".equals(c.p("type"))) throw new State.Fail("param_err", "不支持的类型");
            api.broker.publish(Broker.topic(to.uid), Map.of("type", "typing", "msg_id", "typing_" + state.nextId(), "uid", String.valueOf(u.uid),
                    "to_uid", String.valueOf(to.uid), "created_at_ms", System.currentTimeMillis()));
        });
        api.infos.key("chat_info", c -> {
            State.User me = c.me(), u = state.user(c.need("uid"));
            Map<String, Object> info = new HashMap<>();
            info.put("uid", String.valueOf(u.uid));
            info.put("nickname", u.nickname);
            info.put("avatar", u.avatar);
            info.put("gender", u.gender);
            info.put("vip_data", Map.of("level", u.isVip() ? u.vipLevel : "0"));
            info.put("is_online", online(u) ? 1 : 0);
            info.put("state", 1);
            info.put("coins", String.valueOf(me.coins));
            info.put("money", String.valueOf(me.money));
            for (String s : new String[]{"ward_sign_img", "staff_uid"}) info.put(s, "");
            info.put("chat_background", ChatBgApi.background(state, me));
            for (String s : new String[]{"in_room", "is_in_live", "is_in_dating", "is_fav", "sys_money"}) info.put(s, "0");
            for (String s : new String[]{"is_police", "is_black", "relation_score"}) info.put(s, 0);
            return info;
        });
        // 可转发给的人：聊过天的人，最近的在前，每页 20
        api.infos.key("transfer_user_list", c -> {
            int me = c.me().uid, page = Math.max(1, State.parseInt(c.p("page")));
            List<Integer> peers = new ArrayList<>();
            for (Map<String, Object> m : state.messages) {
                int peer = peer(m, me);
                if (peer != 0) {
                    peers.remove((Integer) peer);
                    peers.add(0, peer);
                }
            }
            List<Object> list = new ArrayList<>();
            for (int uid : peers.subList(Math.min(peers.size(), (page - 1) * 20), Math.min(peers.size(), page * 20))) {
                State.User u = state.users.get(uid);
                list.add(Map.of("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender));
            }
            return list;
        });
        api.infos.key("online_state", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            for (String uid : c.p("uids").split("\\|")) {
                State.User u = state.users.get(State.parseInt(uid));
                if (u != null) list.add(Map.of("uid", uid, "is_online", online(u) ? 1 : 0));
            }
            return list;
        });
    }

    /** 消息 m 里 me 的对方，与 me 无关时为 0 */
    private static int peer(Map<String, Object> m, int me) {
        int from = State.parseInt((String) m.get("uid")), to = State.parseInt((String) m.get("to_uid"));
        return from == me ? to : to == me ? from : 0;
    }

    private static int unreads(State state, int me, int peer) {
        long until = state.chatRead.getOrDefault(me, Map.of()).getOrDefault(peer, 0L);
        int n = 0;
        for (Map<String, Object> m : state.messages)
            if (State.parseInt((String) m.get("uid")) == peer && State.parseInt((String) m.get("to_uid")) == me && (long) m.get("created_at_ms") > until) n++;
        return n;
    }

    /** me 读到了消息 m（与它同时及更早的对方消息都算已读） */
    private static void read(State state, int me, Map<String, Object> m) {
        state.chatRead.computeIfAbsent(me, k -> new HashMap<>()).merge(peer(m, me), (long) m.get("created_at_ms"), Math::max);
    }

    private static boolean online(State.User u) {
        return System.currentTimeMillis() - u.lastBeat < ONLINE_MS;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
