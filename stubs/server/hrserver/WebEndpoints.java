package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.UUID;

/**
 * Web group: ad list (advertising.json) and the ad images, get_nonce, generate_auth_cookie, and a
 * small page for each web module under the server's root (SERVER_DOMAIN + tile key).
 *
 * Data: "advertising", a list of ads with the keys of the app's AdResult.Data; "image" names a PNG
 * under hrserver/ on the class path, served at /app/advertising/ + that name and answered in the list as
 * an absolute URL. generate_auth_cookie checks username (work number) and password against the
 * employees and takes only a nonce from get_nonce (once); the pages accept only a cookie it made.
 */
public final class WebEndpoints {
    static final String AD_PATH = "/app/advertising/";
    static final String COOKIE_NAME = "zdt_web_auth";
    private static final Map<String, String> MODULES = new LinkedHashMap<>();

    static {
        MODULES.put("learning", "学习园地");
        MODULES.put("survey", "问卷调查");
        MODULES.put("news", "新闻资讯");
        MODULES.put("activity", "活动报名");
        MODULES.put("exam", "在线考试");
        MODULES.put("help", "使用帮助");
    }

    private final HrServer server;
    private final Set<String> nonces = new HashSet<>();
    private final Map<String, String> cookies = new HashMap<>(); // cookie -> work number

    private WebEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        WebEndpoints g = server.addGroup(WebEndpoints.class, new WebEndpoints(server));
        server.route("GET", AD_PATH + "advertising.json", g::ads);
        for (JsonElement ad : g.adList()) {
            String image = ad.getAsJsonObject().get("image").getAsString();
            server.route("GET", AD_PATH + image, r -> g.image(image));
        }
        server.route("GET", "/api/get_nonce/", g::nonce);
        server.route("POST", "/api/auth/generate_auth_cookie/", g::cookie);
        for (String module : MODULES.keySet()) {
            server.route("GET", "/" + module, r -> g.page(module, r));
        }
        server.onReset(g::clear);
    }

    private synchronized void clear() {
        nonces.clear();
        cookies.clear();
    }

    private JsonArray adList() {
        JsonArray ads = server.data().getAsJsonArray("advertising");
        return ads == null ? new JsonArray() : ads;
    }

    /** advertising.json: every ad, its image as an absolute URL of this server. */
    private JsonObject ads(HrServer.Request r) {
        JsonArray list = new JsonArray();
        for (JsonElement e : adList()) {
            JsonObject ad = e.getAsJsonObject().deepCopy();
            ad.addProperty("image", server.baseUrl() + AD_PATH.substring(1) + ad.get("image").getAsString());
            list.add(ad);
        }
        JsonObject o = new JsonObject();
        o.add("data", list);
        return o;
    }

    private HrServer.Reply image(String name) throws IOException {
        InputStream in = WebEndpoints.class.getClassLoader().getResourceAsStream("hrserver/" + name);
        if (in == null) throw new HrServer.ApiError(404, "找不到图片 " + name, "404");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (InputStream stream = in) {
            byte[] buf = new byte[8192];
            for (int n; (n = stream.read(buf)) > 0; ) out.write(buf, 0, n);
        }
        return new HrServer.Reply(200, "image/png", out.toByteArray());
    }

    /** get_nonce: a fresh nonce for the cookie request. */
    private JsonObject nonce(HrServer.Request r) {
        if (!"auth".equals(r.param("controller")) || !"generate_auth_cookie".equals(r.param("method"))) {
            throw new HrServer.ApiError("不支持的 controller/method", "2");
        }
        String nonce = UUID.randomUUID().toString().replace("-", "").substring(0, 10);
        synchronized (this) {
            nonces.add(nonce);
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("nonce", nonce);
        return o;
    }

    /** generate_auth_cookie: the auth cookie of the employee, for a nonce of get_nonce (used up here). */
    private JsonObject cookie(HrServer.Request r) {
        String nonce = r.required("nonce");
        synchronized (this) {
            if (!nonces.remove(nonce)) throw new HrServer.ApiError("nonce 无效", "2");
        }
        JsonObject emp = server.employeeByWorkNo(r.required("username"));
        if (emp == null || !r.required("password").equals(emp.get("password").getAsString())) {
            throw new HrServer.ApiError(LoginEndpoints.WRONG_LOGIN, "1");
        }
        String cookie = UUID.randomUUID().toString().replace("-", "");
        synchronized (this) {
            cookies.put(cookie, emp.get("workno").getAsString());
        }
        JsonObject o = new JsonObject();
        o.addProperty("status", "ok");
        o.addProperty("cookie", cookie);
        o.addProperty("cookie_name", COOKIE_NAME);
        return o;
    }

    /** A module page: its title and the employee of the auth cookie; 401 without a valid cookie. */
    private HrServer.Reply page(String module, HrServer.Request r) {
        String workNo = null;
        String header = r.header("Cookie");
        if (header != null) {
            for (String part : header.split(";")) {
                String[] kv = part.trim().split("=", 2);
                if (kv.length == 2 && kv[0].equals(COOKIE_NAME)) {
                    synchronized (this) {
                        workNo = cookies.get(kv[1]);
                    }
                }
            }
        }
        JsonObject emp = server.employeeByWorkNo(workNo);
        String title = MODULES.get(module);
        String body = emp == null ? "<p>请先登录</p>"
                : "<p>" + emp.get("name").getAsString() + "（" + emp.get("workno").getAsString() + "）</p>";
        String html = "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head>"
                + "<body><h1>" + title + "</h1>" + body + "</body></html>";
        return new HrServer.Reply(emp == null ? 401 : 200, "text/html; charset=utf-8", html.getBytes(StandardCharsets.UTF_8));
    }
}
