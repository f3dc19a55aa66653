package hrserver;

import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;

/**
 * App update group: the update check and the download it names. The current version is the
 * data file's "app" section ({"version", "minVersion"}); tests change it through data(), and the
 * system properties hrserver.app_version / hrserver.app_min_version override it (for the start
 * class, e.g. -Dhrserver.app_version=1.1.0).
 */
public final class UpdateEndpoints {
    static final String VERSION_JSON = "/app/download/android.json";
    static final String APK = "/app/download/zdtapp.apk";

    private final HrServer server;

    private UpdateEndpoints(HrServer server) {
        this.server = server;
    }

    static void register(HrServer server) {
        UpdateEndpoints g = server.addGroup(UpdateEndpoints.class, new UpdateEndpoints(server));
        server.route("GET", VERSION_JSON, g::version);
        server.route("GET", APK, g::apk);
    }

    /** /app/download/android.json: {"meta":{"status":"OK"},"data":{"version","minVersion","url"}}. */
    private JsonObject version(HrServer.Request r) {
        JsonObject d = new JsonObject();
        d.addProperty("version", version());
        d.addProperty("minVersion", setting("hrserver.app_min_version", "minVersion"));
        d.addProperty("url", server.baseUrl() + APK.substring(1));
        return HrServer.ok(d);
    }

    /** The package of the current version: a small placeholder file naming it. */
    private HrServer.Reply apk(HrServer.Request r) {
        byte[] body = ("zdtapp " + version() + "\n").getBytes(StandardCharsets.UTF_8);
        return new HrServer.Reply(200, "application/vnd.android.package-archive", body);
    }

    private String version() {
        return setting("hrserver.app_version", "version");
    }

    private String setting(String property, String key) {
        return System.getProperty(property, server.data().getAsJsonObject("app").get(key).getAsString());
    }
}
