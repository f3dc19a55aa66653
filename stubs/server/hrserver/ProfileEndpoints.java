package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

import java.util.Map;

import static hrserver.HrServer.API;

/**
 * Profile group (api/EmpInfo): check_update_person, query_info (type 1..6), insert_*.
 *
 * Data: "profile" keyed by work number, each {"outdated":["1",..], "1":[records], .., "6":[records]}
 * (sections 1 base, 2 education, 3 work, 4 speciality, 5 licence, 6 family; records use the keys of
 * the app's DataBeans), and "profile_options" keyed by section with the option lists
 * [{"codetype","codeid","codevalue"}]. insert_* merges what is sent into the stored records and takes the
 * section off "outdated"; the changes hold until reset() reloads the data file.
 */
public final class ProfileEndpoints {
    /** insert_* paths by section. */
    private static final String[] INSERTS = {"insert_personnel", "insert_education", "insert_carreer",
            "insert_speciality", "insert_license", "insert_homestate"};

    private final HrServer server;

    private ProfileEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        ProfileEndpoints g = server.addGroup(ProfileEndpoints.class, new ProfileEndpoints(server));
        server.route("POST", API + "EmpInfo/check_update_person", g::checkUpdate);
        server.route("POST", API + "EmpInfo/query_info", g::query);
        for (int i = 0; i < INSERTS.length; i++) {
            String section = String.valueOf(i + 1);
            server.route("POST", API + "EmpInfo/" + INSERTS[i], r -> g.insert(section, r));
        }
    }

    /** check_update_person: {"code":"200","data":[sections out of date]} or data null when none is. */
    private JsonObject checkUpdate(HrServer.Request r) {
        JsonObject emp = employee(r.required("id_no_sz"), r.required("seg_segment_no"));
        if (emp == null) throw new HrServer.ApiError("查无此员工", "2");
        JsonArray outdated = profile(emp).getAsJsonArray("outdated");
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("data", outdated == null || outdated.size() == 0 ? JsonNull.INSTANCE : outdated.deepCopy());
        return o;
    }

    /** query_info: the records of one section of the ticket's employee and that section's option lists. */
    private JsonObject query(HrServer.Request r) {
        JsonObject emp = server.employeeByTicket(r);
        if (!r.required("company_id").equals(emp.get("company_id").getAsString())) {
            throw new HrServer.ApiError("公司代码不符", "2");
        }
        String section = r.required("type");
        if (!section.matches("[1-6]")) throw new HrServer.ApiError("type 只能是 1 到 6", "2");
        JsonArray records = profile(emp).getAsJsonArray(section);
        JsonElement options = server.data().getAsJsonObject("profile_options").get(section);
        JsonObject o = new JsonObject();
        o.addProperty("code", "200");
        o.add("data", records == null ? new JsonArray() : records.deepCopy());
        o.add("parameter", options == null ? new JsonArray() : options.deepCopy());
        return o;
    }

    /**
     * insert_*: the records on the employee's screen, in order. Record i is merged into stored record i
     * (keys sent replace stored ones, keys not sent stay); stored records beyond the list are gone.
     * Answers {"code":200,"data":message}, or code 400 with error.errmsg when the body is unusable.
     */
    private JsonObject insert(String section, HrServer.Request r) {
        JsonElement body = r.json();
        if (!body.isJsonArray() || body.getAsJsonArray().size() == 0) return refused("没有可提交的资料");
        JsonObject emp = null;
        for (JsonElement e : body.getAsJsonArray()) {
            if (!e.isJsonObject()) return refused("资料格式不正确");
            JsonObject rec = e.getAsJsonObject();
            JsonObject owner = employee(string(rec, "id_no_sz"), string(rec, "seg_segment_no"));
            if (owner == null || (emp != null && owner != emp)) return refused("查无此员工");
            emp = owner;
        }
        JsonObject profile = profile(emp);
        JsonArray stored = profile.getAsJsonArray(section);
        JsonArray merged = new JsonArray();
        int i = 0;
        for (JsonElement e : body.getAsJsonArray()) {
            JsonObject rec = stored != null && i < stored.size() ? stored.get(i).getAsJsonObject().deepCopy() : new JsonObject();
            for (Map.Entry<String, JsonElement> field : e.getAsJsonObject().entrySet()) {
                if (!field.getValue().isJsonNull()) rec.add(field.getKey(), field.getValue());
            }
            merged.add(rec);
            i++;
        }
        profile.add(section, merged);
        JsonArray outdated = profile.getAsJsonArray("outdated");
        if (outdated != null) {
            JsonArray left = new JsonArray();
            for (JsonElement s : outdated) if (!s.getAsString().equals(section)) left.add(s);
            profile.add("outdated", left);
        }
        JsonObject o = new JsonObject();
        o.addProperty("code", 200);
        o.addProperty("data", "资料提交成功");
        return o;
    }

    private static JsonObject refused(String message) {
        JsonObject error = new JsonObject();
        error.addProperty("errmsg", message);
        JsonObject o = new JsonObject();
        o.addProperty("code", 400);
        o.add("error", error);
        return o;
    }

    /** The employee with this work number in this company, or null. */
    private JsonObject employee(String workNo, String companyId) {
        JsonObject emp = server.employeeByWorkNo(workNo);
        if (emp == null || companyId == null || !companyId.equals(emp.get("company_id").getAsString())) return null;
        return emp;
    }

    /** The employee's live profile entry (created empty if the data has none). */
    private JsonObject profile(JsonObject emp) {
        JsonObject all = server.data().getAsJsonObject("profile");
        if (all == null) {
            all = new JsonObject();
            server.data().add("profile", all);
        }
        String workNo = emp.get("workno").getAsString();
        if (!all.has(workNo)) all.add(workNo, new JsonObject());
        return all.getAsJsonObject(workNo);
    }

    private static String string(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }
}
