package hrserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.function.Consumer;

import static hrserver.HrServer.API;

/**
 * Shuttle bus group: api/Bus/downloadBus. The buses are the data file's "buses"
 * list, one car each with its stations; "modified" is the car's modification stamp
 * (yyyy-MM-dd HH:mm:ss), kept by the server and not sent. The app sends the updateTime it got last
 * ("null" the first time) and gets only the cars changed since then.
 */
public final class BusEndpoints {
    static final DateTimeFormatter STAMP = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    private static final String MODIFIED = "modified";

    private final HrServer server;
    private final List<Integer> sent = new ArrayList<>();

    private BusEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        BusEndpoints g = server.addGroup(BusEndpoints.class, new BusEndpoints(server));
        server.route("POST", API + "Bus/downloadBus", g::downloadBus);
        server.onReset(g.sent::clear);
    }

    /**
     * downloadBus: "null" -> every car under "insert"; a stamp -> the cars modified after it under "update"
     * (the app rebuilds those), updateStatus 1 when anything is sent, else 0. updateTime is the
     * latest stamp of the data. An updatetime that is neither gets status "ERROR".
     */
    private JsonObject downloadBus(HrServer.Request r) {
        server.employeeByTicket(r);
        String since = r.param("updatetime");
        LocalDateTime sinceTime = null;
        if (since != null && !since.equals("null")) {
            try {
                sinceTime = LocalDateTime.parse(since.trim(), STAMP);
            } catch (DateTimeParseException e) {
                return HrServer.status("ERROR");
            }
        }
        JsonArray changed = new JsonArray();
        LocalDateTime latest = null;
        for (JsonElement e : buses()) {
            JsonObject bus = e.getAsJsonObject();
            LocalDateTime modified = modified(bus);
            if (latest == null || modified.isAfter(latest)) latest = modified;
            if (sinceTime == null || modified.isAfter(sinceTime)) {
                JsonObject sent = bus.deepCopy();
                sent.remove(MODIFIED);
                changed.add(sent);
            }
        }
        sent.add(changed.size());
        JsonObject data = new JsonObject();
        data.add(sinceTime == null ? "insert" : "update", changed);
        JsonObject answer = HrServer.ok(data);
        JsonObject meta = answer.getAsJsonObject("meta");
        meta.addProperty("updateStatus", changed.size() > 0 ? 1 : 0);
        meta.addProperty("updateTime", latest == null ? "null" : STAMP.format(latest));
        return answer;
    }

    private JsonArray buses() {
        JsonArray buses = server.data().getAsJsonArray("buses");
        return buses != null ? buses : new JsonArray();
    }

    private static LocalDateTime modified(JsonObject bus) {
        return LocalDateTime.parse(bus.get(MODIFIED).getAsString(), STAMP);
    }

    // ---- for tests -------------------------------------------------------------------------

    /** downloadBus answers in order: how many cars each one sent. */
    public List<Integer> sent() {
        synchronized (server) {
            return Collections.unmodifiableList(new ArrayList<>(sent));
        }
    }

    /** Changes the car with this CAR_ID and stamps it as modified now (later than any other stamp). */
    public void changeBus(int carId, Consumer<JsonObject> change) {
        synchronized (server) {
            LocalDateTime stamp = LocalDateTime.now().withNano(0);
            JsonObject target = null;
            for (JsonElement e : buses()) {
                JsonObject bus = e.getAsJsonObject();
                if (!modified(bus).isBefore(stamp)) stamp = modified(bus).plusSeconds(1);
                if (bus.get("CAR_ID").getAsInt() == carId) target = bus;
            }
            if (target == null) throw new IllegalArgumentException("no bus " + carId);
            change.accept(target);
            target.addProperty(MODIFIED, STAMP.format(stamp));
        }
    }
}
