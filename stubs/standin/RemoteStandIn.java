/*
 * Stand-in for the remote servers this module calls: MDP, SOD (with its das services) and SMD.
 * They cannot be had here. One small HTTP server (the JDK's com.sun.net.httpserver) answers their
 * paths under /mdp, /sod and /smd, from an in-memory store seeded from standin-data.json; every
 * answer is computed from that store and the request.
 */
package standin;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

public final class RemoteStandIn {
    public static final int PORT = 18090;

    private static final Map<String, List<JSONObject>> STORE = new ConcurrentHashMap<>();
    private static final Map<String, Function<Request, Object>> ROUTES = new LinkedHashMap<>();
    private static HttpServer server;

    private RemoteStandIn() {
    }

    /** Starts the server once per JVM, with the seeded store. */
    public static synchronized void start() {
        if (server != null) {
            return;
        }
        seed();
        SodStandIn.register();
        MdpStandIn.register();
        MdpDataStandIn.register();
        SmdStandIn.register();
        AppStandIn.register();
        try {
            server = HttpServer.create(new InetSocketAddress("127.0.0.1", PORT), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        server.createContext("/", RemoteStandIn::handle);
        server.start();
    }

    public static synchronized void stop() {
        if (server != null) {
            server.stop(0);
            server = null;
        }
    }

    /** The records of one kind, changed in place by the write endpoints. */
    public static List<JSONObject> store(String name) {
        return STORE.computeIfAbsent(name, k -> new java.util.concurrent.CopyOnWriteArrayList<>());
    }

    static void route(String path, Function<Request, Object> handler) {
        ROUTES.put(path, handler);
    }

    private static void seed() {
        try (InputStream in = RemoteStandIn.class.getResourceAsStream("/standin-data.json")) {
            JSONObject data = JSON.parseObject(new String(read(in), StandardCharsets.UTF_8), Feature.OrderedField);
            for (String name : data.keySet()) {
                List<JSONObject> records = store(name);
                records.clear();
                records.addAll(data.getJSONArray(name).toJavaList(JSONObject.class));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Object answer;
        int status = 200;
        Function<Request, Object> handler = ROUTES.get(exchange.getRequestURI().getPath());
        if (handler == null) {
            status = 404;
            answer = "no such path: " + exchange.getRequestURI().getPath();
        } else {
            Request request = new Request(exchange.getRequestURI().getRawQuery(), new String(read(exchange.getRequestBody()), StandardCharsets.UTF_8));
            try {
                answer = handler.apply(request);
            } catch (NotFound e) {
                status = 404;
                answer = request.fail(e.getMessage());
            } catch (StandInError e) {
                answer = request.fail(e.getMessage());
            } catch (RuntimeException e) {
                answer = request.fail("stand-in error: " + e);
            }
        }
        byte[] body = (answer instanceof String ? (String) answer : JSON.toJSONString(answer)).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json;charset=UTF-8");
        exchange.sendResponseHeaders(status, body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }

    private static byte[] read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    /** One page of rows as {count, data}; pageNo counts from 1. */
    static JSONObject page(List<JSONObject> rows, Object pageNo, Object pageSize) {
        int size = pageSize == null ? rows.size() : Integer.parseInt(pageSize.toString());
        int from = pageNo == null ? 0 : Math.max(0, (Integer.parseInt(pageNo.toString()) - 1) * size);
        JSONObject page = new JSONObject(true);
        page.put("count", rows.size());
        page.put("data", new JSONArray(new ArrayList<Object>(rows.subList(Math.min(from, rows.size()), Math.min(from + size, rows.size())))));
        return page;
    }

    /** The answer URL-encoded, for callers that URL-decode it. */
    static String encoded(Object answer) {
        try {
            return java.net.URLEncoder.encode(JSON.toJSONString(answer), "UTF-8");
        } catch (java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }

    static List<JSONObject> filter(List<JSONObject> rows, Predicate<JSONObject> test) {
        return rows.stream().filter(test).collect(Collectors.toList());
    }

    /** True when the filter value is blank or equals the row's value. */
    static boolean same(JSONObject row, String key, Object value) {
        return value == null || value.toString().isEmpty() || value.toString().equals(row.getString(key));
    }

    /** True when the filter value is blank or stands in the row's value. */
    static boolean like(JSONObject row, String key, Object value) {
        return value == null || value.toString().isEmpty() || (row.getString(key) != null && row.getString(key).contains(value.toString()));
    }

    static JSONObject find(String store, String key, Object value) {
        for (JSONObject row : store(store)) {
            if (value != null && value.toString().equals(row.getString(key))) {
                return row;
            }
        }
        throw new StandInError("记录不存在: " + value);
    }

    /** find, where a record that is not there is answered with HTTP 404 and the message. */
    static JSONObject found(String store, String key, Object value, String missing) {
        try {
            return find(store, key, value);
        } catch (StandInError e) {
            throw new NotFound(missing + value);
        }
    }

    /** A refusal: answered as {code: "500", message}. */
    static class StandInError extends RuntimeException {
        StandInError(String message) {
            super(message);
        }
    }

    /** A record that is not there, answered with HTTP 404. */
    static class NotFound extends StandInError {
        NotFound(String message) {
            super(message);
        }
    }

    /**
     * One request: p holds the envelope's parameter, the flat JSON body, or the form and query
     * fields.
     */
    static final class Request {
        final JSONObject p = new JSONObject(true);
        private String messageId;

        Request(String query, String text) {
            Object parsed = null;
            if (text.startsWith("{") || text.startsWith("[")) {
                parsed = JSON.parse(text, Feature.OrderedField);
            } else {
                form(text);
            }
            form(query);
            if (parsed instanceof JSONObject && ((JSONObject) parsed).containsKey("messageId")) {
                JSONObject envelope = (JSONObject) parsed;
                messageId = envelope.getString("messageId");
                Object parameter = envelope.get("parameter");
                if (parameter instanceof JSONObject) {
                    p.putAll((JSONObject) parameter);
                }
            } else if (parsed instanceof JSONObject) {
                p.putAll((JSONObject) parsed);
            }
        }

        private void form(String text) {
            if (text == null || text.isEmpty()) {
                return;
            }
            for (String pair : text.split("&")) {
                String[] kv = pair.split("=", 2);
                try {
                    p.put(URLDecoder.decode(kv[0], "UTF-8"), kv.length > 1 ? URLDecoder.decode(kv[1], "UTF-8") : "");
                } catch (java.io.UnsupportedEncodingException e) {
                    throw new IllegalStateException(e);
                }
            }
        }

        /** {code: "200", message, data, messageId} */
        JSONObject ok(Object data) {
            JSONObject answer = new JSONObject(true);
            answer.put("code", "200");
            answer.put("message", "");
            answer.put("data", data);
            answer.put("messageId", messageId);
            return answer;
        }

        JSONObject fail(String message) {
            JSONObject answer = ok(null);
            answer.put("code", "500");
            answer.put("message", message);
            return answer;
        }
    }
}
