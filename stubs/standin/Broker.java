// Stand-in for the app's backend (MQTT): the served Moquette broker on a websocket port, and the server's publishing to it.
package standin;

import io.moquette.BrokerConstants;
import io.moquette.broker.Server;
import io.moquette.broker.config.IConfig;
import io.moquette.broker.config.MemoryConfig;
import io.moquette.broker.security.IAuthenticator;
import io.moquette.broker.security.IAuthorizatorPolicy;
import io.moquette.broker.subscriptions.Topic;
import io.moquette.interception.AbstractInterceptHandler;
import io.moquette.interception.InterceptHandler;
import io.moquette.interception.messages.InterceptSubscribeMessage;
import io.netty.buffer.Unpooled;
import io.netty.handler.codec.mqtt.MqttMessageBuilders;
import io.netty.handler.codec.mqtt.MqttQoS;

import java.io.IOException;
import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Map;
import java.util.Properties;

/**
 * 只开 websocket 端口，不存盘，不上报遥测。连接用 chat_server_data 发的 uid 与 mqtt 密码（每次登录更换）；
 * 客户端只能订阅自己的 user/uid 与非个人话题，不能发布，消息都由服务器发。
 */
final class Broker {
    private final Server server = new Server();

    Broker(State state) throws IOException {
        Properties p = new Properties();
        p.setProperty(IConfig.HOST_PROPERTY_NAME, InetAddress.getByName(StandIn.MQTT_HOST).getHostAddress());
        p.setProperty(IConfig.PORT_PROPERTY_NAME, BrokerConstants.DISABLED_PORT_BIND);
        p.setProperty(IConfig.WEB_SOCKET_PORT_PROPERTY_NAME, String.valueOf(StandIn.MQTT_PORT));
        p.setProperty(IConfig.ALLOW_ANONYMOUS_PROPERTY_NAME, "false");
        p.setProperty(IConfig.PERSISTENCE_ENABLED_PROPERTY_NAME, "false");
        p.setProperty(IConfig.ENABLE_TELEMETRY_NAME, "false");
        IAuthenticator login = (client, user, password) -> {
            synchronized (state) {
                State.User u = state.users.get(State.parseInt(user));
                return u != null && password != null && new String(password, StandardCharsets.UTF_8).equals(u.mqttPassword);
            }
        };
        IAuthorizatorPolicy policy = new IAuthorizatorPolicy() {
            @Override
            public boolean canWrite(Topic topic, String user, String client) {
                return false;
            }

            @Override
            public boolean canRead(Topic topic, String user, String client) {
                String t = topic.toString();
                return !t.startsWith("user/") || t.equals("user/" + user);
            }
        };
        InterceptHandler subscriptions = new AbstractInterceptHandler() {
            @Override
            public String getID() {
                return "standin";
            }

            @Override
            public void onSubscribe(InterceptSubscribeMessage msg) {
                synchronized (state) {
                    state.subscribed.add(msg.getTopicFilter());
                }
            }

            @Override
            public void onSessionLoopError(Throwable error) {
                StandIn.log("mqtt error " + error);
            }
        };
        server.startServer(new MemoryConfig(p), List.of(subscriptions), null, login, policy);
    }

    static String topic(int uid) {
        return "user/" + uid;
    }

    void publish(String topic, Map<String, Object> msg) {
        String json = Api.GSON.toJson(msg);
        StandIn.log("mqtt " + topic + " " + json);
        server.internalPublish(MqttMessageBuilders.publish().topicName(topic).retained(false).qos(MqttQoS.AT_MOST_ONCE)
                .payload(Unpooled.copiedBuffer(json, StandardCharsets.UTF_8)).build(), "standin");
    }

    void stop() {
        server.stopServer();
    }
}
