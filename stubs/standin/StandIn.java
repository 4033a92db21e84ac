// Stand-in for the app's backend: the HTTPS API (api, test-api, pre-api and asset hosts), the agreement pages' host over HTTP and the MQTT broker, on this machine.
package standin;

import java.io.File;
import java.io.IOException;
import java.util.List;
import java.util.Map;

import javax.net.ServerSocketFactory;

/**
 * 测试里 StandIn.start() / stop()；手动启动：main。应用不改，由 JVM 设置指过来：
 * -Djdk.net.hosts.file=stubs/standin/hosts -Djavax.net.ssl.trustStore=target/standin/trust.p12 -Djavax.net.ssl.trustStorePassword=changeit
 * 读写 state 时先拿它的锁。
 */
public final class StandIn {
    static final String ASSET_HOST = "asset.chat.example", MQTT_HOST = "mqtt.chat.example";
    /** 协议弹窗里链接的网页主机（http） */
    static final String WEB_HOST = "m.sample-host.example";
    static final String[] HOSTS = {"api.chat.example", "test-api.chat.example", "pre-api.chat.example", ASSET_HOST, MQTT_HOST};
    static final int PORT = 443, HTTP_PORT = 80, MQTT_PORT = 8083;
    /** 证书与信任库所在目录 */
    static final String DIR = System.getProperty("standin.dir", "target/standin");

    public final State state = new State();
    private final Broker broker;
    private final Https https, http;

    private StandIn() throws Exception {
        broker = new Broker(state);
        Api api = new Api(state, broker);
        try {
            https = new Https(Certs.context(new File(DIR)).getServerSocketFactory(), PORT, api::handle);
        } catch (Exception e) {
            broker.stop();
            throw e;
        }
        try {
            http = new Https(ServerSocketFactory.getDefault(), HTTP_PORT, api::handle);
        } catch (Exception e) {
            https.stop();
            broker.stop();
            throw e;
        }
    }

    public static StandIn start() throws Exception {
        StandIn s = new StandIn();
        log("listening on https port " + PORT + ", http port " + HTTP_PORT + " and mqtt " + wsServer());
        return s;
    }

    public void stop() throws IOException {
        https.stop();
        http.stop();
        broker.stop();
    }

    /** 最近发给该手机号、还没用掉的短信验证码 */
    public String smsCode(String phone) {
        synchronized (state) {
            return state.sms.get(phone);
        }
    }

    /** 支付到账通知，只由测试发：订单记为已付并到账，用户的第一笔到账再推送 first_pay。订单未知或已付时返回 false */
    public boolean paid(String oid) {
        synchronized (state) {
            State.Order o = state.paid(oid);
            if (o == null) return false;
            log("order " + oid + " paid");
            if (state.firstPaid(o.uid)) broker.publish(Broker.topic(o.uid), Map.of("type", "first_pay", "msg_id", "first_pay_" + oid,
                    "uid", String.valueOf(o.uid), "created_at_ms", System.currentTimeMillis()));
            if (state.firstMai && state.firstPaid(o.uid)) broker.publish(Broker.topic(o.uid), StoreApi.firstMaiPaid(o));
            return true;
        }
    }

    /** 运营发给 uid 的系统通知（只由测试发），见 WebApi.notice */
    public Map<String, Object> notice(int uid, String content, List<Map<String, Object>> custom) {
        synchronized (state) {
            return WebApi.notice(state, broker, uid, content, custom);
        }
    }

    /** 运营推给 uid 的漂流瓶弹窗（只由测试发），见 SocialApi.bottlePop */
    public void popBottles(int uid) {
        synchronized (state) {
            broker.publish(Broker.topic(state.user(String.valueOf(uid)).uid), SocialApi.bottlePop(state, uid));
        }
    }

    /** 运营推给 uid 的图片按钮弹窗（只由测试发）：img 为 asset 主机上的图，点按钮执行 action */
    public void popImgButton(int uid, String img, String buttonText, String action) {
        synchronized (state) {
            broker.publish(Broker.topic(state.user(String.valueOf(uid)).uid), Map.of("type", "img_button_dialog", "msg_id", "img_button_dialog_" + state.nextId(),
                    "uid", String.valueOf(uid), "created_at_ms", System.currentTimeMillis(), "data", Map.of("type", "img_button_dialog", "img", img,
                            "button_text", buttonText, "button_action", action, "track_key_type", "")));
        }
    }

    /** 要 uid 的应用上传日志（只由测试发）：记为待办指令并经 mqtt 通知 */
    public void askForLogs(int uid) {
        synchronized (state) {
            state.user(String.valueOf(uid)).commands.add("upload_log");
            broker.publish(Broker.topic(uid), Map.of("type", "log_analysis", "msg_id", "log_analysis_" + state.nextId(), "uid", "0",
                    "created_at_ms", System.currentTimeMillis()));
        }
    }

    static String wsServer() {
        return "ws://" + MQTT_HOST + ":" + MQTT_PORT + "/mqtt";
    }

    static void log(String msg) {
        System.out.println("[standin] " + msg);
    }

    public static void main(String[] args) throws Exception {
        start();
        Thread.currentThread().join();
    }
}
