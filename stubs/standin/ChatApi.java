// Stand-in for the app's backend (private chat): conversation list (pin, delete), message sync and deletion, read marks, typing, and the chat screen's user/info keys.
package standin;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** 私信都在 State.messages（由 coin/text 写入）；会话与未读数由它和 State.chatRead 算出 */
final class ChatApi {
    /** 最近这么久内有过心跳算在线 */
    private static final long ONLINE_MS = 60_000;

    static void register(Api api) {
        State state = api.state;
        api.on("chat/list", c -> {
            int me = c.me().uid;
            Set<String> gone = state.textsDeleted.getOrDefault(me, Set.of());
            Map<Integer, Map<String, Object>> last = new LinkedHashMap<>();
            for (Map<String, Object> m : state.messages) {
                int peer = peer(m, me);
                if (peer != 0 && !gone.contains(m.get("chat_text_id"))) last.put(peer, m);
            }
            List<Map<String, Object>> list = new ArrayList<>();
            last.forEach((peer, m) -> {
                State.User u = state.users.get(peer);
                list.add(row(state, me, peer, u.nickname, u.avatar, "user", m, unreads(state, me, peer)));
            });
            // 所在的群：未读为别人在我读过之后发的
            for (State.Group g : state.groups.values()) {
                if (!g.members.contains(me)) continue;
                Map<String, Object> m = null;
                int unreads = 0;
                for (Map<String, Object> x : g.messages) {
                    if (gone.contains(x.get("chat_text_id"))) continue;
                    m = x;
                    if (State.parseInt((String) x.get("uid")) != me && (long) x.get("created_at_ms") > g.readAt.getOrDefault(me, 0L)) unreads++;
                }
                if (m == null) continue;
                Map<String, Object> item = row(state, me, g.id, g.name, "", "group", m, unreads);
                item.put("mute", g.noDisturb.contains(me) ? 1 : 0);
                list.add(item);
            }
            // 有系统通知时列出通知会话（点开为各类通知），内容为最新一条的标题
            Map<String, Object> notice = null;
            int unread = 0;
            for (Map<String, Object> n : state.notices)
                if ((int) n.get("uid") == me) {
                    notice = n;
                    if (!(boolean) n.get("read")) unread++;
                }
            if (notice != null) list.add(row(state, me, NoticeApi.CHAT_UID, "系统消息", "", "system",
                    Map.of("created_at_ms", notice.get("created_at_ms"), "data", Map.of("data_type", "text", "content", notice.get("title"))), unread));
            Map<Integer, Long> deleted = state.chatDeleted.getOrDefault(me, Map.of());
            list.removeIf(i -> (long) i.get("last_time") <= Math.max(deleted.getOrDefault(0, 0L), deleted.getOrDefault(State.parseInt((String) i.get("uid")), 0L)));
            list.sort(Comparator.comparingLong(i -> -(long) i.get("last_time")));
            c.out.put("data", list);
        });
        api.on("chat/sort", c -> {
            int me = c.me().uid;
            state.chatSorts.computeIfAbsent(me, k -> new HashMap<>()).put(chat(state, c), State.parseInt(c.p("sort")));
        });
        // 删会话：到有新消息前不再列出；消息仍在
        api.on("chat/del", c -> state.chatDeleted.computeIfAbsent(c.me().uid, k -> new HashMap<>()).put(chat(state, c), System.currentTimeMillis()));
        api.on("chat/del-all", c -> state.chatDeleted.computeIfAbsent(c.me().uid, k -> new HashMap<>()).put(0, System.currentTimeMillis()));
        // 删一条、清空聊天记录（私信或群）：只对自己删
        api.on("chat/del-text", c -> {
            int me = c.me().uid, id = chat(state, c);
            String text = c.need("chat_text_id");
            if (texts(state, me, id).stream().noneMatch(m -> text.equals(m.get("chat_text_id")))) throw new State.Fail("not_exist", "消息不存在");
            state.textsDeleted.computeIfAbsent(me, k -> new HashSet<>()).add(text);
        });
        api.on("chat/del-all-text", c -> clear(state, c.me().uid, chat(state, c)));
        api.on("chat/msg-list", c -> {
            int me = c.me().uid, peer = state.user(c.need("to_uid")).uid;
            long since = parseLong(c.p("sync_time"));
            List<Map<String, Object>> list = new ArrayList<>();
            Set<String> gone = state.textsDeleted.getOrDefault(me, Set.of());
            for (Map<String, Object> m : state.messages)
                if (peer(m, me) == peer && (long) m.get("created_at_ms") > since && !gone.contains(m.get("chat_text_id"))) list.add(m);
            c.out.put("data", list);
        });
        // 客服会话的已读（staff/read）与私信的相同
        for (String path : new String[]{"chat/read", "staff/read"})
            api.on(path, c -> {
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

    /** 参数 to_uid 所指的会话：用户、我所在的群或通知会话 */
    private static int chat(State state, Api.Call c) {
        int id = State.parseInt(c.need("to_uid"));
        State.Group g = state.groups.get(id);
        if (id == NoticeApi.CHAT_UID || g != null && g.members.contains(c.me().uid)) return id;
        return state.user(c.p("to_uid")).uid;
    }

    /** me 在会话 id（私信对方或群）里的消息 */
    private static List<Map<String, Object>> texts(State state, int me, int id) {
        State.Group g = state.groups.get(id);
        if (g != null) return g.messages;
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map<String, Object> m : state.messages) if (peer(m, me) == id) list.add(m);
        return list;
    }

    /** 清空 me 在会话 id 里的聊天记录 */
    static void clear(State state, int me, int id) {
        Set<String> gone = state.textsDeleted.computeIfAbsent(me, k -> new HashSet<>());
        for (Map<String, Object> m : texts(state, me, id)) gone.add((String) m.get("chat_text_id"));
    }

    private static Map<String, Object> row(State state, int me, int id, String nickname, String avatar, String type, Map<String, Object> m, int unreads) {
        Map<String, Object> item = new LinkedHashMap<>();
        item.put("uid", String.valueOf(id));
        item.put("nickname", nickname);
        item.put("avatar", avatar);
        item.put("chat_type", type);
        item.put("can_sort", 1);
        item.put("sort", state.chatSorts.getOrDefault(me, Map.of()).getOrDefault(id, 0));
        item.put("last_time", m.get("created_at_ms"));
        item.put("updated_at", m.get("created_at_ms"));
        item.put("content", m.get("data"));
        item.put("unreads", unreads);
        return item;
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
