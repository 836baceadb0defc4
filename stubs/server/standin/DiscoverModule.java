/*
 * Stand-in lending server (see LenderServer): promotions, in-app pages, news, notices, help, QR login.
 *
 * State (start-up values in stubs/server/data/discover.json): the promotions, the news items (notices are
 * type 1) with the comments of the forum topics some of them link to (pid), the help pages and the H5 pages
 * the app opens. QR login: a PC browser asks for a code (newQrCode, or the page /QRCodeLogin/); the app scans
 * it, checks it (checkcode) and then logs that PC session in as its user (qrlogin) or cancels it
 * (cancelqrlogin). The share counter (pub2/UserInfo.aspx method=userfenxiang) is ForumModule's.
 */
package standin;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;

import javax.imageio.ImageIO;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import static standin.LenderServer.err;
import static standin.LenderServer.obj;
import static standin.LenderServer.ok;

public final class DiscoverModule implements LenderServer.Module {

    static final class News {
        int id;
        int type;
        int pid;
        String title;
        String summary;
        String time;
    }

    private static final List<News> news = new ArrayList<>();
    private static final Map<String, String> qrCodes = new ConcurrentHashMap<>();
    private static final AtomicInteger lastQrCode = new AtomicInteger(100000);
    private JsonObject seed;

    @Override
    public void register(LenderServer s) {
        seed = Store.seed("discover").getAsJsonObject();
        synchronized (news) {
            news.clear();
            for (JsonElement e : seed.getAsJsonArray("news")) {
                News n = LenderServer.GSON.fromJson(e, News.class);
                news.add(0, n);
            }
        }

        s.api("ActivityApi", "GetActiveActivities", r -> ok(obj("activities",
                LenderServer.GSON.fromJson(seed.get("activities"), List.class))));
        s.api("NewsApi", "GetNewsList", r -> {
            List<News> items = ofType(r.i("typeId", 1));
            int size = Math.max(1, r.i("pageSize", 10));
            int page = Math.max(1, r.i("pageIndex", 1));
            int contentLength = r.i("contentLength", Integer.MAX_VALUE);
            List<Object> list = new ArrayList<>();
            for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
                News n = items.get(i);
                String content = content(n);
                list.add(obj("id", String.valueOf(n.id), "title", n.title, "subtitle1", n.title, "summary1", n.summary,
                        "content", content.substring(0, Math.min(content.length(), contentLength)),
                        "htmlurl", image(n), "addTime", n.time));
            }
            return ok(obj("pageCount", (items.size() + size - 1) / size, "list", list));
        });
        s.api("NewsApi", "GetNewNewsCount", r -> {
            List<Object> counts = new ArrayList<>();
            for (JsonElement e : LenderServer.GSON.fromJson(r.p("lastids", "[]"), JsonArray.class)) {
                JsonObject o = e.getAsJsonObject();
                int type = o.get("type").getAsInt();
                int last = toInt(o.get("lastId").getAsString());
                int count = 0;
                for (News n : ofType(type)) {
                    if (n.id > last) {
                        count++;
                    }
                }
                counts.add(obj("type", type, "newCount", count));
            }
            return ok(counts);
        });

        // One item as XML (?id=), or a type's list as a JSON array (t, page, len; carousel=1 with pageSize).
        s.path("/pub/mobileInformationList.aspx", r -> r.has("id") ? detail(toInt(r.p("id"))) : list(r));
        // The comments of a forum topic that a news item links to; other topics are the forum's.
        s.path("/pub/mobileBBSTopic.aspx", r -> comments(r));
        s.path("/news/cover.png", r -> cover());
        s.path("/pub/mobileHelp.aspx", r -> {
            StringBuilder xml = new StringBuilder("<root>");
            JsonArray rows = seed.getAsJsonObject("help").getAsJsonArray(r.p("id", ""));
            if (rows != null) {
                for (JsonElement row : rows) {
                    xml.append("<row><title>").append(esc(row.getAsJsonArray().get(0).getAsString()))
                            .append("</title><content>").append(esc(row.getAsJsonArray().get(1).getAsString()))
                            .append("</content></row>");
                }
            }
            return Resp.xml(xml.append("</root>").toString());
        });
        s.path("/pub/mobileQRLogin.aspx", this::qrLogin);
        s.path("/QRCodeLogin", r -> {
            if (!r.has("code")) {
                String code = newQrCode();
                return Resp.html("<html><body><p>http://www.company.example/QRCodeLogin/?code=" + code + "</p></body></html>");
            }
            String state = qrCodes.get(r.p("code"));
            return Resp.html("<html><body><p>" + (state == null ? "二维码已失效" : state) + "</p></body></html>");
        });
        for (Map.Entry<String, JsonElement> page : seed.getAsJsonObject("pages").entrySet()) {
            s.path(page.getKey().replaceAll("/+$", ""), r -> page(r, page.getKey(), page.getValue().getAsJsonObject()));
        }
    }

    /** A new code for the PC login page, waiting to be scanned. */
    public static String newQrCode() {
        String code = String.valueOf(lastQrCode.incrementAndGet());
        qrCodes.put(code, "waiting");
        return code;
    }

    /** What the PC login page shows for a code: waiting, "logged in as NAME", cancelled; null if unknown. */
    public static String qrState(String code) {
        return qrCodes.get(code);
    }

    private Object qrLogin(Req r) {
        String cmd = r.p("cmd", "");
        Store.User u = r.user();
        String state = qrCodes.get(r.p("code", ""));
        if (u == null) {
            return err(-10, "登录信息已失效，请重新登录");
        }
        if (state == null || !state.equals("waiting")) {
            return err(-1, "二维码已失效");
        }
        if (cmd.equalsIgnoreCase("checkcode")) {
            return ok(null);
        }
        String sign = Store.md5(r.p("uid") + r.p("pwd") + r.p("code") + "2");
        if (!sign.equalsIgnoreCase(r.p("sign", ""))) {
            return err(-2, "签名错误");
        }
        if (cmd.equalsIgnoreCase("qrlogin")) {
            qrCodes.put(r.p("code"), "logged in as " + u.userName);
            return ok(null);
        }
        if (cmd.equalsIgnoreCase("cancelqrlogin")) {
            qrCodes.put(r.p("code"), "cancelled");
            return ok(null);
        }
        return err(-1, "未知操作");
    }

    private static List<News> ofType(int type) {
        List<News> out = new ArrayList<>();
        synchronized (news) {
            for (News n : news) {
                if (n.type == type) {
                    out.add(n);
                }
            }
        }
        return out;
    }

    private static News byId(int id) {
        synchronized (news) {
            for (News n : news) {
                if (n.id == id) {
                    return n;
                }
            }
        }
        return null;
    }

    private static String content(News n) {
        return "<p>" + n.summary + "</p>";
    }

    private static String image(News n) {
        return "http://img.app.example/news/cover.png";
    }

    /** The news items' picture: a plain placeholder, one solid colour. */
    private static Resp cover() throws Exception {
        BufferedImage img = new BufferedImage(32, 16, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0x3A7BD5));
        g.fillRect(0, 0, 32, 16);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return new Resp(200, "image/png", out.toByteArray());
    }

    private Object detail(int id) {
        News n = byId(id);
        StringBuilder xml = new StringBuilder("<root>");
        if (n != null) {
            xml.append("<rows><id>").append(n.id).append("</id><pid>").append(n.pid).append("</pid><title>")
                    .append(esc(n.title)).append("</title><subtitle1>").append(esc(n.title)).append("</subtitle1><content>")
                    .append(esc(content(n))).append("</content><Summary1>").append(esc(n.summary))
                    .append("</Summary1><htmlurl>").append(image(n)).append("</htmlurl><addTime>").append(n.time)
                    .append("</addTime></rows>");
            for (News other : ofType(n.type)) {
                if (other != n) {
                    xml.append("<Sim><id>").append(other.id).append("</id><title>").append(esc(other.title))
                            .append("</title><dt>").append(other.time).append("</dt></Sim>");
                }
            }
        }
        return Resp.xml(xml.append("</root>").toString());
    }

    private Object list(Req r) {
        List<News> items = ofType(r.i("t", 1));
        int size = r.has("carousel") ? r.i("pageSize", 2) : r.i("len", 40);
        int page = Math.max(1, r.i("page", 1));
        List<Object> list = new ArrayList<>();
        for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
            News n = items.get(i);
            list.add(obj("id", String.valueOf(n.id), "title", n.title, "addtime", n.time, "content", content(n),
                    "img", image(n), "pid", String.valueOf(n.pid), "subtitle1", n.title, "summary1", n.summary,
                    "topiccount", String.valueOf(topicComments(n.pid).size())));
        }
        return list;
    }

    private JsonArray topicComments(int pid) {
        JsonArray c = seed.getAsJsonObject("comments").getAsJsonArray(String.valueOf(pid));
        return c == null ? new JsonArray() : c;
    }

    /**
     * Floor 1 is the topic itself (the news item), then the comments. Without "page" the answer is the
     * first view (postcount, pagecount, bbspost items); with it, one page of the list (rootcontent items).
     */
    private Object comments(Req r) {
        int tid = r.i("topicid", -1);
        News item = null;
        synchronized (news) {
            for (News n : news) {
                if (n.pid != 0 && n.pid == tid) {
                    item = n;
                }
            }
        }
        if (item == null) {
            return null;
        }
        JsonArray comments = topicComments(tid);
        StringBuilder xml = new StringBuilder("<root><postcount>").append(comments.size() + 1)
                .append("</postcount><pagecount>1</pagecount>");
        boolean paged = r.has("page");
        if (paged && r.i("page", 1) > 1) {
            return Resp.xml(xml.append("</root>").toString());
        }
        for (int i = 0; i <= comments.size(); i++) {
            JsonObject c = i == 0 ? null : comments.get(i - 1).getAsJsonObject();
            String poster = c == null ? "安心小编" : c.get("poster").getAsString();
            String message = c == null ? content(item) : c.get("message").getAsString();
            String time = c == null ? item.time : c.get("time").getAsString();
            String pid = String.valueOf(tid * 100 + i + 1);
            if (paged) {
                xml.append("<rootcontent><pid>").append(pid).append("</pid><fid>").append(i + 1).append("</fid><tid>")
                        .append(tid).append("</tid><poster>").append(esc(poster)).append("</poster><title>")
                        .append(esc(item.title)).append("</title><message>").append(esc(message))
                        .append("</message><addtime>").append(time).append("</addtime></rootcontent>");
            } else {
                xml.append("<bbspost><pid>").append(pid).append("</pid><floor>").append(i + 1).append("</floor><editer>")
                        .append(esc(poster)).append("</editer><title>").append(esc(item.title)).append("</title><contents>")
                        .append(esc(message)).append("</contents><addtime>").append(time).append("</addtime></bbspost>");
            }
        }
        return Resp.xml(xml.append("</root>").toString());
    }

    private Object page(Req r, String path, JsonObject page) {
        if (path.equals("/") && !r.host.endsWith("company.example")) {
            return null;
        }
        StringBuilder html = new StringBuilder("<html><head><title>").append(esc(page.get("title").getAsString()))
                .append("</title></head><body><h1>").append(esc(page.get("title").getAsString())).append("</h1>");
        for (JsonElement link : page.getAsJsonArray("links")) {
            html.append("<p><a href=\"").append(esc(link.getAsString())).append("\">")
                    .append(esc(link.getAsString())).append("</a></p>");
        }
        return Resp.html(html.append("</body></html>").toString());
    }

    private static int toInt(String s) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return -1;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }
}
