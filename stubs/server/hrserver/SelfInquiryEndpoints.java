package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static hrserver.HrServer.API;

/**
 * Self-inquiry group: meals (NewRepast, NEwRepastCount), credits (Credit, SUMCredit), post
 * certificates (WorkLicense), rewards and punishments, unsigned bills. Each answer is computed
 * from the sections "meals", "credits", "post_certificates", "rewards_punishments" and
 * "unsigned_bills" of hr-data.json, keyed by the work number of the ticket; an employee without an
 * entry gets empty lists. Tests read the unsigndetail requests via server.group(SelfInquiryEndpoints.class).
 */
public final class SelfInquiryEndpoints {

    private final HrServer server;
    private final List<Map<String, String>> billPages = new ArrayList<>();

    private SelfInquiryEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        SelfInquiryEndpoints g = server.addGroup(SelfInquiryEndpoints.class, new SelfInquiryEndpoints(server));
        server.route("POST", API + "Payroll/NEwRepastCount", g::mealMonths);
        server.route("POST", API + "Payroll/NewRepast", g::mealDays);
        server.route("POST", API + "SelfInquiry/SUMCredit", g::creditStatistics);
        server.route("POST", API + "SelfInquiry/Credit", g::credits);
        server.route("POST", API + "SelfInquiry/WorkLicense", g::postCertificates);
        server.route("POST", API + "selfinquiry/RewardsPunishments", g::rewardsPunishments);
        server.route("POST", API + "sign/unsigncount", g::unsignedBillCounts);
        server.route("POST", API + "sign/unsigndetail", g::unsignedBills);
        server.onReset(g::clear);
    }

    private synchronized void clear() {
        billPages.clear();
    }

    /** The employee's entry of a data section, or null. */
    private JsonElement section(String name, JsonObject emp) {
        JsonObject s = server.data().getAsJsonObject(name);
        return s == null ? null : s.get(emp.get("workno").getAsString());
    }

    private JsonArray sectionList(String name, JsonObject emp) {
        JsonElement e = section(name, emp);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    /** "2024/03/05 07:45:10" or "2024/03/01" -> "2024/3" */
    private static String monthOf(String cTime) {
        String[] p = cTime.substring(0, 10).split("/");
        return p[0] + "/" + Integer.parseInt(p[1]);
    }

    private static String money(BigDecimal v) {
        return v.setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * NEwRepastCount: one entry per month with meals, oldest first: ctime "yyyy/M", amount = money spent
     * in the month, sumamount = money spent up to the end of it.
     */
    private JsonObject mealMonths(HrServer.Request r) {
        TreeMap<String, BigDecimal> sums = new TreeMap<>();
        for (JsonElement e : sectionList("meals", server.employeeByTicket(r))) {
            JsonObject m = e.getAsJsonObject();
            // "yyyy/MM" sorts by time; the answer gives the month unpadded
            sums.merge(m.get("cTime").getAsString().substring(0, 7), m.get("Amount").getAsBigDecimal(), BigDecimal::add);
        }
        JsonArray data = new JsonArray();
        BigDecimal total = BigDecimal.ZERO;
        for (Map.Entry<String, BigDecimal> month : sums.entrySet()) {
            total = total.add(month.getValue());
            JsonObject o = new JsonObject();
            o.addProperty("ctime", monthOf(month.getKey() + "/01"));
            o.addProperty("amount", money(month.getValue()));
            o.addProperty("sumamount", money(total));
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /**
     * NewRepast: the meals of month stime ("yyyy/M") by day, newest day and newest meal first;
     * cumulativepoints is the month's running total up to that meal.
     */
    private JsonObject mealDays(HrServer.Request r) {
        String month = r.required("stime");
        List<JsonObject> meals = new ArrayList<>();
        for (JsonElement e : sectionList("meals", server.employeeByTicket(r))) {
            JsonObject m = e.getAsJsonObject();
            if (monthOf(m.get("cTime").getAsString()).equals(month)) meals.add(m.deepCopy());
        }
        meals.sort(Comparator.comparing(m -> m.get("cTime").getAsString()));
        BigDecimal total = BigDecimal.ZERO;
        for (JsonObject m : meals) {
            total = total.add(m.get("Amount").getAsBigDecimal());
            m.addProperty("cumulativepoints", new BigDecimal(money(total)));
        }
        Collections.reverse(meals);
        Map<String, JsonArray> days = new LinkedHashMap<>();
        for (JsonObject m : meals) {
            days.computeIfAbsent(m.get("cTime").getAsString().substring(0, 10), k -> new JsonArray()).add(m);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, JsonArray> day : days.entrySet()) {
            JsonObject o = new JsonObject();
            o.addProperty("day", day.getKey());
            o.add("recordes", day.getValue());
            data.add(o);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /**
     * SUMCredit: per year of the employee's "annual" figures, newest first: annualcredits and
     * requiredcredits as the data gives them, acquiredcredits = the credits of the year's courses.
     */
    private JsonObject creditStatistics(HrServer.Request r) {
        JsonElement entry = section("credits", server.employeeByTicket(r));
        JsonArray data = new JsonArray();
        if (entry != null) {
            TreeMap<String, JsonObject> years = new TreeMap<>(Collections.reverseOrder());
            for (Map.Entry<String, JsonElement> y : entry.getAsJsonObject().getAsJsonObject("annual").entrySet()) {
                years.put(y.getKey(), y.getValue().getAsJsonObject());
            }
            for (Map.Entry<String, JsonObject> y : years.entrySet()) {
                BigDecimal acquired = BigDecimal.ZERO;
                for (JsonObject c : courses(entry, y.getKey())) {
                    acquired = acquired.add(c.get("credits").getAsBigDecimal());
                }
                JsonObject o = new JsonObject();
                o.addProperty("cyear", y.getKey());
                o.add("annualcredits", y.getValue().get("annualcredits"));
                o.add("requiredcredits", y.getValue().get("requiredcredits"));
                o.addProperty("acquiredcredits", acquired);
                data.add(o);
            }
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    private static List<JsonObject> courses(JsonElement entry, String year) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : entry.getAsJsonObject().getAsJsonArray("courses")) {
            if (e.getAsJsonObject().get("cyear").getAsString().equals(year)) list.add(e.getAsJsonObject());
        }
        return list;
    }

    /** Credit: the courses of year cyear, latest first. */
    private JsonObject credits(HrServer.Request r) {
        String year = r.required("cyear");
        JsonElement entry = section("credits", server.employeeByTicket(r));
        JsonArray data = new JsonArray();
        if (entry != null) {
            List<JsonObject> list = courses(entry, year);
            list.sort(Comparator.comparing((JsonObject c) -> c.get("cdate").getAsString()).reversed());
            list.forEach(data::add);
        }
        JsonObject o = new JsonObject();
        o.add("data", data);
        return o;
    }

    /** WorkLicense: the employee's posts and certificates as one entry (empty lists when none). */
    private JsonObject postCertificates(HrServer.Request r) {
        JsonElement entry = section("post_certificates", server.employeeByTicket(r));
        JsonObject info = new JsonObject();
        for (String key : new String[]{"post", "postcards"}) {
            JsonElement list = entry == null ? null : entry.getAsJsonObject().get(key);
            info.add(key, list == null ? new JsonArray() : list);
        }
        JsonArray data = new JsonArray();
        data.add(info);
        return HrServer.ok(data);
    }

    /** RewardsPunishments: per year (newest first) each kind of reward or punishment with its count, kinds in order of first record. */
    private JsonObject rewardsPunishments(HrServer.Request r) {
        TreeMap<String, Map<String, Integer>> years = new TreeMap<>(Collections.reverseOrder());
        for (JsonElement e : sectionList("rewards_punishments", server.employeeByTicket(r))) {
            JsonObject rec = e.getAsJsonObject();
            String year = rec.get("date").getAsString().substring(0, 4);
            years.computeIfAbsent(year, k -> new LinkedHashMap<>()).merge(rec.get("rp").getAsString(), 1, Integer::sum);
        }
        JsonArray data = new JsonArray();
        for (Map.Entry<String, Map<String, Integer>> y : years.entrySet()) {
            JsonArray list = new JsonArray();
            for (Map.Entry<String, Integer> kind : y.getValue().entrySet()) {
                JsonObject o = new JsonObject();
                o.addProperty("rp", kind.getKey());
                o.addProperty("rptimes", String.valueOf(kind.getValue()));
                list.add(o);
            }
            JsonObject o = new JsonObject();
            o.addProperty("rpyear", y.getKey());
            o.add("rplist", list);
            data.add(o);
        }
        return HrServer.ok(data);
    }

    /** unsigncount: every factory of the employee with its count of unsigned bills. */
    private JsonObject unsignedBillCounts(HrServer.Request r) {
        JsonArray data = new JsonArray();
        for (JsonElement e : sectionList("unsigned_bills", server.employeeByTicket(r))) {
            JsonObject f = e.getAsJsonObject();
            JsonObject o = new JsonObject();
            o.add("factory", f.get("factory"));
            o.addProperty("billNum", String.valueOf(f.getAsJsonArray("bills").size()));
            o.add("description", f.get("description"));
            data.add(o);
        }
        return HrServer.ok(data);
    }

    /** unsigndetail: page (from 1) of limit bills of factory company. */
    private JsonObject unsignedBills(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        String company = r.required("company");
        int page;
        int limit;
        try {
            page = Integer.parseInt(r.required("page"));
            limit = Integer.parseInt(r.required("limit"));
        } catch (NumberFormatException e) {
            throw new HrServer.ApiError("page 和 limit 必须是整数", "2");
        }
        if (page < 1 || limit < 1) throw new HrServer.ApiError("page 和 limit 必须大于 0", "2");
        Map<String, String> request = new LinkedHashMap<>();
        request.put("company", company);
        request.put("page", String.valueOf(page));
        request.put("limit", String.valueOf(limit));
        synchronized (this) {
            billPages.add(Collections.unmodifiableMap(request));
        }
        JsonArray data = new JsonArray();
        for (JsonElement e : sectionList("unsigned_bills", emp)) {
            JsonObject f = e.getAsJsonObject();
            if (!f.get("factory").getAsString().equalsIgnoreCase(company)) continue;
            JsonArray bills = f.getAsJsonArray("bills");
            for (long i = (long) (page - 1) * limit; i < Math.min(bills.size(), (long) page * limit); i++) {
                data.add(bills.get((int) i));
            }
        }
        return HrServer.ok(data);
    }

    // ---- read access for tests -------------------------------------------------------------

    /** unsigndetail calls in order: maps with company, page, limit. */
    public synchronized List<Map<String, String>> billPages() { return Collections.unmodifiableList(new ArrayList<>(billPages)); }
}
