// Stand-in for the app's backend (web pages, actions, infrastructure): web page links in the skin, system notices with action links, file upload, log upload, location reports, customer service, invited friends.
package standin;

import java.math.BigInteger;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/** 网页入口、上传、日志、定位、客服与邀请的接口；系统通知由 uid 小于 1000 的账号发（应用当作系统会话，不能回复） */
final class WebApi {
    static final int SYSTEM_UID = 1;
    /** 定位签名的盐（应用里同一占位值） */
    private static final String LOCATE_SALT = "<LOCATE_SALT>";

    private WebApi() {
    }

    /** 皮肤里的网页入口：页名 → 标题；网页放在 asset 主机的 h5/页名.html */
    private static final Map<String, String> PAGES = Map.of("help", "帮助中心", "task", "任务中心", "feedback", "意见反馈",
            "agreement", "用户服务协议", "agreement_privacy", "隐私政策");
    /** 官方客服账号 */
    static final int STAFF_UID = 1000;
    /** 客服评价：各星级可选的原因（id、内容）与提示 */
    private static final String[][][] STAR_REASONS = {{{"1", "态度差"}, {"2", "没解决问题"}}, {{"3", "回复慢"}}, {{"4", "一般"}},
            {{"5", "回复及时"}}, {{"6", "态度好"}, {"7", "解决了问题"}}};
    private static final String[] STAR_TIPS = {"很抱歉，我们会改进", "很抱歉，我们会改进", "", "感谢你的评价", "感谢你的认可"};

    static void register(Api api) {
        PAGES.forEach((name, title) -> {
            page(api.state, name, title);
            api.skin.put(name, c -> Map.of("main", Map.of("name", name, "is_show", 1, "action", Map.of("action_type", "click", "type", "url",
                    "title", title, "params", Map.of("link", link(name, title), "is_open", 1)))));
        });
        State state = api.state;
        // 协议弹窗正文里的两个链接：协议页主机上的网页
        page(state, StandIn.WEB_HOST + "/user/agreement", "用户注册协议");
        page(state, StandIn.WEB_HOST + "/user/privacy_agreement", "隐私权保护政策");
        // 上传：multipart 里每个文件存到 asset 主机，回各文件的路径
        api.on("upload/file", c -> {
            Map<String, byte[]> files = multipart(c.req);
            State.User u = c.me();
            List<String> paths = new ArrayList<>();
            files.forEach((name, data) -> {
                String path = "upload/" + u.uid + "/" + state.nextId() + "/" + name;
                state.files.put(path, data);
                paths.add(path);
            });
            if (paths.isEmpty()) throw new State.Fail("param_err", "没有文件");
            c.out.put("code", 200);
            c.out.put("data", paths);
        });
        api.on("user/log-analysis", c -> {
            State.User u = c.me();
            String path = c.need("filename");
            if (!path.startsWith("upload/" + u.uid + "/") || !state.files.containsKey(path)) throw new State.Fail("param_err", "文件不存在");
            state.logs.computeIfAbsent(u.uid, k -> new ArrayList<>()).add(path);
        });
        api.on("user/del-command", c -> c.me().commands.remove(c.need("command")));
        // 定位上报：签名为 md5("locate" + 盐 + x + y + 省 + 市 + 地址 + 秒级时间)，时间须在 5 分钟内
        api.on("user/locate", c -> {
            State.User u = c.me();
            String x = c.need("x"), y = c.need("y"), time = c.need("time");
            double lat = parseDouble(x), lng = parseDouble(y);
            if (Math.abs(lat) > 90 || Math.abs(lng) > 180) throw new State.Fail("param_err", "位置不正确");
            if (Math.abs(System.currentTimeMillis() / 1000 - State.parseInt(time)) > 300) throw new State.Fail("time_err", "时间不正确");
            if (!md5("locate" + LOCATE_SALT + x + y + c.p("province") + c.p("city") + c.p("address") + time).equals(c.p("key")))
                throw new State.Fail("sign_err", "签名错误");
            Map<String, String> at = new LinkedHashMap<>();
            for (String k : new String[]{"x", "y", "country", "province", "city", "district", "street", "address", "describe"}) at.put(k, c.p(k));
            state.locations.put(u.uid, at);
        });
        // 客服：我的页的客服入口进入与官方客服的私信；评价某条客服会话里的消息
        State.User staff = new State.User(STAFF_UID, "");
        staff.nickname = "官方客服";
        state.users.put(STAFF_UID, staff);
        api.skin.put("customer", c -> Map.of("main", Map.of("name", "customer", "is_show", 1, "action", Map.of("action_type", "click",
                "type", "chat", "title", staff.nickname, "params", Map.of("link", "", "is_open", 1)))));
        api.infos.key("staff_uid", c -> String.valueOf(STAFF_UID));
        api.infos.key("staff_ser_star_content_list", c -> {
            Map<String, Object> lists = new LinkedHashMap<>();
            for (int i = 0; i < 5; i++) {
                List<Object> list = new ArrayList<>();
                for (String[] r : STAR_REASONS[i]) list.add(Map.of("id", r[0], "content", r[1]));
                lists.put("star_" + (i + 1), list);
            }
            return lists;
        });
        api.infos.key("staff_ser_star_tip_list", c -> {
            Map<String, Object> tips = new LinkedHashMap<>();
            for (int i = 0; i < 5; i++) tips.put("star_" + (i + 1), STAR_TIPS[i]);
            return tips;
        });
        api.on("staff/grade", c -> {
            State.User u = c.me();
            String id = c.need("chat_text_id");
            int star = State.parseInt(c.p("star"));
            boolean ours = state.messages.stream().anyMatch(m -> id.equals(m.get("chat_text_id"))
                    && Set.of(m.get("uid"), m.get("to_uid")).equals(Set.of(String.valueOf(u.uid), String.valueOf(STAFF_UID))));
            if (!ours) throw new State.Fail("param_err", "消息不存在");
            if (star < 1 || star > 5) throw new State.Fail("param_err", "请选择评分");
            if (state.grades.containsKey(id)) throw new State.Fail("graded", "已经评价过了");
            Set<String> reasons = new HashSet<>();
            for (String[] r : STAR_REASONS[star - 1]) reasons.add(r[0]);
            for (String r : c.p("star_content_id").split(","))
                if (!r.isEmpty() && !reasons.contains(r)) throw new State.Fail("param_err", "评价原因不正确");
            state.grades.put(id, Map.of("uid", String.valueOf(u.uid), "star", String.valueOf(star), "star_content_id", c.p("star_content_id"),
                    "content", c.p("content"), "pics", c.p("pics")));
        });
        // 邀请：我的页顶部的邀请横幅打开邀请页；徒弟（我邀请的人）每页 10 个
        page(state, "invite", "邀请好友");
        api.skin.put("mime", c -> Map.of("top_bar", List.of(Map.of("name", "bar1", "is_show", 1,
                "style", Map.of("label", "邀请好友一起聊", "icon", "", "icon_label", "去邀请", "text_normal_color", "#ffffff",
                        "background_normal_color", "#ff2c55", "text_selected_color", "#ffffff"),
                "action", Map.of("action_type", "click", "type", "url", "title", "邀请好友", "params", Map.of("link", link("invite", "邀请好友"), "is_open", 1)))),
                // 我的页的提现按钮（点开皮肤里的 withdrawal 页）
                "list", List.of(Map.of("name", "withdraw_button", "is_show", 1, "style", Map.of("label", "", "icon", "", "icon_label", "提现")))));
        api.infos.key("inviter_number", c -> String.valueOf(students(state, c.me()).size()));
        api.infos.key("inviter_user", c -> {
            List<State.User> all = students(state, c.me());
            int from = Math.max(0, State.parseInt(c.p("page")) - 1) * 10;
            List<Object> list = new ArrayList<>();
            for (State.User u : all.subList(Math.min(from, all.size()), Math.min(from + 10, all.size())))
                list.add(Map.of("uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender,
                        "city", city(state, u), "last_online_at_text", lastOnline(u)));
            return list;
        });
        // 主页的邀请统计图标：该用户邀请过人时显示
        api.infos.key("inviter_stat_config", c -> Map.of("can_show", students(state, Infos.who(state, c)).isEmpty() ? "0" : "1", "intro", "邀请统计"));
        // 登录奖励提示：还没有邀请人的新用户有一个，应用见到就查邀请关系、从剪贴板绑定邀请码
        api.infos.key("user_prize_alert", c -> c.me().isNew == 1 && !state.inviters.containsKey(c.me().uid)
                ? Map.of("type", "red_packet_income", "data", Map.of("is_open", "0")) : null);
        api.on("inviter/check-master", c -> c.out.put("data", state.inviters.containsKey(c.me().uid)));
        // 邀请统计页：分享信息，近 7 天与近 30 天每天新来的徒弟数
        api.infos.key("inviter_share_info", c -> {
            State.User u = c.me();
            return Map.of("link", "https://" + StandIn.ASSET_HOST + "/h5/invite.html?inviter=" + u.uid, "percent", "10", "code", String.valueOf(u.uid),
                    "image", "https://" + StandIn.ASSET_HOST + "/assets/logo/512.png", "title", u.nickname + "邀你一起聊", "wx_title", u.nickname + "邀你一起聊",
                    "intro", "注册就能认识新朋友");
        });
        api.infos.key("inviter_stat", c -> {
            State.User u = c.p("uid").isEmpty() ? c.me() : state.user(c.p("uid"));
            return Map.of("week", stat(state, u, "近7天", 7), "month", stat(state, u, "近30天", 30));
        });
        State.User system = new State.User(SYSTEM_UID, "");
        system.nickname = "系统通知";
        state.users.put(SYSTEM_UID, system);
    }

    private static double parseDouble(String s) {
        try {
            return Double.parseDouble(s);
        } catch (NumberFormatException e) {
            throw new State.Fail("param_err", "位置不正确");
        }
    }

    private static String md5(String s) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(s.getBytes(StandardCharsets.UTF_8))));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** asset 主机上的网页 h5/名字.html；带主机名的名字为该主机上的网页（协议页） */
    static void page(State state, String name, String title) {
        state.files.put(name.startsWith(StandIn.WEB_HOST + "/") ? name : "h5/" + name + ".html", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title
                + "</title></head><body><script>APPJs.onPageLoaded()</script></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    private static List<State.User> students(State state, State.User u) {
        List<State.User> list = new ArrayList<>();
        state.inviters.forEach((student, inviter) -> {
            if (inviter == u.uid && state.users.containsKey(student)) list.add(state.users.get(student));
        });
        list.sort((a, b) -> b.uid - a.uid);
        return list;
    }

    /** 资料里的城市，没填时为最近上报的位置的城市 */
    private static String city(State state, State.User u) {
        String city = String.valueOf(state.social.profile(u.uid).getOrDefault("city", ""));
        return city.isEmpty() ? state.locations.getOrDefault(u.uid, Map.of()).getOrDefault("city", "") : city;
    }

    /** 最近一次心跳（没有时为注册）离现在多久 */
    private static String lastOnline(State.User u) {
        long min = (System.currentTimeMillis() - Math.max(u.lastBeat, u.createdAt)) / 60_000;
        return min < 1 ? "刚刚在线" : min < 60 ? min + "分钟前在线" : min < 1440 ? min / 60 + "小时前在线" : min / 1440 + "天前在线";
    }

    /** 最近 days 天（含今天）每天新来的徒弟数 */
    private static Map<String, Object> stat(State state, State.User u, String title, int days) {
        LocalDate today = LocalDate.now();
        List<Object> items = new ArrayList<>();
        for (int i = days - 1; i >= 0; i--) {
            LocalDate day = today.minusDays(i);
            long n = students(state, u).stream().filter(s -> Instant.ofEpochMilli(s.createdAt).atZone(ZoneId.systemDefault()).toLocalDate().equals(day)).count();
            items.add(Map.of("type", "student", "value", n, "name", day.getMonthValue() + "/" + day.getDayOfMonth()));
        }
        return Map.of("title", title, "unit_text", "人", "items", items);
    }

    static String link(String page, String title) {
        return "https://" + StandIn.ASSET_HOST + "/h5/" + page + ".html?show_title_bar=1&title=" + URLEncoder.encode(title, StandardCharsets.UTF_8);
    }

    /** multipart/form-data 的文件部分：文件名 → 内容；其余字段并入 params */
    private static Map<String, byte[]> multipart(Https.Req req) {
        Map<String, byte[]> files = new LinkedHashMap<>();
        String type = req.headers.getOrDefault("content-type", "");
        int b = type.indexOf("boundary=");
        if (!type.startsWith("multipart/form-data") || b < 0) return files;
        String body = new String(req.body, StandardCharsets.ISO_8859_1), sep = "--" + type.substring(b + 9);
        for (String part : body.split(Pattern.quote(sep))) {
            int end = part.indexOf("\r\n\r\n");
            if (end < 0) continue;
            String head = part.substring(0, end), data = part.substring(end + 4, Math.max(end + 4, part.length() - 2));
            Matcher name = Pattern.compile("name=\"([^\"]*)\"").matcher(head), file = Pattern.compile("filename=\"([^\"]*)\"").matcher(head);
            if (file.find()) files.put(file.group(1), data.getBytes(StandardCharsets.ISO_8859_1));
            else if (name.find()) req.params.put(name.group(1), new String(data.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
        }
        return files;
    }

    /** 发给 uid 的系统通知：content 里第 i 个 [##] 显示为 custom 第 i 个动作的标题，点击执行该动作；存为私信并推送 */
    static Map<String, Object> notice(State state, Broker broker, int uid, String content, List<Map<String, Object>> custom) {
        State.User from = state.users.get(SYSTEM_UID), to = state.user(String.valueOf(uid));
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("chat_text_id", String.valueOf(state.nextId()));
        m.put("uid", String.valueOf(from.uid));
        m.put("nickname", from.nickname);
        m.put("avatar", from.avatar);
        m.put("to_uid", String.valueOf(to.uid));
        m.put("to_nickname", to.nickname);
        m.put("to_avatar", to.avatar);
        m.put("created_at_ms", System.currentTimeMillis());
        m.put("data", Map.of("data_type", "custom", "content", content, "custom", custom));
        state.messages.add(m);
        Map<String, Object> push = new LinkedHashMap<>(m);
        push.put("type", "system");
        push.put("msg_id", "system_" + m.get("chat_text_id"));
        push.put("unread", 1);
        broker.publish(Broker.topic(uid), push);
        return m;
    }
}
