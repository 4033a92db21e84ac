// Stand-in for the app's backend (social state): follows, blacklist, remarks and the profile fields users set.
package standin;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/** 社交数据，随 State 的锁读写 */
public final class Social {
    /** uid → 他关注的 / 拉黑的 uid */
    public final Map<Integer, Set<Integer>> favs = new HashMap<>(), blacks = new HashMap<>();
    /** uid → 对方 uid → 备注名 */
    public final Map<Integer, Map<Integer, String>> remarks = new HashMap<>();
    /** uid → 资料字段（user/set 写入） */
    public final Map<Integer, Map<String, Object>> profiles = new HashMap<>();

    /** 主页访问记录 {访客 uid, 被访 uid}，新的在后 */
    public final List<int[]> views = new ArrayList<>();
    /** 最近看访客列表时的访问记录条数：uid → views 的长度，其后来访的为新访客 */
    public final Map<Integer, Integer> viewsSeen = new HashMap<>();
    /** 资料可选的标签（分类 → 标签）、职业、省（代码 → 省名与其下各市） */
    public final Map<String, List<String>> tagCatalog = new LinkedHashMap<>(Map.of("性格", List.of("开朗", "温柔", "幽默")));
    public final List<String> jobs = new ArrayList<>(List.of("学生", "教师", "程序员", "设计师"));
    public final Map<String, List<String>> provinces = new LinkedHashMap<>(Map.of("440000", List.of("广东省", "广州市", "深圳市")));
    /** 粉丝团：成员 uid → 团主 uid → 会员卡 */
    public final Map<Integer, Map<Integer, Club>> clubs = new HashMap<>();
    /** 加入或续费粉丝团一次的金币与天数 */
    public int clubPrice = 100, clubDays = 30;
    /** 团主改过的粉丝团名 */
    public final Map<Integer, String> clubNames = new HashMap<>();
    /** 守护：主播 uid → 守护者 uid → 到期时刻（在商城网页里开通） */
    public final Map<Integer, Map<Integer, Long>> wards = new HashMap<>();

    public static final class Club {
        /** 到期时刻、最近一次加入或续费的时刻 */
        public long endAt, joinedAt;
        public int exp;
        public boolean picked;
    }

    /** 可选的游戏：id → {名字, 区服..., "|", 段位...}；每人的游戏卡片：uid → 卡片（id、game_id、area_id、level_id、nickname） */
    public final Map<String, List<String>> games = new LinkedHashMap<>(Map.of("1", List.of("王者荣耀", "微信区", "QQ区", "|", "钻石", "星耀", "王者")));
    public final Map<Integer, List<Map<String, String>>> gameCards = new HashMap<>();

    /** 身份证库（代替公安核验服务）：身份证号 → 姓名；已实名：uid → 身份证号 */
    public final Map<String, String> identities = new HashMap<>();
    public final Map<Integer, String> realNames = new HashMap<>();

    /** 帮派；事件（入帮申请、邀请）：id → {帮派 id, 对方 uid, 1 申请 / 2 邀请} */
    public final List<Squad> squads = new ArrayList<>();
    public final Map<Integer, int[]> squadEvents = new LinkedHashMap<>();
    /** 建帮要花的金币 */
    public int squadPrice = 1000;

    public static final class Squad {
        public final int id;
        public String name, avatar = "", desc = "", broadcast = "";
        /** 审核通过 */
        public boolean checked = true;
        /** uid → 身份：201 帮主，200 管理，0 成员 */
        public final Map<Integer, Integer> members = new LinkedHashMap<>();

        Squad(int id, String name) {
            this.id = id;
            this.name = name;
        }
    }

    public Squad squadOf(int uid) {
        return squads.stream().filter(q -> q.members.containsKey(uid)).findFirst().orElse(null);
    }

    /** 漂流瓶，先扔的在前 */
    public final List<Bottle> bottles = new ArrayList<>();

    public static final class Bottle {
        public final int id, uid;
        public final String content;
        public final long at = System.currentTimeMillis();
        /** 正拿着它的人（捞到、没扔回），0 为在海里 */
        public int picker;
        /** 扔回去过的人，不再捞到；回复过的人 */
        public final Set<Integer> passed = new LinkedHashSet<>(), repliers = new LinkedHashSet<>();

        Bottle(int id, int uid, String content) {
            this.id = id;
            this.uid = uid;
            this.content = content;
        }
    }

    /** 动态，新的在后 */
    public final List<Dyn> dynamics = new ArrayList<>();

    public static final class Dyn {
        public final int id, uid;
        public final String content;
        public final long at = System.currentTimeMillis();
        /** permission[type]：public / private / protected（名单可见）/ disabled（名单不可见）；名单为 uid */
        public String type = "public";
        public final Set<Integer> list = new LinkedHashSet<>();
        /** 0 所有人可评论，1 仅作者关注的人，2 关闭评论 */
        public int commentPermission;
        public final List<String> photos = new ArrayList<>();
        public String video = "", cover = "";
        /** uid → 点赞时间 */
        public final Map<Integer, Long> likes = new LinkedHashMap<>();
        /** 评论：id、uid、to_uid、content、at */
        public final List<Map<String, Object>> comments = new ArrayList<>();

        Dyn(int id, int uid, String content) {
            this.id = id;
            this.uid = uid;
            this.content = content;
        }

        boolean visibleTo(int viewer) {
            if (viewer == uid || "public".equals(type)) return true;
            return "protected".equals(type) ? list.contains(viewer) : "disabled".equals(type) && !list.contains(viewer);
        }
    }

    static Set<Integer> of(Map<Integer, Set<Integer>> m, int uid) {
        return m.computeIfAbsent(uid, k -> new LinkedHashSet<>());
    }

    public Map<String, Object> profile(int uid) {
        return profiles.computeIfAbsent(uid, k -> new LinkedHashMap<>());
    }
}
