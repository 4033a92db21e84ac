// Stand-in for the app's backend (user/info): the multiplexed getter, one answer per key asked in infos=a|b|c.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 每个键的值由 State 算出，放进回包同名字段；取值为 null 的键不回。不认识的键不回，并记一次日志。
 * 加键：在构造里 key("名字", c -> 值)；不需要登录的键再加进 OPEN。
 */
final class Infos {
    interface Info {
        Object get(Api.Call c);
    }

    private static final Set<String> OPEN = Set.of("show_captcha", "soft_version", "is_new_device");
    private final Map<String, Info> keys = new HashMap<>();
    private final Set<String> unknown = new HashSet<>();

    Infos(State state) {
        key("show_captcha", c -> state.captcha);
        key("soft_version", c -> state.release);
        key("is_new_device", c -> state.devices.putIfAbsent(c.p("device_id"), new HashMap<>()) == null ? "1" : "0");
        key("chat_server_data", c -> {
            State.User u = c.me();
            return Map.of("name", "mqtt", "server", StandIn.MQTT_HOST + ":" + StandIn.MQTT_PORT, "ws_server", StandIn.wsServer(),
                    "client_id", "android_" + u.uid + "_" + state.nextId(), "username", String.valueOf(u.uid),
                    "password", u.mqttPassword, "topic", GroupApi.topics(state, u.uid));
        });
        key("heart_beat", c -> {
            State.User u = c.me();
            u.lastBeat = System.currentTimeMillis();
            if (state.chatStops.remove(u.uid)) throw new State.Fail("chat_stop", "你的房间已被平台关闭");
            c.out.put("command", new ArrayList<>(u.commands));
            u.commands.clear();
            return null;
        });
        for (String s : state.switches.keySet()) key(s, c -> state.switches.get(s));
        key("feedback_setting_draw", c -> Map.of("is_shake", String.valueOf(c.me().setting.get("vibration_notice")), "audio_url", ""));
        key("uid", c -> who(state, c).uid);
        key("nickname", c -> who(state, c).nickname);
        key("avatar", c -> who(state, c).avatar);
        key("gender", c -> who(state, c).gender);
        key("phone", c -> c.me().phone);
        key("coins", c -> c.me().coins);
        key("money", c -> c.me().money);
        key("is_vip", c -> c.me().isVip() ? 1 : 0);
        key("vip_data", c -> Map.of("level", who(state, c).isVip() ? who(state, c).vipLevel : "0"));
        key("user_setting", c -> c.me().setting);
        key("is_stealth", c -> String.valueOf(c.me().setting.get("stealth")));
    }

    /** 带 uid 参数时问的是该用户（别人的主页），否则是自己 */
    static State.User who(State state, Api.Call c) {
        String uid = c.p("uid");
        return State.parseInt(uid) == 0 ? c.me() : state.user(uid);
    }

    void key(String name, Info info) {
        keys.put(name, info);
    }

    void answer(Api.Call c) {
        String[] asked = c.need("infos").split("\\|");
        for (String k : asked) if (keys.containsKey(k) && !OPEN.contains(k)) c.me();
        for (String k : asked) {
            Info info = keys.get(k);
            if (info == null) {
                if (unknown.add(k)) StandIn.log("user/info: no key " + k);
                continue;
            }
            Object v = info.get(c);
            if (v != null) c.out.put(k, v);
        }
    }
}
