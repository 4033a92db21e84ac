// Stand-in for the app's backend (HTTP API): endpoint path → handler over State, in the JSON shapes the app reads.
package standin;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

/**
 * 回包是平铺的 JSON：成功 {"status":"ok", 各字段...}，失败 {"status":"err","err_code","err_msg"}，都带服务器时间 s_t_ms。
 * 加接口：在构造里 on("路径", c -> {...})；user/info 的键在 Infos 里加。
 */
final class Api {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    interface Route {
        void handle(Call c);
    }

    /** 一次调用：请求、要回的字段、（按需检查的）当前用户 */
    final class Call {
        final Https.Req req;
        final Map<String, Object> out = new LinkedHashMap<>();
        private State.User me;

        Call(Https.Req req) {
            this.req = req;
        }

        String p(String key) {
            return req.params.getOrDefault(key, "");
        }

        String need(String key) {
            String v = p(key);
            if (v.isEmpty()) throw new State.Fail("param_err", "缺少参数" + key);
            return v;
        }

        /** 需要登录的调用：header 的 uid/token（Requester）或参数 _uid/token（ApiUtils） */
        State.User me() {
            if (me == null) {
                String uid = req.headers.get("uid"), token = req.headers.get("token");
                me = state.auth(uid != null ? uid : p("_uid"), token != null ? token : p("token"));
            }
            return me;
        }
    }

    private final Map<String, Route> routes = new HashMap<>();
    final State state;
    final Broker broker;
    final Infos infos;
    /** 皮肤里其余各页（网页入口等）：页名 → 按请求算出的页配置 */
    final Map<String, Infos.Info> skin = new LinkedHashMap<>();

    Api(State state, Broker broker) {
        this.state = state;
        this.broker = broker;
        infos = new Infos(state);
        on("user/info", infos::answer);
        on("system/skin", c -> {
            String page = c.p("_page");
            Map<String, Object> pages = skinPages(c);
            c.out.put("data", page.isEmpty() ? Map.of("version", String.valueOf(pages.toString().hashCode()),
                    "global", Map.of("start_info", Map.of("default_page", "index")), "pages", pages)
                    : pages.getOrDefault(page, Map.of("top_bar", List.of(), "menu", List.of())));
        });
        on("system/online-resource", c -> {
            Map<String, Object> info = new LinkedHashMap<>();
            for (String name : c.p("asset_type").split(",")) {
                String path = state.assets.get(name);
                if (path != null) info.put(name, Map.of("url", path));
            }
            c.out.put("asset_info", info);
        });
        for (String report : new String[]{"user/visit", "user/login-page"}) on(report, this::record);
        on("client/collect", c -> {
            state.devices.computeIfAbsent(c.p("device_id"), k -> new HashMap<>()).putAll(c.req.params);
            record(c);
        });
        on("user/sms", c -> state.sendSms(c.need("phone")));
        on("user/login", c -> {
            if (!"phone".equals(c.p("type"))) throw new State.Fail("login_type_err", "暂不支持该登录方式");
            State.User u = state.loginByPhone(c.need("phone"), c.need("code"));
            c.out.put("uid", u.uid);
            c.out.put("token", u.token);
            c.out.put("access_token", u.accessToken);
            c.out.put("is_new", u.isNew);
            c.out.put("domain", "https://" + c.req.host + "/");
            c.out.put("file_domain", "https://" + StandIn.ASSET_HOST + "/");
            profile(u, c.out);
        });
        on("user/set-gender", c -> {
            State.User u = c.me();
            int gender = State.parseInt(c.p("gender"));
            if (gender != 1 && gender != 2) throw new State.Fail("param_err", "性别不正确");
            u.gender = gender;
            c.out.put("uid", u.uid);
            profile(u, c.out);
        });
        on("user-setting/create", c -> {
            State.User u = c.me();
            String key = c.need("key");
            int value = State.parseInt(c.p("value"));
            if ("stealth".equals(key) && value == 1) state.needVip(u);
            u.setting.put(key, value);
        });
        on("pay/start", c -> {
            State.Order o = state.startOrder(c.me(), c.req.params);
            StandIn.log("order " + o.oid + " uid " + o.uid + " " + o.rmb + "x" + o.number + " waits for a paid notice");
            c.out.put("oid", o.oid);
        });
        on("coin/text", c -> {
            State.User u = c.me(), to = state.user(c.need("to_uid"));
            String content = c.need("content");
            if (to == u) throw new State.Fail("param_err", "不能给自己发消息");
            state.spend(u, state.textPrice);
            Map<String, Object> msg = message(u, to, content);
            state.messages.add(msg);
            c.out.put("msg", msg);
            c.out.put("coins", u.coins);
            Map<String, Object> push = new LinkedHashMap<>(msg);
            push.put("type", "text");
            // 消息 id 随服务器重启重新计数，msg_id 带上时间，应用才不会当作见过的消息丢掉
            push.put("msg_id", "text_" + msg.get("chat_text_id") + "_" + msg.get("created_at_ms"));
            push.put("unread", 1);
            push.put("push", 1);
            broker.publish(Broker.topic(to.uid), push);
        });
        MeApi.register(this);
        ChatApi.register(this);
        WebApi.register(this);
        SocialApi.register(this);
        MediaApi.register(this);
        NoticeApi.register(this);
        ChatGiftApi.register(this);
        UserMsgApi.register(this);
        GroupApi.register(this);
        AccountApi.register(this);
        ContactApi.register(this);
        ChatBgApi.register(this);
        HomeApi.register(this);
        RoomApi.register(this);
        CallApi.register(this);
        StoreApi.register(this);
        DiscoverApi.register(this);
        LiveApi.register(this);
        RoomPlayApi.register(this);
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    Route route(String path) {
        return routes.get(path);
    }

    Https.Res handle(Https.Req req) {
        if (StandIn.ASSET_HOST.equals(req.host) || StandIn.WEB_HOST.equals(req.host)) {
            // 协议页主机的网页按主机名放在 files 里，无扩展名，是 html
            String path = StandIn.WEB_HOST.equals(req.host) ? req.host + "/" + req.path : req.path;
            byte[] file;
            synchronized (state) {
                file = state.files.get(path);
            }
            if (file != null) return new Https.Res(200, Objects.requireNonNullElse(URLConnection.guessContentTypeFromName(path),
                    StandIn.WEB_HOST.equals(req.host) ? "text/html; charset=utf-8" : "application/octet-stream"), file);
            return new Https.Res(404, "text/plain", "not found".getBytes(StandardCharsets.UTF_8));
        }
        Route route = routes.get(req.path);
        Call c = new Call(req);
        Map<String, Object> out = c.out;
        synchronized (state) {
            out.put("status", "ok");
            try {
                if (route == null) {
                    StandIn.log("no endpoint " + req.path);
                    throw new State.Fail("not_found", "接口不存在");
                }
                route.handle(c);
            } catch (State.Fail f) {
                out.clear();
                out.put("status", "err");
                out.put("err_code", f.code);
                out.put("err_msg", f.getMessage());
            }
        }
        out.put("s_t_ms", System.currentTimeMillis());
        return new Https.Res(route == null ? 404 : 200, "application/json; charset=utf-8", GSON.toJson(out).getBytes(StandardCharsets.UTF_8));
    }

    /** 上报类接口：记下来源与时间 */
    private void record(Call c) {
        String uid = c.p("_uid");
        state.events.add(c.req.path + " " + c.req.headers.getOrDefault("uid", uid.isEmpty() ? "0" : uid) + " " + System.currentTimeMillis());
    }

    static void profile(State.User u, Map<String, Object> out) {
        out.put("nickname", u.nickname);
        out.put("avatar", u.avatar);
        out.put("gender", u.gender);
    }

    /** 私信：content 是带 data_type 的 JSON 对象时原样作消息数据（表情等），否则为文本 */
    Map<String, Object> message(State.User from, State.User to, String content) {
        Object data;
        JsonElement json = null;
        try {
            json = JsonParser.parseString(content);
        } catch (RuntimeException ignored) {
        }
        // 语音、gif 等由应用以 {"type": ...} 发来
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("type") && !json.getAsJsonObject().has("data_type"))
            json.getAsJsonObject().add("data_type", json.getAsJsonObject().remove("type"));
        if (json != null && json.isJsonObject() && json.getAsJsonObject().has("data_type")) {
            JsonObject o = json.getAsJsonObject();
            o.remove("direct");
            data = o;
        } else data = Map.of("data_type", "text", "content", content);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chat_text_id", String.valueOf(state.nextId()));
        m.put("uid", String.valueOf(from.uid));
        m.put("nickname", from.nickname);
        m.put("avatar", from.avatar);
        m.put("to_uid", String.valueOf(to.uid));
        m.put("to_nickname", to.nickname);
        m.put("to_avatar", to.avatar);
        m.put("created_at_ms", System.currentTimeMillis());
        m.put("data", data);
        return m;
    }

    /** 皮肤各页：首页与直播页的子页取自 State，其余页由 skin 给出 */
    private Map<String, Object> skinPages(Call c) {
        Map<String, Object> pages = new HashMap<>(Map.of("index", Map.of("top_bar", HomeApi.topBars(state.homeTopBar), "menu", menus(state.homeMenus)),
                "live", Map.of("top_bar", List.of(), "menu", menus(state.liveMenus)),
                "near", Map.of("top_bar", List.of(), "middle_bar", List.of(), "menu", List.of())));
        skin.forEach((name, page) -> pages.put(name, page.get(c)));
        return pages;
    }

    private static List<Object> menus(Map<String, String> names) {
        List<Object> list = new ArrayList<>();
        names.forEach((name, label) -> list.add(Map.of("pick", list.isEmpty() ? "1" : "0", "name", name, "children", HomeApi.children(name), "index_data", HomeApi.indexData(name),
                "style", Map.of("label", label, "icon", "", "icon_label", "", "text_normal_color", "#999999",
                        "background_normal_color", "#00000000", "text_selected_color", "#333333"))));
        return list;
    }
}
