package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import static hrserver.HrServer.API;

/**
 * Payroll group: bonuses, salary slip of a month, personal tax (PayrollData, told apart by the form
 * field type Bonus, Salary, Tax), salary months (PayrollDataList), read flags (PostReadSalary,
 * PostReadBonus). Data: top-level "salary", "bonus" and "tax" sections keyed by work number; the read
 * flags set by PostReadSalary/PostReadBonus change that data and hold until reset().
 */
public final class PayrollEndpoints {
    static final String PAYROLL_DATA = API + "Payroll/PayrollData";

    private final HrServer server;

    private PayrollEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        PayrollEndpoints g = server.addGroup(PayrollEndpoints.class, new PayrollEndpoints(server));
        server.routeByParam("POST", PAYROLL_DATA, "type", "Bonus", g::bonuses);
        server.routeByParam("POST", PAYROLL_DATA, "type", "Salary", g::salary);
        server.routeByParam("POST", PAYROLL_DATA, "type", "Tax", g::tax);
        server.routeByParam("POST", API + "Payroll/PayrollDataList", "type", "Salary", g::salaryMonths);
        server.route("POST", API + "Payroll/PostReadSalary", g::readSalary);
        server.route("POST", API + "Payroll/PostReadBonus", g::readBonus);
    }

    /** The employee's rows of a section (an empty array when the employee has none). */
    private JsonArray rows(String section, JsonObject employee) {
        JsonObject bySection = server.data().getAsJsonObject(section);
        JsonElement rows = bySection == null ? null : bySection.get(employee.get("workno").getAsString());
        return rows == null ? new JsonArray() : rows.getAsJsonArray();
    }

    /** Bonus: all of the ticket's employee's bonuses. */
    private JsonObject bonuses(HrServer.Request r) {
        JsonObject d = new JsonObject();
        d.add("bonus", rows("bonus", server.employeeByTicket(r)).deepCopy());
        return HrServer.ok(d);
    }

    /** Salary: the slips of the month asked (yyyyMM), with the employee's work number and name. */
    private JsonObject salary(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        String month = r.required("salary_month");
        JsonArray slips = new JsonArray();
        for (JsonElement e : rows("salary", emp)) {
            JsonObject slip = e.getAsJsonObject();
            if (slip.get("SALARY_MONTH").getAsString().equals(month)) {
                JsonObject copy = slip.deepCopy();
                copy.add("WORKNO", emp.get("workno"));
                copy.add("EMPLOYEE_NAME", emp.get("name"));
                slips.add(copy);
            }
        }
        JsonObject d = new JsonObject();
        d.add("salary", slips);
        return HrServer.ok(d);
    }

    /** PayrollDataList: the months that have a slip, each with its read flag. */
    private JsonObject salaryMonths(HrServer.Request r) {
        JsonArray months = new JsonArray();
        for (JsonElement e : rows("salary", server.employeeByTicket(r))) {
            JsonObject slip = e.getAsJsonObject();
            JsonObject m = new JsonObject();
            m.add("SALARY_MONTH", slip.get("SALARY_MONTH"));
            m.add("ISREAD", slip.get("ISREAD"));
            months.add(m);
        }
        return HrServer.ok(months);
    }

    /** Tax: the tax record of the work number sent (no ticket); null when the employee has none. */
    private JsonObject tax(HrServer.Request r) {
        JsonObject emp = employee(r.required("workno"));
        JsonObject byWorkNo = server.data().getAsJsonObject("tax");
        JsonElement tax = byWorkNo == null ? null : byWorkNo.get(emp.get("workno").getAsString());
        JsonObject d = new JsonObject();
        d.add("tax", tax == null ? JsonNull.INSTANCE : tax.deepCopy());
        return HrServer.ok(d);
    }

    /** PostReadSalary: marks the slips of workno and yearMonth as read (ISREAD 1). */
    private JsonObject readSalary(HrServer.Request r) {
        return markRead("salary", "SALARY_MONTH", "ISREAD", new JsonPrimitive(1), r);
    }

    /** PostReadBonus: marks the bonus of workno and yearMonth as read (isread "1"). */
    private JsonObject readBonus(HrServer.Request r) {
        return markRead("bonus", "bouns_year_month", "isread", new JsonPrimitive("1"), r);
    }

    private JsonObject markRead(String section, String monthKey, String readKey, JsonPrimitive read, HrServer.Request r) {
        JsonObject emp = employee(r.required("workno"));
        String month = r.required("yearMonth");
        boolean found = false;
        for (JsonElement e : rows(section, emp)) {
            JsonObject row = e.getAsJsonObject();
            if (row.get(monthKey).getAsString().equals(month)) {
                row.add(readKey, read);
                found = true;
            }
        }
        if (!found) throw new HrServer.ApiError("没有 " + month + " 的记录", "2");
        return HrServer.status("OK");
    }

    private JsonObject employee(String workNo) {
        JsonObject emp = server.employeeByWorkNo(workNo);
        if (emp == null) throw new HrServer.ApiError("工号不存在", "2");
        return emp;
    }
}
