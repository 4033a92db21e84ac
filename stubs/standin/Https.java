// Stand-in for the app's backend (HTTPS transport): a small HTTP/1.1 server over TLS that takes the app's raw request lines.
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.io.BufferedInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.function.Function;

import javax.net.ServerSocketFactory;

/**
 * TLS 的套接字工厂为 HTTPS，默认工厂为明文 HTTP（协议页主机的 http 链接）。
 * 不用 JDK 的 HttpsServer：它按 java.net.URI 解析请求行，拒收应用 URL 里原样发出的 | { } ^ 等字符（400）。
 */
final class Https {
    /** 一次请求：path 去掉了开头的斜杠（"//user/info" → "user/info"），params 合并了查询串与表单/JSON 正文 */
    static final class Req {
        final String method, host, path;
        final Map<String, String> headers = new HashMap<>(), params = new HashMap<>();
        final byte[] body;

        Req(String method, String target, Map<String, String> headers, byte[] body) {
            this.method = method;
            this.body = body;
            this.headers.putAll(headers);
            host = headers.getOrDefault("host", "").replaceFirst(":\\d+$", "");
            int q = target.indexOf('?');
            path = (q < 0 ? target : target.substring(0, q)).replaceAll("^/+|/+$", "");
            if (q >= 0) form(target.substring(q + 1));
            String type = headers.getOrDefault("content-type", "");
            String text = new String(body, StandardCharsets.UTF_8);
            if (type.contains("x-www-form-urlencoded")) form(text);
            else if (type.contains("json") && body.length > 0) {
                JsonParser.parseString(text).getAsJsonObject().entrySet().forEach(e -> {
                    JsonElement v = e.getValue();
                    params.put(e.getKey(), v.isJsonPrimitive() ? v.getAsString() : v.toString());
                });
            }
        }

        private void form(String s) {
            for (String kv : s.split("&")) {
                if (kv.isEmpty()) continue;
                int i = kv.indexOf('=');
                params.put(decode(i < 0 ? kv : kv.substring(0, i)), i < 0 ? "" : decode(kv.substring(i + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, StandardCharsets.UTF_8);
            } catch (IllegalArgumentException e) {
                return s;
            }
        }
    }

    record Res(int code, String type, byte[] body) {}

    private final ServerSocket server;
    private final Set<Socket> open = ConcurrentHashMap.newKeySet();
    private final ExecutorService pool = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "standin-https");
        t.setDaemon(true);
        return t;
    });

    Https(ServerSocketFactory sockets, int port, Function<Req, Res> handler) throws IOException {
        server = sockets.createServerSocket(port, 50, InetAddress.getByName(StandIn.HOSTS[0]));
        pool.execute(() -> {
            while (!server.isClosed()) {
                try {
                    Socket s = server.accept();
                    open.add(s);
                    pool.execute(() -> {
                        serve(s, handler);
                        open.remove(s);
                    });
                } catch (IOException ignored) {
                }
            }
        });
    }

    private static void serve(Socket s, Function<Req, Res> handler) {
        try (s) {
            s.setSoTimeout(60_000);
            InputStream in = new BufferedInputStream(s.getInputStream());
            OutputStream out = s.getOutputStream();
            for (String line; (line = readLine(in)) != null; ) {
                if (line.isEmpty()) continue;
                String[] start = line.split(" ");
                Map<String, String> headers = new HashMap<>();
                for (String h; (h = readLine(in)) != null && !h.isEmpty(); ) {
                    int c = h.indexOf(':');
                    if (c > 0) headers.put(h.substring(0, c).trim().toLowerCase(), h.substring(c + 1).trim());
                }
                byte[] body = in.readNBytes(Integer.parseInt(headers.getOrDefault("content-length", "0")));
                Res res;
                try {
                    res = handler.apply(new Req(start[0], start[1], headers, body));
                } catch (RuntimeException e) {
                    e.printStackTrace();
                    res = new Res(500, "text/plain", String.valueOf(e).getBytes(StandardCharsets.UTF_8));
                }
                out.write(("HTTP/1.1 " + res.code() + (res.code() == 200 ? " OK" : " Error") + "\r\nContent-Type: " + res.type()
                        + "\r\nContent-Length: " + res.body().length + "\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
                out.write(res.body());
                out.flush();
                if ("close".equalsIgnoreCase(headers.get("connection"))) break;
            }
        } catch (IOException | RuntimeException ignored) {
        }
    }

    private static String readLine(InputStream in) throws IOException {
        ByteArrayOutputStream b = new ByteArrayOutputStream();
        for (int c; (c = in.read()) != '\n'; ) {
            if (c < 0) return b.size() == 0 ? null : b.toString(StandardCharsets.UTF_8);
            if (c != '\r') b.write(c);
        }
        return b.toString(StandardCharsets.UTF_8);
    }

    void stop() throws IOException {
        server.close();
        for (Socket s : open) s.close();
        pool.shutdownNow();
    }
}
