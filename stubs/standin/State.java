// Stand-in for the app's backend (state): users and their tokens, SMS codes, devices, orders, messages, files and the server's settings.
package standin;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 服务器保存的全部数据。调用方持有本对象的锁（Api 每个请求、Broker 鉴权、StandIn 的测试入口）。
 * 配置类字段（价格、档位、开关、菜单）可由测试直接改。
 */
public final class State {
    /** 业务错误，回给应用 {"status":"err","err_code":code,"err_msg":msg} */
    static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String msg) {
            super(msg);
            this.code = code;
        }
    }

    public static final class User {
        public final int uid;
        public String phone;
        public String nickname, avatar = "", token, accessToken, mqttPassword, vipLevel = "0";
        public int gender, isNew = 1;
        public long coins, money, vipUntil, lastBeat;
        public final long createdAt = System.currentTimeMillis();
        /** 待下发给应用的心跳指令（如 upload_log） */
        public final List<String> commands = new ArrayList<>();
        /** user_setting 各项 */
        public final Map<String, Integer> setting = new LinkedHashMap<>(Map.of("video_online", 1, "voice_online", 1, "voice_notice", 1,
                "vibration_notice", 1, "get_mass_msg", 1, "show_location", 1, "stealth", 0, "show_inviter", 1));

        User(int uid, String phone) {
            this.uid = uid;
            this.phone = phone;
            nickname = "用户" + uid;
        }

        public boolean isVip() {
            return vipUntil > System.currentTimeMillis();
        }
    }

    public static final class Order {
        public final String oid, type, payType;
        public final int uid, rmb, number;
        /** 到账：金币订单为 coins，会员订单为 days 天的 level 级会员 */
        public final long coins;
        public final int days;
        public final String level;
        public boolean paid;

        Order(String oid, int uid, String type, String payType, int rmb, int number, long coins, int days, String level) {
            this.oid = oid;
            this.uid = uid;
            this.type = type;
            this.payType = payType;
            this.rmb = rmb;
            this.number = number;
            this.coins = coins;
            this.days = days;
            this.level = level;
        }
    }

    private static final SecureRandom RANDOM = new SecureRandom();
    private int nextUid = 100000, nextId = 1;

    public final Map<Integer, User> users = new LinkedHashMap<>();
    /** 手机号 → 最近一次发出、尚未用掉的验证码 */
    public final Map<String, String> sms = new HashMap<>();
    /** device_id → client/collect 报上的设备信息 */
    public final Map<String, Map<String, String>> devices = new HashMap<>();
    public final Map<String, Order> orders = new LinkedHashMap<>();
    public final List<Map<String, Object>> messages = new ArrayList<>();
    /** 上报类请求的记录："路径 uid 时间" */
    public final List<String> events = new ArrayList<>();
    /** asset 主机上的文件：路径 → 内容；assets 为预加载资源名 → 文件路径 */
    public final Map<String, byte[]> files = new HashMap<>();
    public final Map<String, String> assets = new HashMap<>();

    /** 充值档位：pay_config_id → {rmb, coin} */
    public final Map<Integer, int[][]> payConfigs = new HashMap<>(Map.of(1, new int[][]{{6, 60}, {30, 300}, {98, 980}, {298, 2980}}, 2, new int[][]{{1, 100}}));
    /** 会员套餐：type_id → {rmb, 天数, 等级} */
    public final Map<String, int[]> vipPlans = new HashMap<>(Map.of("1", new int[]{30, 30, 1}, "2", new int[]{88, 90, 2}));
    /** 私信一条的价格（金币） */
    public int textPrice = 10;
    /** 最新版本（soft_version）；number 不大于应用版本号时不提示更新 */
    public final Map<String, Object> release = new LinkedHashMap<>(Map.of("number", 0, "support_number", 0, "name", "", "intro", "", "filename", ""));
    /** 各登录方式是否要图形验证码（本服务没有验证码服务，都为 "0"） */
    public final Map<String, String> captcha = new LinkedHashMap<>(Map.of("phone", "0", "qq", "0", "wx", "0"));
    /** user/info 里的功能开关 */
    public final Map<String, String> switches = new HashMap<>(Map.of("seen_burn_switch", "0", "show_dynamic_permission_setting", "0"));
    /** 皮肤：首页与直播页的子页，名字（应用认得的）→ 标签，第一个为默认页 */
    public final Map<String, String> homeMenus = new LinkedHashMap<>(), liveMenus = new LinkedHashMap<>();
    /** 充值页列出的支付渠道 code，第一个默认选中 */
    public final List<String> payTypes = new ArrayList<>(List.of("alipay", "wx"));

    {
        homeMenus.put("near", "附近");
        homeMenus.put("dynamic", "动态");
        homeMenus.put("fav", "关注");
        liveMenus.put("live", "直播");
        liveMenus.put("hot", "热门");
    }

    static String random(int bytes) {
        byte[] b = new byte[bytes];
        RANDOM.nextBytes(b);
        StringBuilder s = new StringBuilder();
        for (byte x : b) s.append(String.format("%02x", x));
        return s.toString();
    }

    int nextId() {
        return nextId++;
    }

    /** 发验证码：6 位数字，记下并写日志（没有短信网关） */
    String sendSms(String phone) {
        if (!phone.matches("1\\d{10}")) throw new Fail("phone_err", "手机号格式不正确");
        String code = String.format("%06d", RANDOM.nextInt(1000000));
        sms.put(phone, code);
        StandIn.log("SMS to " + phone + ": " + code);
        return code;
    }

    /** 手机号登录：验证码对上才登录，没有该手机号的用户时注册；每次登录换新的 token 与 mqtt 密码 */
    User loginByPhone(String phone, String code) {
        String sent = sms.get(phone);
        if (sent == null || !sent.equals(code)) throw new Fail("code_err", "验证码错误");
        sms.remove(phone);
        User u = users.values().stream().filter(x -> phone.equals(x.phone)).findFirst().orElse(null);
        if (u == null) {
            u = new User(nextUid++, phone);
            users.put(u.uid, u);
            bags.put(u.uid, new HashMap<>(newUserGifts));
        } else u.isNew = 0;
        u.token = random(16);
        u.accessToken = random(24);
        u.mqttPassword = random(12);
        return u;
    }

    /** 登录态检查：uid 与 token 须对上当前会话 */
    User auth(String uid, String token) {
        User u = users.get(parseInt(uid));
        if (u == null || u.token == null || !u.token.equals(token)) throw new Fail("uid_or_token_err", "登录已失效，请重新登录");
        return u;
    }

    User user(String uid) {
        User u = users.get(parseInt(uid));
        if (u == null) throw new Fail("user_not_exist", "用户不存在");
        return u;
    }

    /** 付费动作前扣金币，不够时 no_coin */
    void spend(User u, long coins) {
        if (u.coins < coins) throw new Fail("no_coin", "金币不足，请先充值");
        u.coins -= coins;
    }

    void needVip(User u) {
        if (!u.isVip()) throw new Fail("need_vip", "该功能仅限会员使用");
    }

    Order startOrder(User u, Map<String, String> p) {
        String oid = p.getOrDefault("oid", ""), type = p.getOrDefault("type", "coin");
        if (oid.isEmpty() || orders.containsKey(oid)) throw new Fail("order_err", "订单号无效");
        int rmb = parseInt(p.get("price")), number = Math.max(1, parseInt(p.get("number")));
        Order o;
        if ("vip".equals(type)) {
            int[] plan = vipPlans.get(p.get("type_id"));
            if (plan == null || plan[0] != rmb) throw new Fail("price_err", "套餐不存在");
            o = new Order(oid, u.uid, type, p.get("sys_pay_type"), rmb, number, 0, plan[1] * number, String.valueOf(plan[2]));
        } else {
            int config = parseInt(p.get("pay_config_id"));
            if (config == FIRST_MAI_CONFIG && !firstMaiFor(u)) throw new Fail("price_err", "首充特惠仅限首次充值");
            int[][] items = payConfigs.getOrDefault(config, new int[0][]);
            int[] item = null;
            for (int[] i : items) if (i[0] == rmb) item = i;
            if (item == null) throw new Fail("price_err", "充值档位不存在");
            o = new Order(oid, u.uid, "coin", p.get("sys_pay_type"), rmb, number, (long) item[1] * number, 0, null);
        }
        orders.put(oid, o);
        return o;
    }

    /** 支付到账通知：只由测试调用。返回到账的订单，未知或已到账的订单返回 null */
    Order paid(String oid) {
        Order o = orders.get(oid);
        if (o == null || o.paid) return null;
        o.paid = true;
        User u = users.get(o.uid);
        u.coins += o.coins;
        if (o.coins > 0 && cashBacks.containsKey(u.uid)) u.coins += o.coins * cashBacks.remove(u.uid) / 100;
        if (o.days > 0) {
            u.vipUntil = Math.max(u.vipUntil, System.currentTimeMillis()) + o.days * 86_400_000L;
            u.vipLevel = o.level;
        }
        return o;
    }

    /** 1 元首充：活动开启且用户还没有到账的订单 */
    boolean firstMaiFor(User u) {
        return firstMai && orders.values().stream().noneMatch(o -> o.uid == u.uid && o.paid);
    }

    boolean firstPaid(int uid) {
        return orders.values().stream().filter(o -> o.uid == uid && o.paid).count() == 1;
    }

    static int parseInt(String s) {
        try {
            return Integer.parseInt(s == null ? "" : s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /** 私信已读到哪里：读者 uid → 对方 uid → 已读消息的最晚 created_at_ms */
    public final Map<Integer, Map<Integer, Long>> chatRead = new HashMap<>();
    /** 会话列表：uid → 会话（对方 uid、群 id、通知会话）→ 置顶的 sort；删掉会话的时刻（0 为全部会话），其后有新消息时再列出 */
    public final Map<Integer, Map<Integer, Integer>> chatSorts = new HashMap<>();
    public final Map<Integer, Map<Integer, Long>> chatDeleted = new HashMap<>();
    /** 用户删掉（清空）的私信与群消息，不再同步给他：uid → chat_text_id */
    public final Map<Integer, Set<String>> textsDeleted = new HashMap<>();
    /** 客户端订阅过的 mqtt 话题 */
    public final Set<String> subscribed = new HashSet<>();
    /** 用户按服务器指令上传的日志：uid → 文件路径（asset 主机上） */
    public final Map<Integer, List<String>> logs = new HashMap<>();
    /** 用户最近上报的位置：uid → x（纬度）、y（经度）、国家省市区街道、地址与描述 */
    public final Map<Integer, Map<String, String>> locations = new HashMap<>();
    /** 客服服务评价：被评的消息 chat_text_id → uid、star、star_content_id、content */
    public final Map<String, Map<String, String>> grades = new HashMap<>();
    /** 邀请关系：被邀请人 uid → 邀请人 uid */
    public final Map<Integer, Integer> inviters = new HashMap<>();
    /** 关注、拉黑、备注、资料字段 */
    public final Social social = new Social();

    /** 相册照片：id → 照片；price 为他人查看一次的金币，seenBy 为已买过（或看过）的人 */
    public final Map<Integer, Photo> photos = new LinkedHashMap<>();

    public static final class Photo {
        public final int id, uid;
        public final String filename;
        public final int price;
        public final Set<Integer> seenBy = new HashSet<>();

        public Photo(int id, int uid, String filename, int price) {
            this.id = id;
            this.uid = uid;
            this.filename = filename;
            this.price = price;
        }
    }

    /** 系统通知：收件人 uid、type、来自 uid、title、message、action 与 type_id、created_at_ms、read */
    public final List<Map<String, Object>> notices = new ArrayList<>();

    /** 私信里可送的礼物：id → 名字与价格（金币） */
    public final Map<String, Map.Entry<String, Integer>> chatGifts = new LinkedHashMap<>(Map.of("1", Map.entry("玫瑰", 10)));
    /** 礼物一次可送的个数（礼物面板的个数栏）：id → 可选的个数，没有的只能一次送 1 个 */
    public final Map<String, List<Integer>> giftNumbers = new HashMap<>();

    /** 用户的常用语：id、uid、type（accost 搭讪语 / short 群发快捷语 / auto_reply_* 自动回复语）、content、state（1 审核中 2 通过 3 驳回） */
    public final List<Map<String, String>> userMsgs = new ArrayList<>();

    /** 群聊：id → 群 */
    public final Map<Integer, Group> groups = new LinkedHashMap<>();

    public static final class Group {
        public final int id, owner;
        public final String name;
        /** 成员（含群主）、被禁言的成员、成员 → 群昵称 / 免打扰 */
        public final Set<Integer> members = new java.util.LinkedHashSet<>(), muted = new HashSet<>(), noDisturb = new HashSet<>();
        public final Map<Integer, String> nicknames = new HashMap<>();
        public final List<Map<String, Object>> messages = new ArrayList<>();
        /** 群公告（id、content、created_at 秒，运营发布）；成员 → 已读到的时刻 */
        public final List<Map<String, String>> anns = new ArrayList<>();
        public final Map<Integer, Long> readAt = new HashMap<>();

        public Group(int id, String name, int owner) {
            this.id = id;
            this.name = name;
            this.owner = owner;
            members.add(owner);
        }
    }
    /** 开屏广告配置（user/info 的 splash_ad），is_show 为 "1" 时应用缓存后下次启动展示 */
    public final Map<String, Object> splashAd = new LinkedHashMap<>(Map.of("is_show", "0"));

    /** 聊天背景可选的默认图片 */
    public final List<String> chatBackgrounds = new ArrayList<>(List.of("bg/chat_1.jpg", "bg/chat_2.jpg"));
    /** 首页顶栏按钮：名字（rank、task）→ 点开的网页地址 */
    public final Map<String, String> homeTopBar = new LinkedHashMap<>(Map.of("rank", "https://api.chat.example/h5/rank"));
    /** 广告位的横幅：位置 code（pick_pick 速配页、live 直播页）→ 图片（asset 主机上的路径）→ 点开的网页 */
    public final Map<String, Map<String, String>> banners = new HashMap<>();

    /** 直播大厅走马灯，新的在后 */
    public final List<String> liveNews = new ArrayList<>();
    /** 看过的直播间：uid → 房间号，最近的在后 */
    public final Map<Integer, List<Integer>> roomVisits = new HashMap<>();
    /** 签到：uid → 签到过的日子；连签第 n 天（7 天一轮）得 checkInCoins[n-1] 金币 */
    public final Map<Integer, List<java.time.LocalDate>> checkIns = new HashMap<>();
    public final int[] checkInCoins = {10, 20, 30, 40, 50, 60, 100};
    /** 弹窗已弹过的：uid → 弹窗名（pop/notify 报上的） */
    public final Map<Integer, Set<String>> popsShown = new HashMap<>();
    /** 新手任务：uid → 已领到奖励的任务；drawn 为已点领取、红包还没拆的 */
    public final Map<Integer, Set<String>> tasksGained = new HashMap<>(), tasksDrawn = new HashMap<>();
    /** 小游戏：type → 名字 */
    public final Map<String, String> miniGames = new LinkedHashMap<>();
    /** 速配成功的记录："发起者uid 对方uid"，新的在后 */
    public final List<String> datingMatches = new ArrayList<>();
    /** 视频、语音通话每分钟价格（金币） */
    public int videoPrice = 60, voicePrice = 30;
    /** 速配：uid → 上一张速配卡片的 uid */
    public final Map<Integer, Integer> datingShown = new HashMap<>();
    /** 正在速配（room/start-dating 到 room/end-dating）的 uid */
    public final Set<Integer> dating = new HashSet<>();
    /** 语音 / 直播房间：房间号（房主 uid）→ 房间，开播中的列在直播大厅 */
    public final Map<Integer, RoomApi.Room> rooms = new LinkedHashMap<>();
    /** 房间弹幕、全站弹幕、喇叭的价格（金币） */
    public final int[] roomPrices = {10, 50, 100};
    /** 音视频通话：coin_chat_id → 通话 */
    public final Map<String, CallApi.Call> calls = new LinkedHashMap<>();
    /** 每分钟通话价格（金币）：被叫 uid → 价格，没设过的用 callPrice */
    public final Map<Integer, Integer> callPrices = new HashMap<>();
    public int callPrice = 60;
    /** 自动回复语（userMsgs 里 auto_reply_* 类）选中的：uid → 类型 → id */
    public final Map<Integer, Map<String, String>> defaultReplies = new HashMap<>();
    /** 首充礼包各档：{充值 rmb, 领取时再送的金币}；已领过礼包的 uid */
    public final int[][] firstPayGifts = {{6, 60}, {30, 200}};
    public final Set<Integer> firstPayPrized = new HashSet<>();
    /** 充值页的返现券：uid → 返现百分比，下一笔金币订单到账时按到账金币返还并用掉 */
    public final Map<Integer, Integer> cashBacks = new HashMap<>();
    /** 商城的座驾：id → {金币, 天数}；买下的座驾：uid → 座驾 id → 到期时刻（毫秒） */
    public final Map<String, int[]> limos = new LinkedHashMap<>(Map.of("1", new int[]{500, 30}));
    public final Map<Integer, Map<String, Long>> ownedLimos = new HashMap<>();
    /** 1 元首充活动是否开启；活动档位为 payConfigs 的 FIRST_MAI_CONFIG */
    public boolean firstMai;
    static final int FIRST_MAI_CONFIG = 2;
    /** 钻石榜奖励已领的："uid 日期" */
    public final Set<String> diamondPrizes = new HashSet<>();
    /** 私密视频：id → 视频（聊天里发出，他人付费看） */
    public final Map<Integer, Video> videos = new LinkedHashMap<>();

    public static final class Video {
        public final int id, uid, length, price;
        public final String filename, cover;

        public Video(int id, int uid, String filename, String cover, int length, int price) {
            this.id = id;
            this.uid = uid;
            this.filename = filename;
            this.cover = cover;
            this.length = length;
            this.price = price;
        }
    }
    /** 看直播任务：在别人的直播间看满 watchTaskSeconds 秒可领 watchTaskCoins 金币（0 秒为没有任务）；uid → 进直播间的时刻；已领过的 uid */
    public int watchTaskSeconds;
    public long watchTaskCoins = 10;
    public final Map<Integer, Long> watchingSince = new HashMap<>();
    public final Set<Integer> watchTaskDone = new HashSet<>();
    /** 主播的才艺：uid → 才艺内容，按设置先后 */
    public final Map<Integer, List<String>> skills = new HashMap<>();
    /** 视频邀请弹窗（room/pop-video-chat）：uid → 已弹过的次数 */
    public final Map<Integer, Integer> popChats = new HashMap<>();
    /** 平台运营关闭其房间的 uid：其下一次心跳答 chat_stop */
    public final Set<Integer> chatStops = new HashSet<>();
    /** 背包：uid → 礼物 id → 数目 */
    public final Map<Integer, Map<String, Integer>> bags = new HashMap<>();
    /** 新人礼包：注册时放进背包的礼物 id → 数目 */
    public final Map<String, Integer> newUserGifts = new LinkedHashMap<>(Map.of("1", 3));
    /** 平台巡管（可封号）的 uid；被封号的 uid → 原因 content、解封时刻 until（秒，0 为永久） */
    public final Set<Integer> police = new HashSet<>();
    public final Map<Integer, Map<String, Object>> locks = new HashMap<>();
    /** 买下的语音包：uid → 语音包 id；放过的语音包："uid id"，按先后 */
    public final Map<Integer, Set<String>> voiceEffects = new HashMap<>();
    public final List<String> voiceEffectSends = new ArrayList<>();
    /** 直播间心愿：房间 id → 当前心愿；许愿 / 换愿望的价格；抽心愿的随机数（按种子） */
    public final Map<Integer, Wish> wishes = new HashMap<>();
    public long wishPrice = 100;
    final java.util.Random wishDraws = new java.util.Random(16);

    /** 心愿：实例 id、种类（RoomPlayApi.WISHES 的下标）、要收到的玫瑰数、房主领的金币、已收到的玫瑰数 */
    public static final class Wish {
        public final int id, kind, goal, prize;
        public int got;

        Wish(int id, int kind) {
            this.id = id;
            this.kind = kind;
            goal = RoomPlayApi.WISHES[kind][0];
            prize = RoomPlayApi.WISHES[kind][1];
        }
    }
    /** 龙珠：送给房主的幸运礼物每满 ballCoins 金币集满一颗（0 为没有龙珠活动） */
    public long ballCoins;
    /** 礼物的玩法：连击礼物的 id；涂鸦礼物 id → 一次最多可画的个数；带特效动图的礼物 id */
    public final Set<String> comboGifts = new HashSet<>();
    public final Map<String, Integer> paintGifts = new HashMap<>();
    public final Set<String> effectGifts = new HashSet<>();
    /** 主播 PK 的时长、输方惩罚的时长（秒） */
    public int pkSeconds = 300, punishSeconds = 180;
    /** PK 胜方主播可领的金币（0 为没有奖励）；本场已领的：胜方房间 id → 金币；PK 玩法推荐：标题 → 说明 */
    public long pkBonus;
    public final Map<Integer, Long> pkBonusTaken = new HashMap<>();
    public final Map<String, String> pkPlays = new LinkedHashMap<>();
    /** 幸运礼物（抽奖礼物）的 id；龙珠爆炸时抽奖的随机数（按种子） */
    public final Set<String> luckGifts = new HashSet<>();
    final java.util.Random ballDraws = new java.util.Random(9);
    /** 打完的 PK，按先后：{房间 a, 房间 b, 胜方房间号（平局 0）, a 的得分, b 的得分}；赛季名；解锁王者 PK 要赢的场数 */
    public final List<long[]> pkResults = new ArrayList<>();
    public String pkSeason = "S1赛季";
    public int kingPkWins = 10;
    /** 才艺 PK 主播（user/info is_pk_star 为 1，PK 面板里有才艺 PK） */
    public final Set<Integer> pkStars = new HashSet<>();
}
