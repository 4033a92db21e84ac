// Stand-in for the app's backend (anchors' live rooms): starting and ending a live, PK, room activities, skills.
package standin;

import java.util.List;
import java.util.Map;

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
            c.out.put("msg", msg(u, r));
        });
    }

    /** room/in 里直播间的部分：房间活动图标（本服务没有活动网页）、主播可发起 PK */
    static void roomIn(State state, State.User u, RoomApi.Room r, Map<String, Object> out) {
        out.put("room_icon_list", List.of());
        out.put("show_pk", r.id == u.uid ? "1" : "0");
    }

    /** 开播 / 下播后房间的样子，Msg 的形状 */
    private static Map<String, Object> msg(State.User u, RoomApi.Room r) {
        return Map.of("data", Map.of("view_count", String.valueOf(r.views),
                "user", Map.of("id", String.valueOf(u.uid), "nickname", u.nickname, "room_type", r.type, "room_chat_topic", List.of(r.topic()))));
    }
}
