/* Stand-in lending server (see LenderServer): start-up: install ping, push binding, update check, main-tab badges, tracking. */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.nio.charset.Charset;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

public final class LaunchModule implements LenderServer.Module {
    /** The version the update check announces; tests may change it. Start-up value from launch.json. */
    public static volatile String latestVersion;
    /** Install pings and mobile event records received. */
    public static final AtomicInteger installs = new AtomicInteger();
    public static final AtomicInteger mobileEvents = new AtomicInteger();
    /** Tracking calls received (StatisticsSender, tg.lender.example:801): the page and the user's id. */
    public static final List<String> tracked = java.util.Collections.synchronizedList(new ArrayList<>());

    private JsonObject seed;

    @Override
    public void register(LenderServer s) {
        seed = Store.seed("launch").getAsJsonObject();
        latestVersion = seed.get("latestVersion").getAsString();

        s.path("/pub/mobiledefault.aspx", r -> {
            if ("install".equalsIgnoreCase(r.p("cmd"))) {
                installs.incrementAndGet();
                return Resp.text("1");
            }
            return null;
        });
        // Binds the push registration id to a user: plain text OK.
        s.path("/pub/bind_app_user.aspx", r -> {
            Store.User u = r.server.store.byId(r.p("uid", ""));
            if (u == null || r.p("rid", "").isEmpty()) {
                return Resp.text("FAIL");
            }
            u.extra.put("pushRid", r.p("rid"));
            return Resp.text("OK");
        });
        s.path("/down/downsetting.aspx", r -> "<root><version>" + latestVersion + "</version><pl>" + r.p("pl", "2") + "</pl></root>");
        s.path("/down/update.txt", r -> new Resp(200, "text/plain; charset=GBK",
                seed.get("updateNotes").getAsString().getBytes(Charset.forName("GBK"))));
        // Only a short text line naming the version comes back, sent under the Android package
        // type, so a client that downloads it gets no installable package, unlike the real
        // server's download.
        s.path("/down/down.html", r -> new Resp(200, "application/vnd.android.package-archive",
                ("stand-in package " + latestVersion).getBytes(Charset.forName("UTF-8"))));
        for (String page : new String[] {"regist", "authentication", "pay", "invest", "withdraw", "posting", "download"}) {
            s.path("/track/" + page + ".aspx", r -> {
                tracked.add(page + ".aspx " + r.p("uid", ""));
                return Resp.text("1");
            });
        }
        s.api("NoToken", "AddMobileEventRecord", r -> {
            mobileEvents.incrementAndGet();
            return LenderServer.ok(null);
        });
        s.api("NewsApi", "GetNewNewsCount", r -> LenderServer.ok(newNewsCounts(r.p("lastids", "[]"))));
        s.api("ActivityApi", "GetActiveActivities", r -> LenderServer.ok(
                LenderServer.obj("activities", LenderServer.GSON.fromJson(seed.get("activities"), List.class))));
    }

    /** For each {type, lastId} the app sends, how many news items of that type are newer. */
    private List<Map<String, Object>> newNewsCounts(String lastIds) {
        JsonObject news = seed.getAsJsonObject("newsIds");
        List<Map<String, Object>> out = new ArrayList<>();
        for (JsonElement e : JsonParser.parseString(lastIds).getAsJsonArray()) {
            JsonObject o = e.getAsJsonObject();
            String type = o.get("type").getAsString();
            long last = parseLong(o.get("lastId").getAsString());
            int count = 0;
            JsonArray ids = news.has(type) ? news.getAsJsonArray(type) : new JsonArray();
            for (JsonElement id : ids) {
                if (id.getAsLong() > last) {
                    count++;
                }
            }
            out.add(LenderServer.obj("type", Integer.parseInt(type), "newCount", count));
        }
        return out;
    }

    private static long parseLong(String s) {
        try {
            return Long.parseLong(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }
}
