/*
 * HrServer: a small stand-in for the company's HR server, written for this app's tests and
 * start class (it never ships in the app). It answers the app's server endpoints
 * from the data file hrserver/hr-data.json on the class path, computing every answer from the
 * request and that data. Changes made through the API (tickets, passwords, edits, logs) live in
 * memory until reset() or the end of the process.
 *
 * Endpoint groups are classes with `static void register(HrServer server)` that add routes with
 * route(...) / routeByParam(...); add a group with one line in the constructor below.
 */
package hrserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TreeMap;
import java.util.UUID;

public class HrServer {
    public static final String DATA_FILE = "hrserver/hr-data.json";
    /** Path prefix of the E-endpoints (BASE_URL = http://127.0.0.1:PORT/TongBao/). */
    public static final String API = "/TongBao/api/";
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    /** Answers one request: a JsonElement (sent as JSON, HTTP 200) or a Reply; throw ApiError for errors. */
    public interface Handler {
        Object handle(Request request) throws IOException;
    }

    /** A non-JSON or non-200 answer. */
    public static final class Reply {
        public final int status;
        public final String contentType;
        public final byte[] body;
        public final Map<String, String> headers = new LinkedHashMap<>();

        public Reply(int status, String contentType, byte[] body) {
            this.status = status;
            this.contentType = contentType;
            this.body = body;
        }
    }

    /** Thrown by handlers: answered as HTTP status (400 by default) with {"Message":..,"appErrorCode":..}. */
    public static class ApiError extends RuntimeException {
        private static final long serialVersionUID = 1L;
        public final int httpStatus;
        public final String appErrorCode;

        public ApiError(String message, String appErrorCode) {
            this(400, message, appErrorCode);
        }

        public ApiError(int httpStatus, String message, String appErrorCode) {
            super(message);
            this.httpStatus = httpStatus;
            this.appErrorCode = appErrorCode;
        }

        public JsonObject toJson() {
            JsonObject o = new JsonObject();
            o.addProperty("Message", getMessage());
            o.addProperty("appErrorCode", appErrorCode);
            return o;
        }
    }

    /** One HTTP request: headers and parameters are looked up case-insensitively. */
    public static final class Request {
        public final String method;
        public final String path;
        public final String body;
        private final Map<String, String> headers = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);
        private final Map<String, String> params = new TreeMap<>(String.CASE_INSENSITIVE_ORDER);

        public Request(String method, String path, Map<String, String> headers, String query, String contentType, String body) {
            this.method = method.toUpperCase(Locale.ROOT);
            this.path = path;
            this.body = body == null ? "" : body;
            this.headers.putAll(headers);
            parseForm(query);
            if (contentType != null && contentType.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
                parseForm(this.body);
            }
        }

        private void parseForm(String s) {
            if (s == null || s.isEmpty()) return;
            for (String pair : s.split("&")) {
                if (pair.isEmpty()) continue;
                int eq = pair.indexOf('=');
                String k = decode(eq < 0 ? pair : pair.substring(0, eq));
                if (!params.containsKey(k)) params.put(k, eq < 0 ? "" : decode(pair.substring(eq + 1)));
            }
        }

        private static String decode(String s) {
            try {
                return URLDecoder.decode(s, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                throw new IllegalStateException(e);
            }
        }

        public String header(String name) { return headers.get(name); }
        public String param(String name) { return params.get(name); }
        public Map<String, String> params() { return Collections.unmodifiableMap(params); }

        /** A parameter that must be present and non-empty, else HTTP 400 (appErrorCode "2"). */
        public String required(String name) {
            String v = params.get(name);
            if (v == null || v.trim().isEmpty()) throw new ApiError("缺少参数 " + name, "2");
            return v.trim();
        }

        /** The body parsed as JSON (EmpInfo/insert_*); malformed -> HTTP 400. */
        public JsonElement json() {
            try {
                return JsonParser.parseString(body);
            } catch (RuntimeException e) {
                throw new ApiError("请求内容不是有效的 JSON", "2");
            }
        }
    }

    private static final class Route {
        final String method, param, value;
        final Handler handler;

        Route(String method, String param, String value, Handler handler) {
            this.method = method;
            this.param = param;
            this.value = value;
            this.handler = handler;
        }
    }

    private final Map<String, List<Route>> routes = new HashMap<>();
    private final Map<String, String> tickets = new HashMap<>(); // ticket -> work number
    private final List<Runnable> resetActions = new ArrayList<>();
    private final Map<Class<?>, Object> groups = new HashMap<>();
    private JsonObject data;
    private HttpServer http;

    public HrServer() {
        data = load();
        LoginEndpoints.register(this);
        PasswordEndpoints.register(this);
        SmsBankEndpoints.register(this);
        ProfileEndpoints.register(this);
        AttendEndpoints.register(this);
        SelfInquiryEndpoints.register(this);
        BusEndpoints.register(this);
        UpdateEndpoints.register(this);
        WebEndpoints.register(this);
        PayrollEndpoints.register(this);
    }

    // ---- lifecycle -------------------------------------------------------------------------

    /** Starts on 127.0.0.1:port (0 = a free port) and returns the port. */
    public synchronized int start(int port) throws IOException {
        if (http != null) throw new IllegalStateException("already started on port " + port());
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        http.createContext("/", this::exchange);
        http.start();
        return port();
    }

    public void stop() {
        HttpServer h;
        synchronized (this) { // stop outside the lock: it waits for a running handler, which needs the lock
            h = http;
            http = null;
        }
        if (h != null) h.stop(0);
    }

    /** Reloads the data file and forgets everything held in memory (tickets, logs, edits). */
    public synchronized void reset() {
        data = load();
        tickets.clear();
        for (Runnable r : resetActions) r.run();
    }

    public synchronized int port() {
        if (http == null) throw new IllegalStateException("not started");
        return http.getAddress().getPort();
    }

    /** http://127.0.0.1:PORT/ */
    public String baseUrl() { return "http://127.0.0.1:" + port() + "/"; }

    /** http://127.0.0.1:PORT/TongBao/ (the app's BASE_URL) */
    public String apiBaseUrl() { return baseUrl() + "TongBao/"; }

    // ---- for endpoint groups ---------------------------------------------------------------

    /** Routes method (null = any) + path (case-insensitive, e.g. API + "Account/PostUserDevice"). */
    public synchronized void route(String method, String path, Handler handler) {
        routeByParam(method, path, null, null, handler);
    }

    /** Like route, but only for requests whose parameter param equals value (case-insensitive). */
    public synchronized void routeByParam(String method, String path, String param, String value, Handler handler) {
        List<Route> list = routes.computeIfAbsent(normalize(path), k -> new ArrayList<>());
        for (Route r : list) {
            boolean sameMethod = r.method == null || method == null || r.method.equalsIgnoreCase(method);
            if (sameMethod && (r.param == null || param == null || (r.param.equalsIgnoreCase(param) && r.value.equalsIgnoreCase(value)))) {
                throw new IllegalStateException("route already taken: " + method + " " + path + " " + param + "=" + value);
            }
        }
        list.add(new Route(method, param, value, handler));
    }

    /** Runs on reset(): groups clear their in-memory state here. */
    public synchronized void onReset(Runnable action) { resetActions.add(action); }

    /** Keeps a group's instance so tests can reach its getters via group(Type.class). */
    public synchronized <T> T addGroup(Class<T> type, T instance) {
        groups.put(type, instance);
        return instance;
    }

    public synchronized <T> T group(Class<T> type) { return type.cast(groups.get(type)); }

    /** The loaded data (live: changes hold until reset()). */
    public synchronized JsonObject data() { return data; }

    public synchronized JsonArray employees() { return data.getAsJsonArray("employees"); }

    /** The employee with this work number (case-insensitive), or null. */
    public synchronized JsonObject employeeByWorkNo(String workNo) {
        if (workNo == null) return null;
        for (JsonElement e : employees()) {
            JsonObject emp = e.getAsJsonObject();
            if (emp.get("workno").getAsString().equalsIgnoreCase(workNo.trim())) return emp;
        }
        return null;
    }

    /** The employee of the request's Ticket header; absent or unknown ticket -> HTTP 400, appErrorCode "4". */
    public synchronized JsonObject employeeByTicket(Request request) {
        String ticket = request.header("Ticket");
        String workNo = ticket == null ? null : tickets.get(ticket.trim());
        JsonObject emp = employeeByWorkNo(workNo);
        if (emp == null) throw new ApiError("登录已失效，请重新登录", "4");
        return emp;
    }

    /** Hands out a fresh ticket for the employee. */
    public synchronized String issueTicket(JsonObject employee) {
        String ticket = UUID.randomUUID().toString();
        tickets.put(ticket, employee.get("workno").getAsString());
        return ticket;
    }

    /** {"meta":{"status":"OK"},"data":data} */
    public static JsonObject ok(JsonElement data) {
        JsonObject o = status("OK");
        o.add("data", data);
        return o;
    }

    /** {"meta":{"status":s}} */
    public static JsonObject status(String s) {
        JsonObject meta = new JsonObject();
        meta.addProperty("status", s);
        JsonObject o = new JsonObject();
        o.add("meta", meta);
        return o;
    }

    // ---- internals -------------------------------------------------------------------------

    private static String normalize(String path) {
        String p = path.toLowerCase(Locale.ROOT);
        if (!p.startsWith("/")) p = "/" + p;
        while (p.length() > 1 && p.endsWith("/")) p = p.substring(0, p.length() - 1);
        return p;
    }

    private JsonObject load() {
        InputStream in = HrServer.class.getClassLoader().getResourceAsStream(DATA_FILE);
        if (in == null) throw new IllegalStateException(DATA_FILE + " not on the class path");
        try (InputStreamReader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
            return JsonParser.parseReader(r).getAsJsonObject();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private void exchange(HttpExchange ex) throws IOException {
        Reply reply;
        try {
            Map<String, String> headers = new HashMap<>();
            for (Map.Entry<String, List<String>> h : ex.getRequestHeaders().entrySet()) {
                if (!h.getValue().isEmpty()) headers.put(h.getKey(), h.getValue().get(0));
            }
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            byte[] buf = new byte[8192];
            InputStream in = ex.getRequestBody();
            for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
            Request req = new Request(ex.getRequestMethod(), ex.getRequestURI().getPath(), headers,
                    ex.getRequestURI().getRawQuery(), ex.getRequestHeaders().getFirst("Content-Type"),
                    new String(body.toByteArray(), StandardCharsets.UTF_8));
            reply = dispatch(req);
        } catch (ApiError e) {
            reply = json(e.httpStatus, e.toJson());
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = json(500, new ApiError(500, "服务器错误: " + e, "5").toJson());
        }
        for (Map.Entry<String, String> h : reply.headers.entrySet()) ex.getResponseHeaders().add(h.getKey(), h.getValue());
        ex.getResponseHeaders().set("Content-Type", reply.contentType);
        ex.sendResponseHeaders(reply.status, reply.body.length == 0 ? -1 : reply.body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(reply.body);
        }
    }

    private synchronized Reply dispatch(Request req) throws IOException {
        List<Route> list = routes.get(normalize(req.path));
        if (list == null) throw new ApiError(404, "找不到 " + req.path, "404");
        boolean methodMatched = false;
        for (Route r : list) {
            if (r.method != null && !r.method.equalsIgnoreCase(req.method)) continue;
            methodMatched = true;
            if (r.param != null && !r.value.equalsIgnoreCase(String.valueOf(req.param(r.param)))) continue;
            Object answer = r.handler.handle(req);
            return answer instanceof Reply ? (Reply) answer : json(200, (JsonElement) answer);
        }
        if (!methodMatched) throw new ApiError(405, "不支持的方法 " + req.method, "405");
        throw new ApiError("不支持的参数", "2");
    }

    public static Reply json(int status, JsonElement body) {
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(body).getBytes(StandardCharsets.UTF_8));
    }

    /** Runs the server by hand: java -cp ... hrserver.HrServer [port] */
    public static void main(String[] args) throws IOException {
        HrServer server = new HrServer();
        server.start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("HrServer on " + server.baseUrl() + " (API " + server.apiBaseUrl() + ")");
    }
}
