// Stand-in for the app's server: not the real service; a small HTTP server (the JDK's, with Gson for
// JSON) answering the two calls the app makes from the data file beside it (data.json, read again on
// every request).
//   java -cp GSON_JAR stubs/server/AppServer.java [port (8080)] [data file (stubs/server/data.json)]
// Tests start it in-process: AppServer.start(0, dataFile) binds a free loopback port.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.Map;

public final class AppServer {
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();

    private AppServer() {
    }

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8080;
        Path data = Paths.get(args.length > 1 ? args[1] : "stubs/server/data.json");
        HttpServer server = start(port, data);
        System.out.println("AppServer on http://127.0.0.1:" + server.getAddress().getPort() + "/ data " + data.toAbsolutePath());
    }

    /** Starts the server on 127.0.0.1:{@code port} (0: a free port, see getAddress().getPort()). */
    public static HttpServer start(int port, Path dataFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/api/queryConfigByKey", ex -> handle(ex, dataFile, "queryConfigByKey"));
        server.createContext("/api/getPolicyInfo", ex -> handle(ex, dataFile, "getPolicyInfo"));
        server.start();
        return server;
    }

    private static void handle(HttpExchange ex, Path dataFile, String call) throws IOException {
        try (ex) {
            if (!"POST".equals(ex.getRequestMethod())) {
                send(ex, 405, answer(405, "POST only"));
                return;
            }
            Map<String, String> form = form(new String(ex.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
            JsonObject data;
            try {
                data = JsonParser.parseString(Files.readString(dataFile)).getAsJsonObject();
            } catch (Exception e) {
                send(ex, 500, answer(500, "data file unreadable: " + e.getMessage()));
                return;
            }
            send(ex, 200, call.equals("queryConfigByKey") ? config(data, form) : policy(data, form));
        }
    }

    /** configs.KEY = {obj: {...}, closeAd, vacation}; an unknown key gets code 404. */
    private static JsonObject config(JsonObject data, Map<String, String> form) {
        JsonElement entry = object(data, "configs").get(String.valueOf(form.get("key")));
        if (entry == null || !entry.isJsonObject()) return answer(404, "no config for key " + form.get("key"));
        JsonObject out = answer(200, "ok");
        entry.getAsJsonObject().entrySet().forEach(e -> out.add(e.getKey(), e.getValue()));
        return out;
    }

    /** policies.UMENGID = {CHANNEL or "*": pageUrl}; anything else gets code 404. */
    private static JsonObject policy(JsonObject data, Map<String, String> form) {
        JsonObject pages = object(object(data, "policies"), String.valueOf(form.get("umengid")));
        JsonElement page = pages.has(String.valueOf(form.get("channelId"))) ? pages.get(form.get("channelId")) : pages.get("*");
        if (page == null || !page.isJsonPrimitive() || !page.getAsJsonPrimitive().isString()) {
            return answer(404, "no policy page for " + form.get("umengid"));
        }
        JsonObject out = answer(200, "ok");
        JsonObject obj = new JsonObject();
        obj.add("pageUrl", page);
        out.add("obj", obj);
        return out;
    }

    private static JsonObject answer(int code, String msg) {
        JsonObject out = new JsonObject();
        out.addProperty("code", code);
        out.addProperty("msg", msg);
        return out;
    }

    private static JsonObject object(JsonObject parent, String name) {
        JsonElement e = parent.get(name);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static Map<String, String> form(String body) {
        Map<String, String> form = new HashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) continue;
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            form.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
        }
        return form;
    }

    private static void send(HttpExchange ex, int status, JsonObject json) throws IOException {
        byte[] bytes = GSON.toJson(json).getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        ex.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }
}
