// Stand-in for the app's backend (a user's saved phrases): chat-up words that staff review, mass-message shortcuts, auto-reply lines.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 常用语在 State.userMsgs；搭讪语、自动回复语新建或改过后待审核（state 1），通过的搭讪语才列进 accost_msg_list */
final class UserMsgApi {
    private static final String AUTO = "auto_reply_";
    private static final List<String> TYPES = List.of("auto_reply_offline", "auto_reply_busy", "auto_reply_refuse");

    private UserMsgApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.on("user-msg/list", c -> {
            State.User u = c.me();
            String type = type(c), chosen = state.defaultReplies.getOrDefault(u.uid, Map.of()).getOrDefault(type, "sys_" + type);
            List<Map<String, String>> list = new ArrayList<>();
            if (TYPES.contains(type)) list.add(preset(type));
            list.addAll(mine(state, u.uid, type, false));
            List<Object> out = new ArrayList<>();
            for (Map<String, String> m : list) {
                Map<String, String> r = new LinkedHashMap<>(m);
                r.put("is_sys", "0".equals(m.get("uid")) ? "1" : "0");
                r.put("is_default", m.get("id").equals(chosen) ? "1" : "0");
                out.add(r);
            }
            c.out.put("list", out);
        });
        api.infos.key("accost_msg_list", c -> mine(state, c.me().uid, "accost", true));
        api.infos.key("short_msg_list", c -> mine(state, c.me().uid, "short", false));
        api.on("user-msg/create", c -> {
            String type = type(c), content = content(c, type);
            if (type.startsWith(AUTO) && mine(state, c.me().uid, type, false).size() >= 5) throw new State.Fail("param_err", "每类最多添加 5 条");
            Map<String, String> m = new LinkedHashMap<>(Map.of("id", String.valueOf(state.nextId()), "uid", String.valueOf(c.me().uid),
                    "type", type, "content", content, "state", "short".equals(type) ? "2" : "1"));
            state.userMsgs.add(m);
            c.out.put("id", m.get("id"));
        });
        api.on("user-msg/edit", c -> {
            Map<String, String> m = own(state, c);
            m.put("content", content(c, m.get("type")));
            if (!"short".equals(m.get("type"))) m.put("state", "1");
        });
        api.on("user-msg/del", c -> state.userMsgs.remove(own(state, c)));
        api.on("user-msg/set-default", c -> {
            State.User u = c.me();
            String id = c.need("id");
            Map<String, String> r = id.startsWith("sys_") && TYPES.contains(id.substring(4)) ? preset(id.substring(4)) : own(state, c);
            state.defaultReplies.computeIfAbsent(u.uid, k -> new java.util.HashMap<>()).put(r.get("type"), id);
        });
        // 群发文字：每人一条私信，按私信价逐条扣费，先算够再发
        api.on("user-msg/send-group-msg", c -> {
            if (!"text".equals(c.p("type"))) throw new State.Fail("param_err", "不支持的类型");
            c.out.put("data", toMany(api, c));
        });
        // 转发给多人：同样逐人一条私信，回包平铺
        api.on("coin/group", c -> c.out.putAll(toMany(api, c)));
    }

    private static Map<String, Object> toMany(Api api, Api.Call c) {
        State.User u = c.me();
        String content = c.need("content");
        List<State.User> to = new ArrayList<>();
        for (String uid : c.need("to_uid").split(",")) to.add(api.state.user(uid));
        api.state.spend(u, (long) api.state.textPrice * to.size());
        List<Object> sent = new ArrayList<>();
        for (State.User t : to) sent.add(MediaApi.deliver(api, u, t, content));
        c.out.put("coins", u.coins);
        return Map.of("content", content, "msg_data", sent);
    }

    /** 自动回复语：离线 / 忙碌 / 拒接三类，每类有一条系统预设（已审），用户每类最多自加 5 条（待审），每条不超过 25 字 */
    private static String content(Api.Call c, String type) {
        String content = c.need("content");
        if (!type.startsWith(AUTO)) return content;
        content = content.trim();
        if (content.isEmpty() || content.length() > 25) throw new State.Fail("param_err", "回复语须为 1～25 字");
        return content;
    }

    private static Map<String, String> preset(String type) {
        return Map.of("id", "sys_" + type, "uid", "0", "type", type, "content", "我现在不方便，稍后联系你", "state", "2");
    }

    private static String type(Api.Call c) {
        return c.p("type").isEmpty() ? "short" : c.p("type");
    }

    private static List<Map<String, String>> mine(State state, int uid, String type, boolean passedOnly) {
        List<Map<String, String>> list = new ArrayList<>();
        for (Map<String, String> m : state.userMsgs)
            if (m.get("uid").equals(String.valueOf(uid)) && m.get("type").equals(type) && (!passedOnly || "2".equals(m.get("state")))) list.add(m);
        return list;
    }

    private static Map<String, String> own(State state, Api.Call c) {
        String id = c.need("id"), uid = String.valueOf(c.me().uid);
        for (Map<String, String> m : state.userMsgs) if (m.get("id").equals(id) && m.get("uid").equals(uid)) return m;
        throw new State.Fail("not_exist", "常用语不存在");
    }
}
