// Stand-in for the app's backend (social area): homepage user/info keys, follow, blacklist, remarks and profile fields.
package standin;

import static standin.Infos.who;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** user/info 带 uid 参数时问的是该用户（别人的主页），否则是自己 */
final class SocialApi {
    private static final String[] TEXTS = {"sign", "introduction", "job", "city", "province", "constellation", "detail_height", "detail_weight",
            "detail_love", "detail_mate", "detail_mate_require", "last_online_at_text", "distance_text"};

    private static final int PAGE = 10;
    /** user/set 的键 → 资料字段名 */
    private static final Map<String, String> SET_KEYS = Map.of("height", "detail_height", "weight", "detail_weight", "mate", "detail_mate",
            "love", "detail_love", "mate_require", "detail_mate_require");

    private SocialApi() {
    }

    private static java.util.Optional<RoomApi.Room> room(State state, int uid) {
        return state.rooms.values().stream().filter(r -> r.online.contains(uid)).findFirst();
    }

    static void register(Api api) {
        State state = api.state;
        Social s = state.social;
        Infos infos = api.infos;
        // uid、nickname、avatar、gender、vip_data 在 Infos
        for (String k : TEXTS) infos.key(k, c -> String.valueOf(s.profile(who(state, c).uid).getOrDefault(k, "")));
        infos.key("avatar_list", c -> {
            List<Object> list = new ArrayList<>();
            State.User u = who(state, c);
            for (Object a : (List<?>) s.profile(u.uid).getOrDefault("avatars", u.avatar.isEmpty() ? List.of() : List.of(u.avatar)))
                list.add(Map.of("id", list.size() + 1, "filename", a, "cover", a));
            return list;
        });
        for (String k : new String[]{"birthday", "birthday_type"}) infos.key(k, c -> State.parseInt(String.valueOf(s.profile(who(state, c).uid).get(k))));
        infos.key("room_background", c -> "");
        infos.key("tag_list", c -> {
            List<Object> tags = new ArrayList<>();
            for (String t : String.valueOf(s.profile(who(state, c).uid).getOrDefault("tag", "")).split(","))
                if (!t.isEmpty()) tags.add(Map.of("name", t, "category", "1"));
            return tags;
        });
        // 编辑资料的可选项：标签分类（标签 id 为顺序号）、职业、省与各省的市
        infos.key("tag_system_data", c -> {
            List<Object> list = new ArrayList<>();
            int[] id = {0};
            s.tagCatalog.forEach((category, names) -> {
                List<Object> tags = new ArrayList<>();
                for (String n : names) tags.add(Map.of("id", String.valueOf(++id[0]), "name", n, "category", category));
                list.add(Map.of("category", category, "list", tags));
            });
            return list;
        });
        infos.key("job_list", c -> s.jobs.stream().map(j -> Map.of("name", j)).toList());
        infos.key("province_list", c -> {
            List<Object> list = new ArrayList<>();
            s.provinces.forEach((code, names) -> list.add(Map.of("code", State.parseInt(code), "name", names.get(0))));
            return list;
        });
        infos.key("city_list", c -> {
            Map<String, Object> cities = new LinkedHashMap<>();
            s.provinces.forEach((code, names) -> cities.put(code, names.subList(1, names.size()).stream().map(n -> Map.of("name", n)).toList()));
            return cities;
        });
        infos.key("is_fav", c -> Social.of(s.favs, c.me().uid).contains(who(state, c).uid) ? 1 : 0);
        infos.key("is_black", c -> Social.of(s.blacks, c.me().uid).contains(who(state, c).uid) ? 1 : 0);
        infos.key("remark_name", c -> s.remarks.getOrDefault(c.me().uid, Map.of()).getOrDefault(who(state, c).uid, ""));
        infos.key("fav_count", c -> Social.of(s.favs, who(state, c).uid).size());
        infos.key("follow_count", c -> s.favs.values().stream().filter(f -> f.contains(who(state, c).uid)).count());
        infos.key("pk_level_star", c -> "0");
        // 所在的房间（在线名单里有他的那间），没有为 "0"；in_room_text 为主页上的“在房间”字样
        infos.key("in_room", c -> room(state, who(state, c).uid).map(r -> String.valueOf(r.id)).orElse("0"));
        infos.key("in_room_text", c -> room(state, who(state, c).uid).map(r -> "在" + r.title).orElse(""));
        // 在自己开着直播的房间里
        infos.key("is_in_live", c -> {
            RoomApi.Room r = state.rooms.get(who(state, c).uid);
            return r != null && r.onAir && r.online.contains(r.id) ? "1" : "0";
        });
        dynamics(api, state, s);
        bottles(api, state, s);
        clubs(api, state, s);
        games(api, state, s);
        auth(api, state, s);
        squads(api, state, s);
        photos(api, state);
        // 打开别人的主页（type=homepage）记一次访问
        api.on("user/info", c -> {
            if ("homepage".equals(c.p("type")) && who(state, c) != c.me()) s.views.add(new int[]{c.me().uid, who(state, c).uid});
            infos.answer(c);
        });
        // 新访客：上次看访客列表之后来访的次数
        infos.key("view_new", c -> {
            int me = c.me().uid;
            List<int[]> since = s.views.subList(Math.min(s.views.size(), s.viewsSeen.getOrDefault(me, 0)), s.views.size());
            return Map.of("count", String.valueOf(since.stream().filter(v -> v[1] == me).count()));
        });
        infos.key("view_list", c -> {
            int me = c.me().uid;
            boolean viewed = "viewed".equals(c.p("type"));
            if (viewed) s.viewsSeen.put(me, s.views.size());
            java.util.LinkedHashSet<Integer> seen = new java.util.LinkedHashSet<>();
            for (int i = s.views.size() - 1; i >= 0; i--) {
                int[] v = s.views.get(i);
                if (v[viewed ? 1 : 0] == me) seen.add(v[viewed ? 0 : 1]);
            }
            List<Object> list = new ArrayList<>();
            for (int uid : seen) {
                Map<String, Object> u = new LinkedHashMap<>(brief(state.users.get(uid)));
                u.put("view_at_text", "刚刚");
                u.put("is_accost_city", "1");
                list.add(u);
            }
            int page = Math.max(1, State.parseInt(c.p("page")));
            return list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20));
        });
        api.on("user-fav/create", c -> {
            State.User to = other(state, c, "fuid");
            if (Social.of(s.blacks, to.uid).contains(c.me().uid)) throw new State.Fail("in_blacklist", "对方已将你拉黑");
            Social.of(s.favs, c.me().uid).add(to.uid);
        });
        api.on("user-fav/delete", c -> Social.of(s.favs, c.me().uid).remove(other(state, c, "fuid").uid));
        api.on("user-blacklist/create", c -> Social.of(s.blacks, c.me().uid).add(other(state, c, "uid").uid));
        api.on("user-blacklist/delete", c -> Social.of(s.blacks, c.me().uid).remove(other(state, c, "uid").uid));
        infos.key("black_list", c -> {
            List<Object> list = new ArrayList<>();
            for (int uid : Social.of(s.blacks, c.me().uid)) {
                State.User u = state.users.get(uid);
                if (u != null) list.add(Map.of("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "token", ""));
            }
            return page(list, c, 20);
        });
        api.on("user/set", c -> {
            String key = c.need("key"), value = c.p("value");
            if ("remark_name".equals(key)) {
                State.User to = other(state, c, "uid");
                if (value.length() > 7) throw new State.Fail("param_err", "备注最多7个字");
                if (value.isEmpty()) s.remarks.getOrDefault(c.me().uid, Map.of()).remove(to.uid);
                else s.remarks.computeIfAbsent(c.me().uid, k -> new HashMap<>()).put(to.uid, value);
            } else if ("nickname".equals(key)) {
                State.User me = c.me();
                String name = value.trim();
                if (name.isEmpty() || name.length() > 12) throw new State.Fail("param_err", "昵称为1到12个字");
                if (state.users.values().stream().anyMatch(u -> u != me && u.nickname.equals(name))) throw new State.Fail("nickname_exist", "该昵称已被使用");
                me.nickname = name;
            } else if ("inviter".equals(key)) {
                // 绑定邀请人（邀请码即其 uid）：只能绑一次
                State.User inviter = other(state, c, "value");
                if (state.inviters.containsKey(c.me().uid)) throw new State.Fail("inviter_exist", "已绑定过邀请人");
                state.inviters.put(c.me().uid, inviter.uid);
            } else if ("video_chat_jia".equals(key)) {
                int price = State.parseInt(value);
                if (java.util.Arrays.stream(CallApi.PRICES).noneMatch(p -> p == price)) throw new State.Fail("param_err", "价格不在可选范围内");
                state.callPrices.put(c.me().uid, price);
            } else if (key.equals("room_title") || key.startsWith("room_notice")) RoomApi.set(api, state, c.me(), key, value);
            else s.profile(c.me().uid).put(SET_KEYS.getOrDefault(key, key), value);
        });
        api.on("user/update", c -> {
            Map<String, Object> p = s.profile(c.me().uid);
            for (String k : new String[]{"birthday", "birthday_type", "province", "city", "dating_cover"}) if (c.req.params.containsKey(k)) p.put(k, c.p(k));
        });
        api.on("avatar/create", c -> {
            State.User me = c.me();
            List<String> avatars = new ArrayList<>();
            for (String a : c.need("avatars").split("\\|")) if (!a.isEmpty()) avatars.add(a);
            s.profile(me.uid).put("avatars", avatars);
            me.avatar = avatars.isEmpty() ? "" : avatars.get(0);
        });
    }

    /** 动态、点赞、评论、删除 */
    private static void dynamics(Api api, State state, Social s) {
        api.infos.key("dynamic_list", c -> {
            int viewer = c.me().uid, uid = State.parseInt(c.p("uid")), page = Math.max(1, State.parseInt(c.p("page")));
            List<Object> list = new ArrayList<>();
            for (int i = s.dynamics.size() - 1; i >= 0; i--) {
                Social.Dyn d = s.dynamics.get(i);
                if ((uid == 0 || d.uid == uid) && d.visibleTo(viewer)) list.add(dyn(state, d, viewer));
            }
            return list.subList(Math.min(list.size(), (page - 1) * PAGE), Math.min(list.size(), page * PAGE));
        });
        api.infos.key("dynamic_count", c -> s.dynamics.stream().filter(d -> d.uid == who(state, c).uid && d.visibleTo(c.me().uid)).count());
        api.infos.key("dynamic_video_is_open", c -> "1");
        api.on("dynamic/create", c -> {
            State.User me = c.me();
            Social.Dyn d = new Social.Dyn(state.nextId(), me.uid, c.p("content"));
            for (String p : c.p("photos").split("\\|")) if (!p.isEmpty()) d.photos.add(p);
            d.video = c.p("video_url");
            d.cover = c.p("video_cover");
            if (d.content.trim().isEmpty() && d.photos.isEmpty() && d.video.isEmpty()) throw new State.Fail("param_err", "内容不能为空");
            d.commentPermission = State.parseInt(c.p("comment_permission"));
            if (!c.p("permission[type]").isEmpty()) d.type = c.p("permission[type]");
            // 名单：所选好友 id，加上整组（fav_list 我关注的、follow_list 关注我的）
            for (String id : c.p("permission[fav_follow_friend_inviter_list]").split(",")) if (State.parseInt(id) > 0) d.list.add(State.parseInt(id));
            c.req.params.forEach((k, v) -> {
                String group = k.replaceAll("^&?permission\\[(.*)]$", "$1");
                if (!"*".equals(v)) return;
                if (group.equals("fav_list")) d.list.addAll(Social.of(s.favs, me.uid));
                if (group.equals("follow_list")) s.favs.forEach((u, f) -> { if (f.contains(me.uid)) d.list.add(u); });
            });
            s.dynamics.add(d);
            c.out.put("id", d.id);
        });
        api.on("dynamic/view", c -> {
            Social.Dyn d = dynamic(s, c);
            int page = Math.max(1, State.parseInt(c.p("page")));
            Map<String, Object> m = dyn(state, d, c.me().uid);
            List<?> all = (List<?>) m.get("comment_list");
            m.put("comment_list", all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20)));
            c.out.putAll(m);
        });
        api.on("dynamic/like", c -> {
            Social.Dyn d = dynamic(s, c);
            int me = c.me().uid;
            if (d.likes.remove(me) == null) d.likes.put(me, System.currentTimeMillis() / 1000);
            Map<String, Object> m = dyn(state, d, me);
            for (String k : new String[]{"like_at", "like_count", "likes"}) c.out.put(k, m.get(k));
        });
        api.on("dynamic/delete", c -> {
            Social.Dyn d = dynamic(s, c);
            if (d.uid != c.me().uid) throw new State.Fail("no_permission", "只能删除自己的动态");
            s.dynamics.remove(d);
        });
        api.on("comment/create", c -> {
            State.User me = c.me();
            if (!"dynamic".equals(c.p("created_in"))) throw new State.Fail("param_err", "不支持的评论对象");
            Social.Dyn d = s.dynamics.stream().filter(x -> x.id == State.parseInt(c.p("created_in_id")) && x.visibleTo(me.uid)).findFirst()
                    .orElseThrow(() -> new State.Fail("not_exist", "动态不存在"));
            String content = c.need("content").trim();
            if (d.uid != me.uid && (d.commentPermission == 2 || d.commentPermission == 1 && !Social.of(s.favs, d.uid).contains(me.uid)))
                throw new State.Fail("no_permission", "作者设置了评论权限，你暂时不能评论");
            Map<String, Object> comment = new LinkedHashMap<>(Map.of("id", state.nextId(), "uid", me.uid, "content", content));
            if (State.parseInt(c.p("to_uid")) > 0) comment.put("to_uid", state.user(c.p("to_uid")).uid);
            d.comments.add(comment);
            c.out.putAll(comment(state, comment));
        });
    }

    /** 漂流瓶：扔、捞、扔回、回复、我的瓶子 */
    private static void bottles(Api api, State state, Social s) {
        api.on("bottle/send", c -> {
            String content = c.p("content").trim();
            if (content.isEmpty()) throw new State.Fail("param_err", "写点什么再扔吧");
            s.bottles.add(new Social.Bottle(state.nextId(), c.me().uid, content));
        });
        api.on("bottle/find", c -> {
            int me = c.me().uid;
            Social.Bottle b = s.bottles.stream().filter(x -> x.uid != me && x.picker == 0 && !x.passed.contains(me)
                    && !Social.of(s.blacks, x.uid).contains(me)).findFirst().orElseThrow(() -> new State.Fail("no_bottle", "这次什么都没捞到，再试试吧"));
            b.picker = me;
            State.User u = state.users.get(b.uid);
            c.out.put("id", b.id);
            c.out.put("content", b.content);
            c.out.put("user", Map.of("id", u.uid, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "age", 0, "is_online", "0"));
        });
        api.on("bottle/throw", c -> {
            Social.Bottle b = picked(s, c);
            b.picker = 0;
            b.passed.add(c.me().uid);
        });
        api.on("bottle/reply", c -> picked(s, c).repliers.add(c.me().uid));
        api.on("bottle/list", c -> {
            int me = c.me().uid, page = Math.max(1, State.parseInt(c.p("page")));
            List<Object> list = new ArrayList<>();
            for (int i = s.bottles.size() - 1; i >= 0; i--) {
                Social.Bottle b = s.bottles.get(i);
                if (b.uid == me) list.add(Map.of("id", b.id, "content", b.content, "created_at", b.at));
            }
            c.out.put("data", list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20)));
        });
        api.on("bottle/delete", c -> {
            int me = c.me().uid, id = State.parseInt(c.need("id"));
            if (!s.bottles.removeIf(b -> b.id == id && b.uid == me)) throw new State.Fail("not_exist", "瓶子不存在");
        });
        api.on("bottle/clear", c -> s.bottles.removeIf(b -> b.uid == c.me().uid));
    }

    /** 推给 uid 的漂流瓶弹窗（pop_dialog）：海里他能捞的瓶子数、最近扔瓶子的几个人，按钮去捞瓶子 */
    static Map<String, Object> bottlePop(State state, int uid) {
        List<Social.Bottle> sea = state.social.bottles.stream().filter(b -> b.uid != uid && b.picker == 0 && !b.passed.contains(uid)).toList();
        List<Object> avatars = new ArrayList<>();
        sea.stream().map(b -> state.users.get(b.uid)).distinct().limit(3).forEach(u -> avatars.add(Map.of("uid", String.valueOf(u.uid), "nickname", u.nickname, "avatar", u.avatar)));
        return Map.of("type", "pop_dialog", "msg_id", "pop_dialog_" + state.nextId(), "uid", String.valueOf(uid), "created_at_ms", System.currentTimeMillis(),
                "icon", "", "title", "漂流瓶", "content", "附近有" + sea.size() + "个漂流瓶等你来捞", "button", Map.of("action", "bottle", "title", "去捞一下"),
                "avatar_list", avatars, "auto_close_time", 0);
    }

    /** 粉丝团：我的会员卡、加入（续费）、佩戴 */
    private static void clubs(Api api, State state, Social s) {
        api.on("fans-club/card-list", c -> {
            int page = Math.max(1, State.parseInt(c.p("page")));
            List<Object> list = new ArrayList<>();
            s.clubs.getOrDefault(c.me().uid, Map.of()).forEach((owner, card) -> {
                State.User u = state.users.get(owner);
                Map<String, Object> m = new LinkedHashMap<>(Map.of("to_uid", String.valueOf(owner), "nickname", u.nickname, "field_avatar", u.avatar,
                        "in_room", "0", "in_room_text", "", "pick", card.picked ? "1" : "0", "exp", String.valueOf(card.exp),
                        "end_time", day(card.endAt) + "到期", "club_level", "1"));
                // 卡片过期了才提示续费（过期的不能佩戴）
                m.putAll(Map.of("club_name", clubName(s, u), "show_end", card.endAt < System.currentTimeMillis() ? "1" : "0", "renew_title", "续费粉丝团",
                        "renew_content", "花费" + s.clubPrice + "金币续费" + s.clubDays + "天"));
                list.add(m);
            });
            c.out.put("data", list.subList(Math.min(list.size(), (page - 1) * 20), Math.min(list.size(), page * 20)));
            c.out.put("club_help", Map.of("title", "粉丝团", "content", "加入主播的粉丝团，佩戴粉丝团卡片"));
        });
        api.on("fans-club/join", c -> {
            State.User me = c.me();
            State.User owner = other(state, c, "to_uid");
            state.spend(me, s.clubPrice);
            Social.Club card = s.clubs.computeIfAbsent(me.uid, k -> new LinkedHashMap<>()).computeIfAbsent(owner.uid, k -> new Social.Club());
            card.joinedAt = System.currentTimeMillis();
            card.endAt = Math.max(card.endAt, card.joinedAt) + s.clubDays * 86_400_000L;
            card.exp += s.clubPrice;
            c.out.put("club_pick", clubPick(state, s, me.uid));
            c.out.put("end_at", day(card.endAt));
            clubChanged(api, state, owner);
        });
        // 团主看到的团名可改（2 到 3 个大写字母或汉字），改后即生效
        api.on("fans-club/edit-name", c -> {
            String name = c.need("name").trim();
            if (!name.matches("[A-Z\\u4e00-\\u9fa5]{2,3}")) throw new State.Fail("param_err", "粉丝团名称为2到3个大写字母或汉字");
            s.clubNames.put(c.me().uid, name);
            clubChanged(api, state, c.me());
        });
        // uid 的粉丝团：团名、成员（亲密度高的在前）、我是否已加入与到期日、我在团里的排名
        api.on("fans-club/detail", c -> {
            State.User owner = state.user(c.need("uid"));
            int me = c.me().uid;
            List<Integer> members = members(s, owner.uid);
            List<String> avatars = new ArrayList<>();
            for (int uid : members.subList(0, Math.min(3, members.size()))) avatars.add(state.users.get(uid).avatar);
            Social.Club card = members.contains(me) ? s.clubs.get(me).get(owner.uid) : null;
            Map<String, Object> club = new LinkedHashMap<>(Map.of("club_help", Map.of("title", "粉丝团", "content", "加入主播的粉丝团，佩戴粉丝团卡片"),
                    "club_rank", 0, "member_avatar", avatars, "member_count", members.size(), "prerogative_list", List.of(),
                    "name", Map.of("status", 2, "value", clubName(s, owner), "is_editable", 1, "not_editable_hint", "", "price_text", ""),
                    "join_price", (card == null ? "加入" : "续费") + "(" + s.clubPrice + "金币)", "is_join", card == null ? 0 : 1, "end_at", card == null ? "" : day(card.endAt)));
            club.putAll(Map.of("renew_title", card == null ? "加入粉丝团" : "续费粉丝团", "renew_content", "花费" + s.clubPrice + "金币" + (card == null ? "加入" : "续费") + s.clubDays + "天", "fans_group_card", 0));
            State.User u = state.users.get(me);
            Map<String, Object> rank = new LinkedHashMap<>(Map.of("uid", card == null ? "" : String.valueOf(me), "exp", String.valueOf(card == null ? 0 : card.exp),
                    "exp_text", "亲密度" + (card == null ? 0 : card.exp), "sort", String.valueOf(members.indexOf(me) + 1), "nickname", u.nickname, "avatar", u.avatar,
                    "user_level", 0, "club_level", 1, "club_next_level", "2", "club_level_percent", "0"));
            rank.putAll(Map.of("vip_level", 0, "ward", 0));
            c.out.putAll(Map.of("avatar", owner.avatar, "nickname", owner.nickname, "sign", "", "status", "1", "club", club, "user_club_progress", List.of(), "user_rank", rank));
        });
        // room_id（房主 uid）的粉丝团成员，date_type=exp 按亲密度、day 只排今天加入或续费的；user_rank 为我的名次（房主本人为 ""）
        api.on("fans-club/rank", c -> {
            int me = c.me().uid, owner = state.user(c.need("room_id")).uid, page = Math.max(1, State.parseInt(c.p("p")));
            long today = java.time.LocalDate.now().atStartOfDay(java.time.ZoneId.systemDefault()).toInstant().toEpochMilli();
            List<Integer> members = members(s, owner);
            if ("day".equals(c.p("date_type"))) members.removeIf(uid -> s.clubs.get(uid).get(owner).joinedAt < today);
            List<Object> list = new ArrayList<>();
            for (int uid : members.subList(Math.min(members.size(), (page - 1) * 20), Math.min(members.size(), page * 20)))
                list.add(Map.of("uid", String.valueOf(uid), "name", state.users.get(uid).nickname));
            c.out.put("user_rank", me == owner ? "" : members.contains(me) ? String.valueOf(members.indexOf(me) + 1) : "未上榜");
            c.out.put("data", list);
        });
        // 守护：uid 的守护者（到期晚的在前）；anchor_uid 的守护我是否开着
        api.infos.key("ward_count", c -> wards(s, who(state, c).uid).size());
        api.infos.key("ward_list", c -> {
            List<Object> list = new ArrayList<>();
            int page = Math.max(1, State.parseInt(c.p("page")));
            List<Map.Entry<Integer, Long>> all = wards(s, who(state, c).uid);
            for (Map.Entry<Integer, Long> e : all.subList(Math.min(all.size(), (page - 1) * 20), Math.min(all.size(), page * 20)))
                list.add(Map.of("id", String.valueOf(e.getKey()), "nickname", state.users.get(e.getKey()).nickname, "end_at", day(e.getValue()), "order", "", "rmb", ""));
            return list;
        });
        api.on("ward/status", c -> {
            Long end = s.wards.getOrDefault(State.parseInt(c.need("anchor_uid")), Map.of()).get(c.me().uid);
            boolean on = end != null && end > System.currentTimeMillis();
            c.out.put("data", Map.of("status", on ? day(end) : "", "text", "开通守护"));
        });
        api.on("fans-club/pick", c -> {
            int me = c.me().uid, owner = State.parseInt(c.need("to_uid"));
            Map<Integer, Social.Club> mine = s.clubs.getOrDefault(me, Map.of());
            Social.Club card = mine.get(owner);
            if (card == null || card.endAt < System.currentTimeMillis()) throw new State.Fail("not_member", "请先加入该粉丝团");
            boolean pick = !card.picked;
            mine.values().forEach(x -> x.picked = false);
            card.picked = pick;
            c.out.put("club_pick", clubPick(state, s, me));
        });
        api.infos.key("club_pick", c -> clubPick(state, s, who(state, c).uid));
    }

    /** 游戏卡片：可选游戏、加或改、删；主页与游戏页的 game_list */
    private static void games(Api api, State state, Social s) {
        api.on("user-game/list", c -> {
            c.me();
            List<Object> list = new ArrayList<>();
            s.games.forEach((id, g) -> {
                int bar = g.indexOf("|");
                list.add(Map.of("id", id, "name", g.get(0), "area", options(g.subList(1, bar)), "level", options(g.subList(bar + 1, g.size()))));
            });
            c.out.put("list", list);
        });
        api.on("user-game/create", c -> {
            List<String> g = s.games.get(c.need("game_id"));
            String nickname = c.need("nickname").trim();
            int bar = g == null ? 0 : g.indexOf("|"), area = State.parseInt(c.p("area_id")), level = State.parseInt(c.p("level_id"));
            if (g == null || area < 1 || area >= bar || level < 1 || level >= g.size() - bar) throw new State.Fail("param_err", "游戏、区服或段位不存在");
            List<Map<String, String>> cards = s.gameCards.computeIfAbsent(c.me().uid, k -> new ArrayList<>());
            Map<String, String> card = cards.stream().filter(x -> x.get("id").equals(c.p("id"))).findFirst().orElse(null);
            if (card == null) cards.add(card = new LinkedHashMap<>(Map.of("id", String.valueOf(state.nextId()))));
            card.putAll(Map.of("game_id", c.p("game_id"), "area_id", String.valueOf(area), "level_id", String.valueOf(level), "nickname", nickname));
        });
        api.on("user-game/del", c -> {
            String id = c.need("id");
            if (!s.gameCards.getOrDefault(c.me().uid, new ArrayList<>()).removeIf(x -> x.get("id").equals(id))) throw new State.Fail("not_exist", "游戏卡片不存在");
        });
        api.infos.key("game_list", c -> {
            List<Object> list = new ArrayList<>();
            for (Map<String, String> card : s.gameCards.getOrDefault(who(state, c).uid, List.of())) {
                List<String> g = s.games.get(card.get("game_id"));
                int bar = g.indexOf("|");
                Map<String, String> m = new LinkedHashMap<>(card);
                m.putAll(Map.of("game_name", g.get(0), "area_name", g.get(State.parseInt(card.get("area_id"))),
                        "level_name", g.get(bar + State.parseInt(card.get("level_id"))), "icon", ""));
                list.add(m);
            }
            return list;
        });
    }

    /** 选项 id 为从 1 起的序号 */
    private static List<Object> options(List<String> names) {
        List<Object> list = new ArrayList<>();
        for (String n : names) list.add(Map.of("id", String.valueOf(list.size() + 1), "name", n));
        return list;
    }

    /** 实名认证（资料页与提现前）：18 位身份证号校验位须对上，姓名须与身份证库一致，一个身份证只认证一个账号 */
    private static void auth(Api api, State state, Social s) {
        api.infos.key("is_auth", c -> s.realNames.containsKey(who(state, c).uid) ? 1 : 0);
        api.infos.key("is_video_verification", c -> "0");
        // 认证视频的封面与视频（本服务没有认证视频，都为 ""，主页不打开预览）
        api.infos.key("play_video_verification_url", c -> Map.of("show_cover_filename", "", "show_filename", ""));
        api.infos.key("show_video_verification", c -> "1");
        api.on("auth/page", c -> {
            String id = s.realNames.get(c.me().uid);
            c.out.put("auth_state", id == null ? "0" : "1");
            c.out.put("auth_tips", "请填写本人的真实姓名与身份证号");
            if (id == null) return;
            String name = s.identities.get(id);
            c.out.put("suc_title", "已完成实名认证");
            c.out.put("card_name_text", name.charAt(0) + "*".repeat(name.length() - 1));
            c.out.put("card_id_text", id.substring(0, 3) + "*".repeat(id.length() - 7) + id.substring(id.length() - 4));
            c.out.put("suc_notice", "实名信息不可修改");
        });
        // 开播前的实名认证（auth/pre-create）与资料页的是同一认证
        for (String path : new String[]{"auth/card-create", "auth/pre-create"}) api.on(path, c -> {
            State.User me = c.me();
            String id = c.need("card_id").trim().toUpperCase(), name = c.need("card_name").trim();
            if (s.realNames.containsKey(me.uid)) throw new State.Fail("has_auth", "你已完成实名认证");
            if (!validId(id)) throw new State.Fail("card_error", "身份证号不正确");
            if (!name.equals(s.identities.get(id))) throw new State.Fail("card_error", "姓名与身份证号不一致，请核对后重试");
            if (s.realNames.containsValue(id)) throw new State.Fail("card_error", "该身份证已认证其他账号");
            s.realNames.put(me.uid, id);
            c.out.put("gender", (id.charAt(16) - '0') % 2 == 1 ? 1 : 2);
            c.out.put("msg", "认证通过");
        });
    }

    private static boolean validId(String id) {
        if (!id.matches("\\d{17}[\\dX]")) return false;
        int[] w = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
        int sum = 0;
        for (int i = 0; i < 17; i++) sum += (id.charAt(i) - '0') * w[i];
        return id.charAt(17) == "10X98765432".charAt(sum % 11);
    }

    /** 帮派：列表、申请与审批、邀请与应答、成员管理、退出与解散 */
    private static void squads(Api api, State state, Social s) {
        Infos infos = api.infos;
        infos.key("squad_detail", c -> {
            int me = c.me().uid;
            Social.Squad q = s.squadOf(me);
            if (q == null) return null;
            return Map.of("squad_id", String.valueOf(q.id), "name", q.name, "avatar", q.avatar, "desc", q.desc, "broadcast", q.broadcast,
                    "rank", q.members.get(me), "is_checked", q.checked ? 1 : 0);
        });
        infos.key("squad_list", c -> {
            int me = c.me().uid;
            String keyword = c.p("keyword").trim();
            List<Object> list = new ArrayList<>();
            for (Social.Squad q : s.squads)
                if (q.checked && q.name.contains(keyword)) list.add(Map.of("squad_id", String.valueOf(q.id), "name", q.name, "avatar", q.avatar,
                        "desc", q.desc, "users_count", q.members.size(), "has_submitted", s.squadEvents.values().stream().anyMatch(e -> e[0] == q.id && e[1] == me && e[2] == 1)));
            return page(list, c, 20);
        });
        infos.key("squad_members", c -> {
            Social.Squad q = mySquad(s, c, 0);
            List<Object> list = new ArrayList<>();
            q.members.forEach((uid, rank) -> {
                State.User u = state.users.get(uid);
                list.add(Map.of("uid", String.valueOf(uid), "avatar", u.avatar, "nickname", u.nickname, "wealth_level", 0, "is_in_live", 0, "rank", rank, "identity_id", 0));
            });
            return list;
        });
        infos.key("squad_join_request", c -> events(state, s, mySquad(s, c, 200).id, 1, c));
        infos.key("squad_invitation", c -> {
            int me = c.me().uid;
            List<Object> list = new ArrayList<>();
            s.squadEvents.forEach((id, e) -> {
                Social.Squad q = squad(s, e[0]);
                if (e[1] == me && e[2] == 2 && q != null) list.add(Map.of("event_id", String.valueOf(id), "avatar", q.avatar, "message", "帮派【" + q.name + "】邀请你加入"));
            });
            return page(list, c, 20);
        });
        api.on("squad/create", c -> {
            State.User me = c.me();
            String name = c.need("name").trim();
            if (s.squadOf(me.uid) != null) throw new State.Fail("in_squad", "你已在帮派中");
            if (s.squads.stream().anyMatch(q -> q.name.equals(name))) throw new State.Fail("name_exist", "帮派名已被使用");
            state.spend(me, s.squadPrice);
            Social.Squad q = new Social.Squad(state.nextId(), name);
            q.desc = c.p("desc");
            q.avatar = c.p("avatar");
            q.members.put(me.uid, 201);
            s.squads.add(q);
        });
        infos.key("squad_price", c -> s.squadPrice);
        api.on("squad/submit-join-req", c -> {
            int me = c.me().uid;
            Social.Squad q = squad(s, State.parseInt(c.need("squad_id")));
            if (q == null) throw new State.Fail("not_exist", "帮派不存在");
            if (s.squadOf(me) != null) throw new State.Fail("in_squad", "你已在帮派中");
            if (s.squadEvents.values().stream().noneMatch(e -> e[0] == q.id && e[1] == me && e[2] == 1)) s.squadEvents.put(state.nextId(), new int[]{q.id, me, 1});
            c.out.put("msg", "申请已提交，等待帮主审核");
        });
        api.on("squad/send-invite", c -> {
            Social.Squad q = mySquad(s, c, 200);
            State.User to = other(state, c, "to_uid");
            if (s.squadOf(to.uid) != null) throw new State.Fail("in_squad", "对方已在帮派中");
            if (s.squadEvents.values().stream().noneMatch(e -> e[0] == q.id && e[1] == to.uid && e[2] == 2)) s.squadEvents.put(state.nextId(), new int[]{q.id, to.uid, 2});
        });
        api.on("squad/accept-req", c -> {
            Social.Squad q = mySquad(s, c, 200);
            int[] e = event(s, c.need("event_id"), q.id, 1);
            if (s.squadOf(e[1]) != null) throw new State.Fail("in_squad", "对方已加入其他帮派");
            q.members.put(e[1], 0);
        });
        api.on("squad/reject-req", c -> event(s, c.need("event_id"), mySquad(s, c, 200).id, 1));
        api.on("squad/accept-invite", c -> {
            int me = c.me().uid;
            int[] e = s.squadEvents.get(State.parseInt(c.need("invite_id")));
            if (e == null || e[1] != me || e[2] != 2 || squad(s, e[0]) == null) throw new State.Fail("not_exist", "邀请已失效");
            if (s.squadOf(me) != null) throw new State.Fail("in_squad", "你已在帮派中");
            s.squadEvents.remove(State.parseInt(c.p("invite_id")));
            squad(s, e[0]).members.put(me, 0);
        });
        api.on("squad/reject-invite", c -> {
            int[] e = s.squadEvents.get(State.parseInt(c.need("invite_id")));
            if (e == null || e[1] != c.me().uid || e[2] != 2) throw new State.Fail("not_exist", "邀请已失效");
            s.squadEvents.remove(State.parseInt(c.p("invite_id")));
        });
        api.on("squad/update-desc", c -> mySquad(s, c, 200).desc = c.p("desc"));
        api.on("squad/update-broadcast", c -> mySquad(s, c, 200).broadcast = c.p("content"));
        api.on("squad/set-manager", c -> member(state, s, c, 201).members.put(State.parseInt(c.p("to_uid")), 200));
        api.on("squad/set-member", c -> member(state, s, c, 201).members.put(State.parseInt(c.p("to_uid")), 0));
        api.on("squad/delete-member", c -> member(state, s, c, 200).members.remove(State.parseInt(c.p("to_uid"))));
        api.on("squad/transfer", c -> {
            Social.Squad q = member(state, s, c, 201);
            q.members.put(State.parseInt(c.p("to_uid")), 201);
            q.members.put(c.me().uid, 200);
        });
        api.on("squad/exit-squad", c -> {
            Social.Squad q = mySquad(s, c, 0);
            if (q.members.get(c.me().uid) == 201) throw new State.Fail("is_leader", "帮主不能退出，请先转让或解散帮派");
            q.members.remove(c.me().uid);
        });
        api.on("squad/destroy-squad", c -> {
            Social.Squad q = mySquad(s, c, 201);
            s.squads.remove(q);
            s.squadEvents.values().removeIf(e -> e[0] == q.id);
        });
    }

    private static Social.Squad squad(Social s, int id) {
        return s.squads.stream().filter(q -> q.id == id).findFirst().orElse(null);
    }

    /** 我所在的帮派，且我的身份不低于 rank */
    private static Social.Squad mySquad(Social s, Api.Call c, int rank) {
        Social.Squad q = s.squadOf(c.me().uid);
        if (q == null) throw new State.Fail("no_squad", "你还没有加入帮派");
        if (q.members.get(c.me().uid) < rank) throw new State.Fail("no_permission", "没有权限");
        return q;
    }

    /** 对本帮成员 to_uid 的操作：我的身份须不低于 rank 且高于对方 */
    private static Social.Squad member(State state, Social s, Api.Call c, int rank) {
        Social.Squad q = mySquad(s, c, rank);
        Integer his = q.members.get(other(state, c, "to_uid").uid);
        if (his == null || his >= q.members.get(c.me().uid)) throw new State.Fail("no_permission", "没有权限");
        return q;
    }

    /** 取出并删掉本帮的某个事件 */
    private static int[] event(Social s, String id, int squad, int type) {
        int[] e = s.squadEvents.get(State.parseInt(id));
        if (e == null || e[0] != squad || e[2] != type) throw new State.Fail("not_exist", "申请已处理");
        s.squadEvents.remove(State.parseInt(id));
        return e;
    }

    private static List<Object> events(State state, Social s, int squad, int type, Api.Call c) {
        List<Object> list = new ArrayList<>();
        s.squadEvents.forEach((id, e) -> {
            if (e[0] == squad && e[2] == type) {
                State.User u = state.users.get(e[1]);
                list.add(Map.of("event_id", String.valueOf(id), "uid", String.valueOf(u.uid), "avatar", u.avatar, "nickname", u.nickname, "wealth_level", 0));
            }
        });
        return page(list, c, State.parseInt(c.p("pageSize")) > 0 ? State.parseInt(c.p("pageSize")) : 20);
    }

    private static List<Object> page(List<Object> list, Api.Call c, int size) {
        int page = Math.max(1, State.parseInt(c.p("page")));
        return list.subList(Math.min(list.size(), (page - 1) * size), Math.min(list.size(), page * size));
    }

    /** 私密相册（照片在 State.photos，查看与购买在 MediaApi）：列表、删 */
    private static void photos(Api api, State state) {
        api.infos.key("photo_list", c -> {
            int me = c.me().uid, owner = who(state, c).uid;
            List<Object> list = new ArrayList<>();
            for (State.Photo p : state.photos.values()) if (p.uid == owner) list.add(photo(p, me));
            return page(list, c, 20);
        });
        api.infos.key("photo_count", c -> state.photos.values().stream().filter(p -> p.uid == who(state, c).uid).count());
        // 相册上传：photos 为 upload/file 回的路径，以 | 分隔，每张成为一张照片
        api.on("photo/create", c -> {
            State.User me = c.me();
            List<String> paths = new ArrayList<>();
            for (String p : c.need("photos").split("\\|")) if (!p.isEmpty()) paths.add(p);
            for (String p : paths) if (!p.startsWith("upload/" + me.uid + "/") || !state.files.containsKey(p)) throw new State.Fail("param_err", "文件不存在");
            for (String p : paths) {
                State.Photo photo = new State.Photo(state.nextId(), me.uid, p, 0);
                state.photos.put(photo.id, photo);
            }
        });
        api.on("photo/delete", c -> {
            State.Photo p = state.photos.get(State.parseInt(c.need("id")));
            if (p == null || p.uid != c.me().uid) throw new State.Fail("404", "照片不存在");
            state.photos.remove(p.id);
        });
    }

    private static Map<String, Object> photo(State.Photo p, int viewer) {
        boolean seen = MediaApi.seen(p, viewer);
        Map<String, Object> m = new LinkedHashMap<>(Map.of("id", p.id, "filename", p.filename, "cover", p.filename, "price", p.price, "pay", seen ? 1 : 0,
                "public_at", 1, "is_seen", seen ? "1" : "0", "like", 0, "like_count", 0, "dislike_count", 0));
        m.put("width", "1080");
        m.put("height", "1440");
        return m;
    }

    private static String clubName(Social s, State.User owner) {
        return s.clubNames.getOrDefault(owner.uid, owner.nickname + "的团");
    }

    /** 团名或人数变了：发到团主的房间 */
    private static void clubChanged(Api api, State state, State.User owner) {
        RoomApi.Room r = state.rooms.get(owner.uid);
        if (r != null) RoomApi.publish(api, state, r, "fans_club", Map.of("name", clubName(state.social, owner), "member_count", members(state.social, owner.uid).size()));
    }

    /** owner 粉丝团里会员卡未到期的人，亲密度高的在前 */
    private static List<Integer> members(Social s, int owner) {
        List<Integer> list = new ArrayList<>();
        s.clubs.forEach((uid, cards) -> {
            if (cards.containsKey(owner) && cards.get(owner).endAt > System.currentTimeMillis()) list.add(uid);
        });
        list.sort((a, b) -> s.clubs.get(b).get(owner).exp - s.clubs.get(a).get(owner).exp);
        return list;
    }

    private static List<Map.Entry<Integer, Long>> wards(Social s, int anchor) {
        List<Map.Entry<Integer, Long>> list = new ArrayList<>();
        for (Map.Entry<Integer, Long> e : s.wards.getOrDefault(anchor, Map.of()).entrySet()) if (e.getValue() > System.currentTimeMillis()) list.add(e);
        list.sort((a, b) -> Long.compare(b.getValue(), a.getValue()));
        return list;
    }

    private static String day(long at) {
        return new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(at));
    }

    /** 进房间（room/in）时带上：我是否关注了房主、房主粉丝团的名字与人数、我是否已加入 */
    static void roomIn(State state, State.User u, RoomApi.Room r, Map<String, Object> out) {
        Social s = state.social;
        List<Integer> members = members(s, r.id);
        out.putAll(Map.of("is_fav", Social.of(s.favs, u.uid).contains(r.id), "show_club", 1, "fans_club_name", clubName(s, state.users.get(r.id)),
                "fans_club_count", members.size(), "fans_club_isJoin", members.contains(u.uid) ? 1 : 0));
    }

    /** 佩戴中的粉丝团卡片（JSON 串），没有时 pick 为 "0" */
    private static String clubPick(State state, Social s, int uid) {
        for (Map.Entry<Integer, Social.Club> e : s.clubs.getOrDefault(uid, Map.of()).entrySet())
            if (e.getValue().picked) return Api.GSON.toJson(Map.of("pick", "1", "uid", String.valueOf(uid), "to_uid", String.valueOf(e.getKey()),
                    "club_level", "1", "club_name", clubName(s, state.users.get(e.getKey())), "exp", String.valueOf(e.getValue().exp)));
        return Api.GSON.toJson(Map.of("pick", "0"));
    }

    /** 我正拿着的瓶子 */
    private static Social.Bottle picked(Social s, Api.Call c) {
        int me = c.me().uid, id = State.parseInt(c.need("id"));
        return s.bottles.stream().filter(b -> b.id == id && b.picker == me).findFirst().orElseThrow(() -> new State.Fail("not_exist", "瓶子不存在"));
    }

    private static Social.Dyn dynamic(Social s, Api.Call c) {
        int id = State.parseInt(c.need("id")), me = c.me().uid;
        return s.dynamics.stream().filter(d -> d.id == id && d.visibleTo(me)).findFirst().orElseThrow(() -> new State.Fail("not_exist", "动态不存在"));
    }

    private static Map<String, Object> dyn(State state, Social.Dyn d, int viewer) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", d.id);
        m.put("uid", d.uid);
        m.put("created_by_user", brief(state.users.get(d.uid)));
        m.put("created_at_text", "刚刚");
        m.put("content", d.content);
        m.put("permission", Map.of("type", d.type));
        List<Object> photos = new ArrayList<>();
        for (String p : d.photos) photos.add(Map.of("id", photos.size() + 1, "filename", p, "cover", p));
        m.put("photo_list", photos);
        m.put("video_list", d.video.isEmpty() ? List.of() : List.of(Map.of("id", 1, "filename", d.video, "cover", d.cover)));
        m.put("like_count", d.likes.size());
        m.put("like_at", d.likes.getOrDefault(viewer, 0L));
        List<Object> likes = new ArrayList<>();
        d.likes.keySet().forEach(u -> likes.add(brief(state.users.get(u))));
        m.put("likes", likes);
        m.put("comment_count", d.comments.size());
        List<Object> comments = new ArrayList<>();
        for (int i = d.comments.size() - 1; i >= 0; i--) comments.add(comment(state, d.comments.get(i)));
        m.put("comment_list", comments);
        return m;
    }

    private static Map<String, Object> comment(State state, Map<String, Object> c) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("id", String.valueOf(c.get("id")));
        m.put("content", c.get("content"));
        m.put("created_at_text", "刚刚");
        m.put("created_by_user", brief(state.users.get((Integer) c.get("uid"))));
        if (c.containsKey("to_uid")) m.put("to_user", brief(state.users.get((Integer) c.get("to_uid"))));
        return m;
    }

    private static Map<String, Object> brief(State.User u) {
        return Map.of("uid", u.uid, "nickname", u.nickname, "avatar", u.avatar, "gender", u.gender, "distance_text", "",
                "in_room", "0", "is_in_live", "0", "is_in_dating", "0", "is_online", "0");
    }

    /** 参数 key 所指的另一个用户 */
    private static State.User other(State state, Api.Call c, String key) {
        State.User to = state.user(c.need(key));
        if (to == c.me()) throw new State.Fail("param_err", "不能对自己操作");
        return to;
    }
}
