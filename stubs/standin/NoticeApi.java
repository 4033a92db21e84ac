// Stand-in for the app's backend (system notices): the notice types with their unread counts, each type's notices, clearing a type.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 通知由别处的动作写入（notice(...)），按 type 分组；列出一类即记为已读 */
final class NoticeApi {
    /** 通知类型 → 名称 */
    static final Map<String, String> TYPES = Map.of("income", "收益通知");
    /** 会话列表里通知会话的 uid（不大于 1000 的是系统会话） */
    static final int CHAT_UID = 2;

    private NoticeApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.infos.key("notice_list", c -> {
            int me = c.me().uid;
            Map<String, Map<String, Object>> types = new LinkedHashMap<>();
            for (Map<String, Object> n : state.notices) {
                if ((int) n.get("uid") != me) continue;
                String type = (String) n.get("type");
                Map<String, Object> t = types.computeIfAbsent(type, k -> new LinkedHashMap<>(Map.of("type", k, "type_name", TYPES.get(k), "icon", "", "unreads", "0")));
                t.put("nickname", state.users.get((int) n.get("from")).nickname);
                t.put("content", n.get("title"));
                t.put("created_at", String.valueOf(n.get("created_at_ms")));
                t.put("created_at_text", "刚刚");
                if (!(boolean) n.get("read")) t.put("unreads", String.valueOf(Integer.parseInt((String) t.get("unreads")) + 1));
            }
            return new ArrayList<>(types.values());
        });
        api.infos.key("notice_msg_list", c -> {
            int me = c.me().uid;
            String type = c.p("type");
            int page = Math.max(1, State.parseInt(c.p("page")));
            List<Object> list = new ArrayList<>();
            List<Map<String, Object>> mine = new ArrayList<>();
            for (Map<String, Object> n : state.notices) if ((int) n.get("uid") == me && type.equals(n.get("type"))) mine.add(0, n);
            for (Map<String, Object> n : mine.subList(Math.min(mine.size(), (page - 1) * 20), Math.min(mine.size(), page * 20))) {
                State.User from = state.users.get((int) n.get("from"));
                list.add(Map.of("recieve_at", (boolean) n.get("read") ? String.valueOf(n.get("created_at_ms")) : "0", "created_at_text", "刚刚",
                        "uid", String.valueOf(from.uid), "avatar", from.avatar, "nickname", from.nickname,
                        "data", Map.of("nickname", from.nickname, "title", n.get("title"), "message", n.get("message"), "action", n.get("action"),
                                "type_id", n.get("type_id"), "type", type),
                        "target_data", Map.of("picture", "", "content", "")));
                n.put("read", true);
            }
            return list;
        });
        api.on("notice/clear", c -> {
            int me = c.me().uid;
            String type = c.need("type");
            state.notices.removeIf(n -> (int) n.get("uid") == me && type.equals(n.get("type")));
        });
    }

    /** 给 to 发一条通知：点开后按 action 去 type_id（如 coin/text 去与 from 的私信） */
    static void notice(State state, int to, String type, State.User from, String title, String message, String action, String typeId) {
        state.notices.add(new LinkedHashMap<>(Map.of("uid", to, "type", type, "from", from.uid, "title", title, "message", message,
                "action", action, "type_id", typeId, "created_at_ms", System.currentTimeMillis(), "read", false)));
    }
}
