package hrserver;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static hrserver.HrServer.API;

/**
 * Log-in group: Verify (login), LockData (lock report), PageLog (page log), PostUserDevice (device
 * report). Tests read what was recorded via server.group(LoginEndpoints.class).
 */
public final class LoginEndpoints {
    static final String WRONG_LOGIN = "工号或密码错误";

    private final HrServer server;
    private final List<Map<String, String>> locks = new ArrayList<>();
    private final List<Map<String, String>> pageLog = new ArrayList<>();
    private final Map<String, Map<String, String>> devices = new LinkedHashMap<>();

    private LoginEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        LoginEndpoints g = server.addGroup(LoginEndpoints.class, new LoginEndpoints(server));
        server.route("POST", API + "Authorization/Verify", g::verify);
        server.route("POST", API + "Authorization/LockData", g::lockData);
        server.route("POST", API + "UsageLog/PageLog", g::logPage);
        server.route("POST", API + "Account/PostUserDevice", g::postUserDevice);
        server.onReset(g::clear);
    }

    private synchronized void clear() {
        locks.clear();
        pageLog.clear();
        devices.clear();
    }

    /** Verify, normal and debug form (Password="45", Developer="APPTest"): the password must match either way. */
    private JsonObject verify(HrServer.Request r) {
        JsonObject emp = server.employeeByWorkNo(r.param("WorkNo"));
        String password = r.param("Password");
        if (emp == null || password == null || !password.equals(emp.get("password").getAsString())) {
            throw new HrServer.ApiError(WRONG_LOGIN, "1");
        }
        boolean firstLogin = emp.has("first_login") && emp.get("first_login").getAsBoolean();
        JsonObject d = new JsonObject();
        d.addProperty("login_id", emp.get("login_id").getAsInt());
        d.addProperty("ticket", server.issueTicket(emp));
        for (String key : new String[]{"workno", "name", "email", "deptname", "factname"}) d.add(key, emp.get(key));
        d.addProperty("transform", firstLogin ? 0 : 1);
        for (String key : new String[]{"expired", "fr", "company_id"}) d.add(key, emp.get(key));
        return HrServer.ok(d);
    }

    /** LockData: the client locked itself after 6 or 12 failed logins. */
    private JsonObject lockData(HrServer.Request r) {
        String lockNum = r.required("lock_num");
        if (!lockNum.equals("6") && !lockNum.equals("12")) throw new HrServer.ApiError("lock_num 只能是 6 或 12", "2");
        record(locks, r, "workno", "lock_num", "UUID");
        return HrServer.status("OK");
    }

    /** PageLog: one page view. */
    private JsonObject logPage(HrServer.Request r) {
        for (String key : new String[]{"LOGIN_ID", "PAGEENUM"}) {
            try {
                Integer.parseInt(r.required(key));
            } catch (NumberFormatException e) {
                throw new HrServer.ApiError(key + " 必须是整数", "2");
            }
        }
        record(pageLog, r, "LOGIN_ID", "PAGEENUM", "LOADPAGETIME");
        return HrServer.status("OK");
    }

    /** PostUserDevice: the device of a work number (the latest call wins). */
    private JsonObject postUserDevice(HrServer.Request r) {
        JsonObject emp = server.employeeByWorkNo(r.required("WORKNO"));
        String key = emp != null ? emp.get("workno").getAsString() : r.required("WORKNO").toUpperCase(Locale.ROOT);
        Map<String, String> device = fields(r, "WORKNO", "SUPPLIER", "VERSION", "MODEL", "UUID", "PHONENUMBER", "SYSTEMID", "RESOLUTION");
        synchronized (this) {
            devices.put(key, device);
        }
        return HrServer.status("OK");
    }

    private synchronized void record(List<Map<String, String>> list, HrServer.Request r, String... keys) {
        list.add(fields(r, keys));
    }

    private static Map<String, String> fields(HrServer.Request r, String... keys) {
        Map<String, String> m = new LinkedHashMap<>();
        for (String k : keys) m.put(k, r.param(k));
        return Collections.unmodifiableMap(m);
    }

    // ---- read access for tests -------------------------------------------------------------

    /** LockData calls in order: maps with workno, lock_num, UUID (as sent; absent = null). */
    public synchronized List<Map<String, String>> locks() { return Collections.unmodifiableList(new ArrayList<>(locks)); }

    /** PageLog calls in order: maps with LOGIN_ID, PAGEENUM, LOADPAGETIME. */
    public synchronized List<Map<String, String>> pageLog() { return Collections.unmodifiableList(new ArrayList<>(pageLog)); }

    /** PostUserDevice calls by work number (upper-case): maps with the eight form fields as sent. */
    public synchronized Map<String, Map<String, String>> devices() { return Collections.unmodifiableMap(new LinkedHashMap<>(devices)); }
}
