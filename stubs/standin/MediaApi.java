// Stand-in for the app's backend (private photos and videos): sent in chat or listed in an album, viewed after paying.
package standin;

import java.util.LinkedHashMap;
import java.util.Map;

/** 私密照在 State.photos（聊天与相册共用）；发出的照片消息与文本一样进 State.messages 并推给对方 */
final class MediaApi {
    private MediaApi() {
    }

    static void register(Api api) {
        State state = api.state;
        api.on("photo/send", c -> {
            State.User u = c.me(), to = state.user(c.need("to_uid"));
            State.Photo p = photo(state, c);
            if (p.uid != u.uid) throw new State.Fail("404", "照片不存在");
            Map<String, Object> data = new LinkedHashMap<>(Map.of("data_type", "private_photo", "id", String.valueOf(p.id), "is_seen", "0",
                    "filename", p.filename, "cover", p.filename + "_cover"));
            c.out.put("msg", deliver(api, u, to, Api.GSON.toJson(data)));
        });
        api.on("video/send", c -> {
            State.User u = c.me(), to = state.user(c.need("to_uid"));
            State.Video v = state.videos.get(State.parseInt(c.need("id")));
            if (v == null || v.uid != u.uid) throw new State.Fail("404", "视频不存在");
            Map<String, Object> data = new LinkedHashMap<>(Map.of("data_type", "private_video", "id", String.valueOf(v.id), "is_seen", "0",
                    "cover", v.cover, "length", String.valueOf(v.length)));
            c.out.put("msg", deliver(api, u, to, Api.GSON.toJson(data)));
        });
        api.on("photo/view", c -> {
            State.User u = c.me();
            State.Photo p = photo(state, c);
            boolean seen = seen(p, u.uid);
            Map<String, Object> photo = new LinkedHashMap<>(Map.of("id", p.id, "cover", p.filename + "_cover", "price", p.price, "is_seen", seen ? "1" : "0"));
            if (seen) photo.put("filename", p.filename);
            c.out.put("photo", photo);
            if (!seen) c.out.put("dialog", Map.of("title", "查看该照片需要" + p.price + "金币", "vip_text", ""));
        });
        api.on("photo/mai", c -> {
            State.User u = c.me();
            State.Photo p = photo(state, c);
            if (!seen(p, u.uid)) {
                state.spend(u, p.price);
                state.users.get(p.uid).money += p.price;
                p.seenBy.add(u.uid);
                NoticeApi.notice(state, p.uid, "income", u, u.nickname + "查看了你的私密照片", "收入" + p.price, "coin/text", String.valueOf(u.uid));
            }
            c.out.put("coin_log", Map.of("uid", u.uid, "to_uid", p.uid, "coins", p.price, "has_coins", u.coins));
        });
    }

    static boolean seen(State.Photo p, int viewer) {
        return p.uid == viewer || p.price == 0 || p.seenBy.contains(viewer);
    }

    private static State.Photo photo(State state, Api.Call c) {
        State.Photo p = state.photos.get(State.parseInt(c.need("id")));
        if (p == null) throw new State.Fail("404", "照片不存在");
        return p;
    }

    /** 私信入库并推给对方（与 coin/text 同样的推送），返回消息 */
    static Map<String, Object> deliver(Api api, State.User from, State.User to, String content) {
        Map<String, Object> msg = api.message(from, to, content);
        api.state.messages.add(msg);
        Map<String, Object> push = new LinkedHashMap<>(msg);
        push.put("type", "text");
        push.put("msg_id", "text_" + msg.get("chat_text_id") + "_" + msg.get("created_at_ms"));
        push.put("unread", 1);
        push.put("push", 1);
        api.broker.publish(Broker.topic(to.uid), push);
        return msg;
    }
}
