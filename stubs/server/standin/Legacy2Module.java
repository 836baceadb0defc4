/*
 * Stand-in lending server (see LenderServer): the Spring 2015 photo contest and the older forum client's
 * XML pages.
 *
 * State: the entered photos (start-up values in stubs/server/data/legacy2.json), each with its
 * author, comment, picture and the users who voted for it. The list groups the photos by author:
 * action=0 newest entry first, action=1 most votes first, pid = page; action=2 is a vote (once per
 * user and photo). An entry is uploaded to /pub/moblieUploadImg.aspx with a description (des).
 *
 * The older forum client keeps its own topics (start-up values "bbsTopics"; tids from 7001): each is
 * in the lists its types name (111 digest, 222 tipped, 333 questions, 444 activities), floor 1 is the
 * topic and the comments follow. A comment needs a bound mobile and earns ForumModule.REPLY_GOLD; a
 * like counts once per user. A new topic (mobileBBSTopicPost.aspx) is posted to the forum's boards
 * (ForumModule), where the boards' lists show it; mobilebbsformcount.aspx counts the boards' topics.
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

    static final int BBS_PAGE_SIZE = 10;

    static final class BbsTopic {
        int tid;
        Set<Integer> types = new LinkedHashSet<>();
        String poster;
        String title;
        String message;
        String addtime;
        int views;
        final List<String[]> posts = new ArrayList<>();
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    private final List<Photo> photos = new ArrayList<>();
    private final List<BbsTopic> topics = new ArrayList<>();
    private int nextBbsTid = 7001;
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
        for (JsonElement e : Store.seed("legacy2").getAsJsonObject().getAsJsonArray("bbsTopics")) {
            JsonObject o = e.getAsJsonObject();
            BbsTopic t = new BbsTopic();
            t.tid = nextBbsTid++;
            for (JsonElement type : o.getAsJsonArray("types")) {
                t.types.add(type.getAsInt());
            }
            t.poster = o.get("poster").getAsString();
            t.title = o.get("title").getAsString();
            t.message = o.get("message").getAsString();
            t.addtime = o.get("addtime").getAsString();
            t.views = o.get("views").getAsInt();
            for (JsonElement post : o.getAsJsonArray("posts")) {
                JsonObject po = post.getAsJsonObject();
                t.posts.add(new String[] {po.get("poster").getAsString(), po.get("addtime").getAsString(),
                        po.get("message").getAsString()});
            }
            topics.add(t);
        }
        s.path("/pub/mobileBBSList.aspx", this::bbsList);
        s.path("/pub/mobileBBSTopic.aspx", this::bbsTopic);
        s.path("/pub/mobileBBSPost.aspx", this::bbsPost);
        s.path("/tools/prarseAcation.aspx", this::bbsLike);
        s.path("/pub/moblieBBSGetPraise.aspx", this::bbsLikes);
        s.path("/pub/mobileBBSTopicPost.aspx", this::bbsTopicPost);
        s.path("/pub/mobilebbsformcount.aspx", r -> bbsFormCount());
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
            xml.append("<user><text_username>").append(Resp.esc(list.get(0).userName)).append("</text_username><uid>")
                    .append(u == null ? "" : u.id).append("</uid>");
            for (Photo p : list) {
                xml.append("<photo><text_comment>").append(Resp.esc(p.comment)).append("</text_comment><image_url>")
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

    // ---- the older forum client ----------------------------------------------------------------

    private synchronized Object bbsList(Req r) {
        int type = r.i("type", 0);
        List<BbsTopic> list = new ArrayList<>();
        for (int i = topics.size() - 1; i >= 0; i--) {
            if (topics.get(i).types.contains(type)) {
                list.add(topics.get(i));
            }
        }
        int page = Math.max(1, r.i("page", 1));
        StringBuilder xml = new StringBuilder("<root><pagecount>")
                .append(Math.max(1, (list.size() + BBS_PAGE_SIZE - 1) / BBS_PAGE_SIZE)).append("</pagecount>");
        for (int i = (page - 1) * BBS_PAGE_SIZE; i < Math.min(list.size(), page * BBS_PAGE_SIZE); i++) {
            BbsTopic t = list.get(i);
            xml.append("<content><tid>").append(t.tid).append("</tid><poster>").append(Resp.esc(t.poster))
                    .append("</poster><title>").append(Resp.esc(t.title)).append("</title><views>").append(t.views)
                    .append("</views><replies>").append(t.posts.size()).append("</replies><addtime>").append(t.addtime)
                    .append("</addtime><Praise>").append(t.likers.size()).append("</Praise><message>")
                    .append(Resp.esc(t.message)).append("</message></content>");
        }
        return Resp.xml(xml.append("</root>").toString());
    }

    /** Floor 1 is the topic, then its comments (newest first with order=2); a page past the end is the last. */
    private synchronized Object bbsTopic(Req r) {
        BbsTopic t = bbsFind(r.i("topicid", 0));
        if (t == null) {
            return null;
        }
        List<String[]> floors = new ArrayList<>();
        floors.add(new String[] {"1", t.poster, t.addtime, t.message});
        List<String[]> comments = new ArrayList<>();
        for (int i = 0; i < t.posts.size(); i++) {
            String[] p = t.posts.get(i);
            comments.add(new String[] {String.valueOf(i + 2), p[0], p[1], p[2]});
        }
        if ("2".equals(r.p("order"))) {
            java.util.Collections.reverse(comments);
        }
        floors.addAll(comments);
        int size = Math.max(1, r.i("tpp", 12));
        int pages = (floors.size() + size - 1) / size;
        int page = Math.min(Math.max(1, r.i("page", 1)), pages);
        StringBuilder xml = new StringBuilder("<root><postcount>").append(floors.size()).append("</postcount><pagecount>")
                .append(pages).append("</pagecount>");
        for (int i = (page - 1) * size; i < Math.min(floors.size(), page * size); i++) {
            String[] f = floors.get(i);
            xml.append("<bbspost><pid>").append(t.tid * 1000 + Integer.parseInt(f[0])).append("</pid><floor>").append(f[0])
                    .append("</floor><editer>").append(Resp.esc(f[1])).append("</editer><title>").append(Resp.esc(t.title))
                    .append("</title><contents>").append(Resp.esc(f[3])).append("</contents><addtime>").append(f[2])
                    .append("</addtime><avatar></avatar></bbspost>");
        }
        return Resp.xml(xml.append("</root>").toString());
    }

    private synchronized Object bbsPost(Req r) {
        BbsTopic t = bbsFind(r.i("topicid", 0));
        if (t == null) {
            return null;
        }
        Store.User u = store.byId(r.p("uid", ""));
        String result;
        String scores = "0";
        if (u == null) {
            result = "请先登录";
        } else if (u.mobile == null || u.mobile.isEmpty()) {
            result = "您没有发表回复的权限";
        } else if (r.p("content", "").trim().isEmpty()) {
            result = "评论不能为空";
        } else {
            String message = r.p("content");
            if (r.has("floor")) {
                message = "回复" + r.p("floor") + "楼：" + message;
            }
            t.posts.add(new String[] {u.userName, ForumModule.now(), message});
            ForumModule.addGold(u, ForumModule.REPLY_GOLD, "发表评论");
            result = "发表成功";
            scores = String.valueOf(ForumModule.REPLY_GOLD);
        }
        return Resp.xml("<root><result>" + result + "</result><scores>" + scores + "</scores></root>");
    }

    /**
     * A topic of the older client goes to the forum's board (forumid) as the current client's
     * /Topics/PostTopics does, with the pictures uploaded before (ct1..ct3); the user is known by uid.
     */
    private Object bbsTopicPost(Req r) {
        Store.User u = store.byId(r.p("uid", ""));
        if (u == null) {
            return Resp.xml("<root><result>请先登录</result></root>");
        }
        JsonObject body = new JsonObject();
        body.addProperty("forumid", r.p("forumid", ""));
        body.addProperty("title", r.p("title", ""));
        body.addProperty("content", r.p("content", ""));
        body.addProperty("imglist", r.p("ct1", "") + "," + r.p("ct2", "") + "," + r.p("ct3", ""));
        Map<?, ?> answer;
        synchronized (ForumModule.instance) {
            answer = (Map<?, ?>) ForumModule.instance.postTopic(body, u);
        }
        String xml = "<root><result>" + Resp.esc(String.valueOf(answer.get("message"))) + "</result>";
        if ("1".equals(answer.get("code"))) {
            xml += "<scores>" + ((Map<?, ?>) answer.get("body")).get("gold") + "</scores>";
        }
        return Resp.xml(xml + "</root>");
    }

    /** The boards of the older forum tab's grid, in the order of its tiles. */
    private static final int[] GRID_BOARDS = {2, 9, 10, 4, 6, 11, 12, 13};

    /** Each board of the grid with its count of topics (ct) and of today's topics (cy). */
    private Object bbsFormCount() {
        ForumModule forum = ForumModule.instance;
        StringBuilder xml = new StringBuilder("<root>");
        synchronized (forum) {
            for (int fid : GRID_BOARDS) {
                xml.append("<bbsForm><fid>").append(fid).append("</fid><name>").append(Resp.esc(forum.boards.get(fid).name))
                        .append("</name><cy>").append(forum.count(t -> t.fid == fid && t.addtime.startsWith(ForumModule.today())))
                        .append("</cy><ct>").append(forum.count(t -> t.fid == fid)).append("</ct></bbsForm>");
            }
        }
        return Resp.xml(xml.append("</root>").toString());
    }

    private synchronized Object bbsLike(Req r) {
        BbsTopic t = bbsFind(r.i("tid", 0));
        Store.User u = store.byId(r.p("uid", ""));
        String message;
        if (t == null || u == null) {
            message = "操作失败";
        } else if (!t.likers.add(u.id)) {
            message = "您已经赞过此贴";
        } else {
            message = "操作成功";
        }
        return Resp.xml("<rootresult><rootmessage>" + message + "</rootmessage><rootstatus>"
                + (message.equals("操作成功") ? "0" : "1") + "</rootstatus></rootresult>");
    }

    private synchronized Object bbsLikes(Req r) {
        BbsTopic t = bbsFind(r.i("tid", 0));
        return t == null ? null : Resp.xml("<root><pc>" + t.likers.size() + "</pc><sc>0</sc></root>");
    }

    private BbsTopic bbsFind(int tid) {
        for (BbsTopic t : topics) {
            if (t.tid == tid) {
                return t;
            }
        }
        return null;
    }

    private Photo find(int tid) {
        for (Photo p : photos) {
            if (p.tid == tid) {
                return p;
            }
        }
        return null;
    }
}
