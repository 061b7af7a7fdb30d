// Stand-in for the express data API and the app's backend: one HTTP server on 127.0.0.1 answering from stubs/data.
package com.stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

public class StubServer {
    private static final String PREFIX = "/ntyyap/agmbrv/";
    private final Gson gson = new GsonBuilder().serializeNulls().create();
    private final List<String> feedbacks = new CopyOnWriteArrayList<>();
    private final HttpServer server;

    private StubServer(int port) throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
        server.start();
    }

    public static StubServer start(int port) {
        try {
            return new StubServer(port);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String url() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    public List<String> feedbacks() {
        return feedbacks;
    }

    public static void main(String[] args) throws InterruptedException {
        StubServer stub = start(args.length > 0 ? Integer.parseInt(args[0]) : 18080);
        System.out.println("Stub server at " + stub.url());
        Thread.currentThread().join();
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        int code = 200;
        JsonElement reply;
        try {
            if (path.equals("/express/query")) {
                reply = express(query(exchange.getRequestURI().getRawQuery()));
            } else if (path.equals(PREFIX + "protocol/config/getConfig.json")) {
                reply = backendReply(backend().get("agreements"));
            } else if (path.equals(PREFIX + "feedback/add.json")) {
                feedbacks.add(body);
                reply = backendReply(gson.toJsonTree("ok"));
            } else if (path.equals(PREFIX + "configInfo/list.json")) {
                reply = backendReply(config(JsonParser.parseString(body).getAsJsonObject()));
            } else {
                code = 404;
                reply = gson.toJsonTree("not found");
            }
        } catch (Exception e) {
            code = 500;
            reply = gson.toJsonTree(String.valueOf(e));
        }
        byte[] bytes = gson.toJson(reply).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private JsonObject express(Map<String, String> query) throws IOException {
        String appkey = query.getOrDefault("appkey", "");
        String number = query.getOrDefault("number", "");
        JsonObject reply = new JsonObject();
        JsonElement parcel = null;
        if (appkey.isEmpty()) {
            reply.addProperty("status", 101);
            reply.addProperty("msg", "APPKEY为空或不存在");
        } else {
            for (JsonElement item : read("express.json").getAsJsonArray()) {
                if (number.equals(item.getAsJsonObject().get("number").getAsString())) parcel = item;
            }
            reply.addProperty("status", parcel == null ? 205 : 0);
            reply.addProperty("msg", parcel == null ? "没有信息" : "ok");
        }
        reply.add("result", parcel);
        return reply;
    }

    private JsonObject config(JsonObject request) throws IOException {
        JsonElement key = request.get("configKey");
        JsonObject configs = backend().getAsJsonObject("configs");
        if (key == null || key.isJsonNull() || !configs.has(key.getAsString())) return null;
        JsonObject data = new JsonObject();
        data.addProperty("configValue", gson.toJson(configs.get(key.getAsString())));
        data.addProperty("status", 1);
        return data;
    }

    private JsonObject backendReply(JsonElement data) {
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 200);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return reply;
    }

    private JsonObject backend() throws IOException {
        return read("backend.json").getAsJsonObject();
    }

    private static JsonElement read(String name) throws IOException {
        String folder = System.getProperty("stub.data", "stubs/data");
        return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(folder, name)), StandardCharsets.UTF_8));
    }

    private static Map<String, String> query(String raw) {
        Map<String, String> map = new HashMap<>();
        if (raw == null) return map;
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            map.put(URLDecoder.decode(key, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
        }
        return map;
    }
}
