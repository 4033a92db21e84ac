// Stand-in for the app's backend (a user's saved phrases): chat-up words that staff review, mass-message shortcuts.
package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** 常用语在 State.userMsgs；搭讪语新建或改过后待审核（state 1），通过的才列进 accost_msg_list */
final class UserMsgApi {
    private UserMsgApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.on("user-msg/list", c -> c.out.put("list", mine(state, c.me().uid, type(c), false)));
        api.infos.key("accost_msg_list", c -> mine(state, c.me().uid, "accost", true));
        api.infos.key("short_msg_list", c -> mine(state, c.me().uid, "short", false));
        api.on("user-msg/create", c -> {
            String type = type(c), content = c.need("content");
            Map<String, String> m = new LinkedHashMap<>(Map.of("id", String.valueOf(state.nextId()), "uid", String.valueOf(c.me().uid),
                    "type", type, "content", content, "state", "accost".equals(type) ? "1" : "2"));
            state.userMsgs.add(m);
            c.out.put("id", m.get("id"));
        });
        api.on("user-msg/edit", c -> {
            Map<String, String> m = own(state, c);
            m.put("content", c.need("content"));
            if ("accost".equals(m.get("type"))) m.put("state", "1");
        });
        api.on("user-msg/del", c -> state.userMsgs.remove(own(state, c)));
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
