package com.m3839.sdk.stubs;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the SDK's server, a game's server that this project does not rebuild: a plain
 * HTTP server on loopback, started in-process by the example and the tests. It answers each path
 * that the SDK calls from what it is sent and what it holds; any other path gets 404.
 */
public final class SdkServerStandIn {

    private static HttpServer server;

    /**
     * The v2 archives each player saved: user id, then archive id, then its record.
     */
    private static final Map<String, Map<Integer, JSONObject>> archives = new HashMap<>();

    /**
     * The archives' content, by its path under /hykb/archive/v2/.
     */
    private static final Map<String, byte[]> files = new HashMap<>();

    /**
     * The update that the config offers; none unless a run sets one.
     */
    private static JSONObject update;

    /**
     * The page that pageTurn answers.
     */
    public static volatile int page = 3;

    /**
     * Sets the update that the config offers; type 0 offers none.
     */
    public static synchronized void setUpdate(int type, String content, String cancelText, String confirmText,
                                              String url) throws JSONException {
        update = type == 0 ? null : new JSONObject().put("update_type", type).put("content", content)
                .put("cancel_text", cancelText).put("confirm_text", confirmText).put("update_url", url);
    }

    /**
     * Starts the server once per JVM on a free loopback port.
     *
     * @return its address, such as "http://127.0.0.1:40123"
     */
    public static synchronized String start() {
        if (server == null) {
            try {
                server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
            server.createContext("/", SdkServerStandIn::handle);
            server.start();
        }
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    private static synchronized void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            Map<String, String> params = params(exchange);
            if (path.startsWith("/game/forceSdk/")) {
                forceSdk(exchange, path.substring("/game/forceSdk/".length()), params);
            } else if (path.startsWith("/hykb/archive/v2/")) {
                archiveV2(exchange, path.substring("/hykb/archive/v2/".length()), params);
            } else if (path.matches("/hykb/archive/(save|read|list)")) {
                // v1 seals its request with a key that only the real server's private key opens.
                answer(exchange, 1001, params.containsKey("secret") ? "cannot open the secret sent to " + path
                        + ": the stand-in holds no private key for the SDK's public key" : "missing secret", null);
            } else {
                send(exchange, 404, "no such path: " + path);
            }
        } catch (JSONException | RuntimeException e) {
            send(exchange, 500, e.toString());
        }
    }

    private static void forceSdk(HttpExchange exchange, String path, Map<String, String> params)
            throws IOException, JSONException {
        if (path.equals("config")) {
            answer(exchange, 100, "ok", update);
        } else if (path.equals("check")) {
            // The start check and the code check decide whether this player may start the game:
            // the stand-in lets no one through.
            answer(exchange, 2001, "start refused: the stand-in lets no player start the game", null);
        } else if (path.equals("checkCode")) {
            answer(exchange, 2002, "code refused: the stand-in accepts no code", null);
        } else if (path.equals("pageTurn")) {
            String signed = String.join("|", params.get("gameId"), "0", "game/forceSdk/pageTurn",
                    params.get("time"), "YOUR_SIGN_KEY");
            boolean signedRight = md5(signed.getBytes(StandardCharsets.UTF_8)).equals(params.get("sign"));
            answer(exchange, signedRight ? 100 : 2003, signedRight ? "ok" : "wrong sign",
                    signedRight ? new JSONObject().put("page", page) : null);
        } else {
            send(exchange, 404, "no such path: " + path);
        }
    }

    private static void archiveV2(HttpExchange exchange, String path, Map<String, String> params)
            throws IOException, JSONException {
        // The player: the first field of the user state that the KBU header carries in Base64.
        String kbu = exchange.getRequestHeaders().getFirst("KBU");
        String user = kbu == null ? "" : new String(Base64.getDecoder().decode(kbu), StandardCharsets.UTF_8).split("\\|")[0];
        if (path.startsWith("file/") && "GET".equals(exchange.getRequestMethod())) {
            byte[] content = files.get(path);
            send(exchange, content == null ? 404 : 200, content == null ? "no such file".getBytes() : content);
            return;
        }
        if (user.isEmpty()) {
            answer(exchange, 20003, "Illegal user", null);
            return;
        }
        Map<Integer, JSONObject> held = archives.computeIfAbsent(user, key -> new TreeMap<>());
        if (path.startsWith("file/" + user + "/") && "PUT".equals(exchange.getRequestMethod())) {
            byte[] content = exchange.getRequestBody().readAllBytes();
            boolean matches = path.endsWith("/" + md5(content));
            if (matches) {
                files.put(path, content);
            }
            send(exchange, matches ? 200 : 400, matches ? "{}" : "the content does not match its md5");
        } else if (path.equals("list")) {
            answer(exchange, 1000, "ok", new JSONArray(held.values()));
        } else if (path.equals("read")) {
            JSONObject record = held.get(Integer.valueOf(params.get("index")));
            answer(exchange, record == null ? 20004 : 1000, record == null ? "no such archive" : "ok", record);
        } else if (path.equals("save")) {
            int index = Integer.parseInt(params.get("index"));
            String md5 = params.get("md5file");
            JSONObject record = new JSONObject().put("id", index)
                    .put("title", new String(Base64.getDecoder().decode(params.get("title")), StandardCharsets.UTF_8))
                    .put("md5", md5)
                    .put("update_time", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()))
                    .put("file_url", start() + "/hykb/archive/v2/file/" + user + "/" + index + "/" + md5);
            held.put(index, record);
            answer(exchange, 1000, "ok", record);
        } else {
            send(exchange, 404, "no such path: " + path);
        }
    }

    private static String md5(byte[] bytes) {
        try {
            return String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * The query string and, for a form, the body's fields.
     */
    static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String query = exchange.getRequestURI().getRawQuery();
        String form = "application/x-www-form-urlencoded".equals(exchange.getRequestHeaders().getFirst("Content-Type"))
                ? new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) : "";
        for (String pair : ((query == null ? "" : query) + "&" + form).split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                params.put(URLDecoder.decode(pair.substring(0, eq), StandardCharsets.UTF_8),
                        URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        }
        return params;
    }

    /**
     * Answers {code, msg, data} with HTTP 200.
     */
    static void answer(HttpExchange exchange, int code, String msg, Object data) throws IOException, JSONException {
        send(exchange, 200, new JSONObject().put("code", code).put("msg", msg).putOpt("data", data).toString());
    }

    static void send(HttpExchange exchange, int status, String body) throws IOException {
        send(exchange, status, body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange exchange, int status, byte[] bytes) throws IOException {
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
