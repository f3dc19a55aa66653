/*
 * Answers the app's four attendance queries from the employee's entry in the data file's "attend"
 * section, building every date relative to today. Each handler finds the employee by ticket. The
 * three month-based handlers parse the year and month through month(), which rejects padded,
 * non-numeric or out-of-range values and records the call. AnnualLeave records its call directly
 * with a null month. The records go into one synchronized list, which the server's reset clears
 * and requests() copies out. dayOf() turns a day reference (a "month" offset plus the N-th work or
 * rest day) into a date, and leaveDays() expands a leave into its work days; both the punch rows
 * and the leave list rely on them. For months other than the current and previous one, the
 * month-based queries answer with empty lists or null.
 */
package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.MonthDay;
import java.time.YearMonth;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import static hrserver.HrServer.API;

/**
 * Attendance group: api/Attend/AttendData routed by form field type — PunchCard, RealOvertime,
 * Leave, AnnualLeave (the attendance card, overtime, leave and annual leave screens).
 *
 * Data: section "attend" of hr-data.json, keyed by work number. Days are given relative to today
 * so the answers never go stale: "month" 0 is the current month, -1 the month before; "workday" N
 * / "restday" N is the N-th work / rest day of that month (rest days = "restWeekdays", ISO 1=Monday).
 * Only those two months have records; other months answer empty. Punches exist up to today.
 */
public final class AttendEndpoints {
    private static final String[] EMPLOYEE_KEYS = {"WORKNO", "CHNNAME", "DEPTNO", "EMPSTATUS", "LVL", "SEX", "LVLNAME", "FAC", "EmployeeGroup"};

    private final HrServer server;
    private final List<Map<String, String>> requests = new ArrayList<>();

    private AttendEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        AttendEndpoints g = server.addGroup(AttendEndpoints.class, new AttendEndpoints(server));
        String path = API + "Attend/AttendData";
        server.routeByParam("POST", path, "type", "PunchCard", g::punchCard);
        server.routeByParam("POST", path, "type", "RealOvertime", g::overtime);
        server.routeByParam("POST", path, "type", "Leave", g::leave);
        server.routeByParam("POST", path, "type", "AnnualLeave", g::annualLeave);
        server.onReset(g::clear);
    }

    private synchronized void clear() {
        requests.clear();
    }

    /** PunchCard: one row per day of the month asked (EDATE yyyy-MM-dd). */
    private JsonObject punchCard(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        YearMonth month = month(r, emp);
        JsonObject data = data(emp);
        JsonArray rows = new JsonArray();
        if (data != null && isKept(month)) {
            LocalDate today = LocalDate.now();
            for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
                rows.add(punchRow(emp, data, day, today));
            }
        }
        JsonObject d = new JsonObject();
        d.add("employee", employee(emp, data));
        d.add("attend", rows);
        return HrServer.ok(d);
    }

    private JsonObject punchRow(JsonObject emp, JsonObject data, LocalDate day, LocalDate today) {
        boolean rest = isRestDay(data, day);
        JsonObject leave = leaveOn(data, day);
        JsonObject exception = rest || day.isAfter(today) ? null : special(data.getAsJsonArray("exceptions"), data, day);
        boolean punched = !rest && leave == null && !day.isAfter(today);
        String on = punched ? time(day, data.get("onTime").getAsString()) : "";
        String off = punched ? time(day, data.get("offTime").getAsString()) : "";
        String attend = punched ? "正常" : "";
        String timeless = "0";
        if (exception != null && punched) {
            attend = exception.get("ATTEND").getAsString();
            if (exception.has("MINTIME")) on = optionalTime(day, exception.get("MINTIME").getAsString());
            if (exception.has("MAXTIME")) off = optionalTime(day, exception.get("MAXTIME").getAsString());
            timeless = exception.get("TIMELESS").getAsString();
        }
        JsonObject row = new JsonObject();
        row.add("WORKNO", emp.get("workno"));
        row.add("CHNNAME", emp.get("name"));
        row.add("DEPTNO", data.get("DEPTNO"));
        row.add("DEPARTMENT", emp.get("deptname"));
        row.addProperty("EDATE", day.toString());
        row.addProperty("ETIMES", punched ? "8" : "0");
        row.addProperty("ESTR", "");
        row.addProperty("ELONG", "");
        row.addProperty("STATUS", "1");
        row.addProperty("REMARK", leave == null ? "" : "请假(" + leave.get("TYPE").getAsString() + ")");
        row.addProperty("MAXTIME", off);
        row.addProperty("MINTIME", on);
        row.addProperty("CTIME", (on.isEmpty() ? "" : on.substring(11, 16)) + " " + (off.isEmpty() ? "" : off.substring(11, 16)));
        row.add("FAC", emp.get("factname"));
        row.addProperty("ATTEND", attend);
        row.add("FAC_ZZ", emp.get("fr"));
        row.addProperty("TIMELESS", timeless);
        row.add("GROUPID", data.get("GROUPID"));
        row.addProperty("DAYTYPE", rest ? "1" : "0");
        row.addProperty("SHIFTNAME", rest ? "休息" : data.get("SHIFTNAME").getAsString());
        row.addProperty("DEDUSTIONDAYS", 0);
        return row;
    }

    /** RealOvertime: HOUR[i] = hours of day i+1 (31 entries), G1 workday, G2 rest-day, G3 holiday totals; null when none. */
    private JsonObject overtime(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        YearMonth month = month(r, emp);
        JsonObject data = data(emp);
        JsonObject overtime = null;
        if (data != null && isKept(month) && data.has("overtime")) {
            String[] hours = new String[31];
            Arrays.fill(hours, "0");
            Map<String, BigDecimal> totals = new LinkedHashMap<>();
            for (String g : new String[]{"G1", "G2", "G3"}) totals.put(g, BigDecimal.ZERO);
            for (JsonElement e : data.getAsJsonArray("overtime")) {
                JsonObject o = e.getAsJsonObject();
                LocalDate day = dayOf(o, data, month);
                if (day == null) continue;
                BigDecimal h = new BigDecimal(o.get("hours").getAsString());
                hours[day.getDayOfMonth() - 1] = number(new BigDecimal(hours[day.getDayOfMonth() - 1]).add(h));
                String group = o.has("group") ? o.get("group").getAsString() : isRestDay(data, day) ? "G2" : "G1";
                totals.put(group, totals.get(group).add(h));
            }
            overtime = new JsonObject();
            for (Map.Entry<String, BigDecimal> t : totals.entrySet()) overtime.addProperty(t.getKey() + "_TOTAL", number(t.getValue()));
            JsonArray hourArray = new JsonArray();
            for (String h : hours) hourArray.add(h);
            overtime.add("HOUR", hourArray);
        }
        JsonObject d = new JsonObject();
        d.add("orvertime", overtime == null ? JsonNull.INSTANCE : overtime);
        return HrServer.ok(d);
    }

    /** Leave: the month's leave records, their totals per type, and per type those not yet reported back. */
    private JsonObject leave(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        YearMonth month = month(r, emp);
        JsonObject data = data(emp);
        JsonArray leaves = new JsonArray();
        Map<String, BigDecimal> summary = new LinkedHashMap<>();
        Map<String, BigDecimal> noneback = new LinkedHashMap<>();
        if (data != null && isKept(month) && data.has("leave")) {
            for (JsonElement e : data.getAsJsonArray("leave")) {
                JsonObject l = e.getAsJsonObject();
                List<LocalDate> days = leaveDays(l, data);
                if (days.isEmpty() || !YearMonth.from(days.get(0)).equals(month)) continue;
                BigDecimal count = new BigDecimal(days.size());
                String type = l.get("TYPE").getAsString();
                String need = l.get("NEEDREPORTEDBACK").getAsString();
                String back = l.get("ISREPORTEDBACK").getAsString();
                JsonObject row = new JsonObject();
                row.addProperty("ID", emp.get("workno").getAsString() + "-" + days.get(0).toString().replace("-", ""));
                row.add("WORKNO", emp.get("workno"));
                row.addProperty("APPLYDATE", days.get(0).toString());
                row.addProperty("APPLYSTARTTIME", days.get(0) + " " + data.get("onTime").getAsString());
                row.addProperty("APPLYENDTIME", days.get(days.size() - 1) + " " + data.get("offTime").getAsString());
                row.addProperty("DAYS", number(count));
                row.addProperty("DEDUSTIONDAYS", l.has("DEDUSTIONDAYS") ? l.get("DEDUSTIONDAYS").getAsString() : "0");
                row.addProperty("TYPE", type);
                row.addProperty("STATUS", "已核准");
                row.addProperty("NEEDREPORTEDBACK", need);
                row.addProperty("ISREPORTEDBACK", back);
                row.addProperty("HOURS", number(count.multiply(new BigDecimal(8))));
                row.addProperty("YEAR", String.valueOf(month.getYear()));
                row.add("SHIFT", data.get("SHIFTNAME"));
                row.addProperty("TOTAL", number(count));
                row.addProperty("SUFFIX", "天");
                leaves.add(row);
                summary.merge(type, count, BigDecimal::add);
                if (need.equals("1") && back.equals("否")) noneback.merge(type, count, BigDecimal::add);
            }
        }
        JsonObject d = new JsonObject();
        d.add("employee", employee(emp, data));
        d.add("leave", leaves);
        d.add("summary", totals(summary));
        d.add("noneback", totals(noneback));
        return HrServer.ok(d);
    }

    /** AnnualLeave: this year's annual leave; null for an employee without annual leave data. */
    private JsonObject annualLeave(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        record(emp, "AnnualLeave", null);
        JsonObject data = data(emp);
        JsonObject annual = null;
        if (data != null && data.has("annualLeave")) {
            JsonObject a = data.getAsJsonObject("annualLeave");
            LocalDate today = LocalDate.now();
            LocalDate onboard = LocalDate.parse(a.get("ONBOARDDATE").getAsString());
            LocalDate start = MonthDay.from(onboard).atYear(today.getYear());
            if (start.isAfter(today)) start = start.minusYears(1);
            annual = new JsonObject();
            annual.add("WORKNO", emp.get("workno"));
            annual.add("CHNNAME", emp.get("name"));
            annual.add("DEPARTMENT", emp.get("deptname"));
            annual.addProperty("YEAR", String.valueOf(today.getYear()));
            annual.add("DAYS", a.get("DAYS"));
            annual.add("ONBOARDDATE", a.get("ONBOARDDATE"));
            annual.addProperty("STARTDATE", start.toString());
            annual.add("USEDAYS", a.get("USEDAYS"));
            annual.add("ISLEAVEWITHOUTPAY", a.get("ISLEAVEWITHOUTPAY"));
            annual.add("REMARK", a.get("REMARK"));
        }
        JsonObject d = new JsonObject();
        d.add("employee", employee(emp, data));
        d.add("annualLeave", annual == null ? JsonNull.INSTANCE : annual);
        return HrServer.ok(d);
    }

    // ---- helpers ---------------------------------------------------------------------------

    /** The unpadded year and month fields ("2024", "3"), recorded for the tests. */
    private YearMonth month(HrServer.Request r, JsonObject emp) {
        String year = r.required("year");
        String month = r.required("month");
        int y;
        int m;
        try {
            y = Integer.parseInt(year);
            m = Integer.parseInt(month);
        } catch (NumberFormatException e) {
            throw new HrServer.ApiError("year/month 必须是数字", "2");
        }
        if (!String.valueOf(y).equals(year) || !String.valueOf(m).equals(month) || m < 1 || m > 12) {
            throw new HrServer.ApiError("year/month 格式不正确: " + year + "/" + month, "2");
        }
        record(emp, r.param("type"), year + "/" + month);
        return YearMonth.of(y, m);
    }

    private synchronized void record(JsonObject emp, String type, String month) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("workno", emp.get("workno").getAsString());
        m.put("type", type);
        m.put("month", month);
        requests.add(Collections.unmodifiableMap(m));
    }

    private JsonObject data(JsonObject emp) {
        JsonObject all = server.data().getAsJsonObject("attend");
        String workNo = emp.get("workno").getAsString();
        return all != null && all.has(workNo) ? all.getAsJsonObject(workNo) : null;
    }

    /** Records exist for the current month and the month before. */
    private static boolean isKept(YearMonth month) {
        YearMonth now = YearMonth.now();
        return month.equals(now) || month.equals(now.minusMonths(1));
    }

    private static JsonObject employee(JsonObject emp, JsonObject data) {
        JsonObject e = new JsonObject();
        for (String k : EMPLOYEE_KEYS) e.add(k, JsonNull.INSTANCE);
        e.add("WORKNO", emp.get("workno"));
        e.add("CHNNAME", emp.get("name"));
        e.add("FAC", emp.get("factname"));
        if (data != null) e.add("DEPTNO", data.get("DEPTNO"));
        return e;
    }

    private static boolean isRestDay(JsonObject data, LocalDate day) {
        for (JsonElement w : data.getAsJsonArray("restWeekdays")) {
            if (day.getDayOfWeek() == DayOfWeek.of(w.getAsInt())) return true;
        }
        return false;
    }

    /** The day of {"month": 0|-1, "workday"|"restday": N} when it lies in the month asked, else null. */
    private static LocalDate dayOf(JsonObject o, JsonObject data, YearMonth asked) {
        YearMonth month = YearMonth.now().plusMonths(o.get("month").getAsInt());
        if (!month.equals(asked)) return null;
        boolean rest = o.has("restday");
        int n = o.get(rest ? "restday" : "workday").getAsInt();
        for (LocalDate day = month.atDay(1); !day.isAfter(month.atEndOfMonth()); day = day.plusDays(1)) {
            if (isRestDay(data, day) == rest && --n == 0) return day;
        }
        return null;
    }

    /** The entry of the list that falls on day, or null. */
    private static JsonObject special(JsonArray list, JsonObject data, LocalDate day) {
        if (list == null) return null;
        for (JsonElement e : list) {
            if (day.equals(dayOf(e.getAsJsonObject(), data, YearMonth.from(day)))) return e.getAsJsonObject();
        }
        return null;
    }

    /** The work days a leave covers: "days" work days from its start. */
    private static List<LocalDate> leaveDays(JsonObject leave, JsonObject data) {
        List<LocalDate> days = new ArrayList<>();
        LocalDate day = dayOf(leave, data, YearMonth.now().plusMonths(leave.get("month").getAsInt()));
        for (int left = leave.get("days").getAsInt(); day != null && left > 0; day = day.plusDays(1)) {
            if (!isRestDay(data, day)) {
                days.add(day);
                left--;
            }
        }
        return days;
    }

    private static JsonObject leaveOn(JsonObject data, LocalDate day) {
        if (!data.has("leave")) return null;
        for (JsonElement e : data.getAsJsonArray("leave")) {
            if (leaveDays(e.getAsJsonObject(), data).contains(day)) return e.getAsJsonObject();
        }
        return null;
    }

    /** "07:50" on day 13 -> "yyyy-MM-dd 07:53:00": the minutes move with the day. */
    private static String time(LocalDate day, String hhmm) {
        int minutes = Integer.parseInt(hhmm.substring(0, 2)) * 60 + Integer.parseInt(hhmm.substring(3)) + day.getDayOfMonth() % 10;
        return String.format("%s %02d:%02d:00", day, minutes / 60, minutes % 60);
    }

    private static String optionalTime(LocalDate day, String hhmmss) {
        return hhmmss.isEmpty() ? "" : day + " " + hhmmss;
    }

    private static JsonArray totals(Map<String, BigDecimal> byType) {
        JsonArray a = new JsonArray();
        for (Map.Entry<String, BigDecimal> t : byType.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("TYPE", t.getKey());
            o.addProperty("TOTAL", number(t.getValue()));
            o.addProperty("SUFFIX", "天");
            a.add(o);
        }
        return a;
    }

    private static String number(BigDecimal n) {
        return n.signum() == 0 ? "0" : n.stripTrailingZeros().toPlainString();
    }

    // ---- read access for tests -------------------------------------------------------------

    /** AttendData calls in order: maps with workno, type and month ("2024/3"; null for AnnualLeave). */
    public synchronized List<Map<String, String>> requests() { return Collections.unmodifiableList(new ArrayList<>(requests)); }
}
