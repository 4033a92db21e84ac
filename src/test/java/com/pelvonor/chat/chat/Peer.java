package com.pelvonor.chat.chat;

import static java.nio.charset.StandardCharsets.UTF_8;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;

import standin.StandIn;

/** The other side of a chat: a user who logs in and sends through the server's API, with no app of their own. */
final class Peer {
    final int uid;
    private final String token;

    Peer(StandIn server, String phone, long coins) throws Exception {
        call("user/sms", "phone=" + phone);
        JsonObject login = call("user/login", "type=phone&phone=" + phone + "&code=" + server.smsCode(phone));
        uid = login.get("uid").getAsInt();
        token = login.get("token").getAsString();
        synchronized (server.state) {
            server.state.users.get(uid).coins = coins;
        }
    }

    JsonObject send(int to, String text) throws Exception {
        return call("coin/text", "_uid=" + uid + "&token=" + token + "&to_uid=" + to + "&content=" + URLEncoder.encode(text, UTF_8));
    }

    /** A logged-in call of the peer's: path with its query (without the login) */
    JsonObject api(String path, String query) throws Exception {
        return call(path, "_uid=" + uid + "&token=" + token + "&" + query);
    }

    private static JsonObject call(String path, String query) throws Exception {
        try (InputStream in = new URL("https://api.chat.example/" + path + "?" + query).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), UTF_8)).getAsJsonObject();
        }
    }
}
