/*
 * Stand-in lending server (see LenderServer): the Spring 2015 photo contest of the older app version.
 *
 * State: the entered photos (start-up values in stubs/server/data/legacy2.json), each with its
 * author, comment, picture and the users who voted for it. The list groups the photos by author:
 * action=0 newest entry first, action=1 most votes first, pid = page; action=2 is a vote (once per
 * user and photo). An entry is uploaded to /pub/moblieUploadImg.aspx with a description (des).
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Legacy2Module implements LenderServer.Module {

    static final int SPRING_PAGE_SIZE = 10;

    static final class Photo {
        int tid;
        String userName;
        String comment;
        String time;
        int seedVotes;
        byte[] image;
        final Set<Integer> voters = new LinkedHashSet<>();

        int votes() {
            return seedVotes + voters.size();
        }
    }

    private final List<Photo> photos = new ArrayList<>();
    private int nextTid = 1;
    private Store store;

    @Override
    public void register(LenderServer s) {
        store = s.store;
        for (JsonElement e : Store.seed("legacy2").getAsJsonObject().getAsJsonArray("springPhotos")) {
            JsonObject o = e.getAsJsonObject();
            Photo p = new Photo();
            p.tid = nextTid++;
            p.userName = o.get("userName").getAsString();
            p.comment = o.get("comment").getAsString();
            p.seedVotes = o.get("votes").getAsInt();
            p.time = o.get("time").getAsString();
            photos.add(p);
        }
        s.path("/activity/spring2015/mobile.aspx", this::spring);
        s.path("/activity/spring2015/photo.aspx", this::picture);
        s.path("/pub/moblieUploadImg.aspx", this::upload);
    }

    private synchronized Object spring(Req r) {
        String action = r.p("action", "0");
        if (action.equals("2")) {
            return vote(r);
        }
        if (!action.equals("0") && !action.equals("1")) {
            return null;
        }
        Map<String, List<Photo>> byUser = new LinkedHashMap<>();
        List<Photo> ordered = new ArrayList<>(photos);
        ordered.sort(Comparator.comparing((Photo p) -> p.time).reversed());
        for (Photo p : ordered) {
            byUser.computeIfAbsent(p.userName, k -> new ArrayList<>()).add(p);
        }
        List<List<Photo>> users = new ArrayList<>(byUser.values());
        if (action.equals("1")) {
            users.sort(Comparator.comparingInt((List<Photo> l) -> l.stream().mapToInt(Photo::votes).sum()).reversed());
        }
        int page = Math.max(1, r.i("pid", 1));
        StringBuilder xml = new StringBuilder("<root>");
        for (int i = (page - 1) * SPRING_PAGE_SIZE; i < Math.min(users.size(), page * SPRING_PAGE_SIZE); i++) {
            List<Photo> list = users.get(i);
            Store.User u = store.byName(list.get(0).userName);
            xml.append("<user><text_username>").append(esc(list.get(0).userName)).append("</text_username><uid>")
                    .append(u == null ? "" : u.id).append("</uid>");
            for (Photo p : list) {
                xml.append("<photo><text_comment>").append(esc(p.comment)).append("</text_comment><image_url>")
                        .append("http://www.lender.example/activity/spring2015/photo.aspx?tid=").append(p.tid)
                        .append("</image_url><praise_num>").append(p.votes()).append("</praise_num><tid>").append(p.tid)
                        .append("</tid><time>").append(p.time).append("</time></photo>");
            }
            xml.append("</user>");
        }
        return Resp.xml(xml.append("</root>").toString());
    }

    private Object vote(Req r) {
        Store.User u = store.byId(r.p("uid", ""));
        Photo photo = find(r.i("tid", 0));
        String result;
        String msg;
        if (u == null) {
            result = "0";
            msg = "请先登录";
        } else if (photo == null) {
            result = "0";
            msg = "作品不存在";
        } else if (!photo.voters.add(u.id)) {
            result = "0";
            msg = "您已经投过票了";
        } else {
            result = "1";
            msg = "投票成功";
        }
        return Resp.xml("<root><result>" + result + "</result><msg>" + msg + "</msg></root>");
    }

    private synchronized Object picture(Req r) {
        Photo p = find(r.i("tid", 0));
        return p == null || p.image == null ? new Resp(404, "text/plain", "no such picture")
                : new Resp(200, "image/jpeg", p.image);
    }

    /** A contest entry carries its description in "des"; other uploads are the other modules'. */
    private synchronized Object upload(Req r) {
        if (!r.has("des")) {
            return null;
        }
        Store.User u = store.byId(r.p("uid", ""));
        if (u == null) {
            return "<root><result>请先登录</result></root>";
        }
        String data = r.p("ct", "");
        if (data.isEmpty()) {
            return "<root><result>请选择要上传的图片</result></root>";
        }
        Photo p = new Photo();
        p.tid = nextTid++;
        p.userName = u.userName;
        p.comment = r.p("des");
        p.time = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new java.util.Date());
        p.image = Base64.getMimeDecoder().decode(data);
        photos.add(p);
        return "<root><result>上传成功</result></root>";
    }

    private Photo find(int tid) {
        for (Photo p : photos) {
            if (p.tid == tid) {
                return p;
            }
        }
        return null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
