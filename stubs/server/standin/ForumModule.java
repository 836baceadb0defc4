/* Stand-in lending server (see LenderServer): the forum (BBS): boards, topics, posts, likes, tips, sign-in, gold. */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.function.Predicate;

/**
 * The forum speaks two dialects: JSON POSTs made through the app's Retrofit client ({appId, appSecret,
 * safeCode, token=userid, password, body:{...}} in, {code:"1"|..., message, body} out) and the older
 * XML / "a|b|c" text pages of the BBS host. Both read and change the same boards, topics and posts.
 * Gold is Store.User.gold; each change is logged per user for the gold history. Per-user forum state
 * lives in Store.User.extra under the keys "forum.sign" (Sign) and "forum.gold" (List of GoldLog).
 */
final class ForumModule implements LenderServer.Module {

    static final int TOPIC_GOLD = 2;
    static final int REPLY_GOLD = 1;

    static final class Board {
        int fid;
        String name;
        String desc;
    }

    static final class Topic {
        int tid;
        int fid;
        int posterId;
        String poster;
        String title;
        String message;
        String imglist = "";
        String addtime;
        int views;
        boolean top;
        boolean digest;
        int shares;
        final Set<Integer> likers = new LinkedHashSet<>();
        /** uid of the tipper, and amount. */
        final List<int[]> rewards = new ArrayList<>();
    }

    static final class Post {
        int pid;
        int tid;
        int posterId;
        String poster;
        String message;
        String addtime;
        int floor;
        /** The thread this post opens ("r" + pid), or for a reply inside a thread, that thread's. */
        String relationno;
        /** 0 for a floor under the topic, else the pid of the floor this reply sits in. */
        int parent;
        final Set<Integer> likers = new LinkedHashSet<>();
    }

    /** One user's sign-in record. */
    static final class Sign {
        String lastDay;
        int continuous;
        int interrupt;
        int total;
        final Set<String> days = new LinkedHashSet<>();
        int cards;
    }

    static final class GoldLog {
        String type;
        int amount;
        String addtime;
    }

    private static final String[] LEVELS = {"安心百姓", "安心小资", "安心小康", "安心中产", "安心富人", "安心富豪",
            "安心大富豪", "超级大富豪", "明星大富豪", "安心首富"};
    private static final int[] LEVEL_GOLD = {0, 50, 200, 500, 1000, 2000, 5000, 10000, 20000, 50000};

    final Map<Integer, Board> boards = new LinkedHashMap<>();
    private final Map<Integer, Topic> topics = new LinkedHashMap<>();
    private final Map<Integer, Post> posts = new LinkedHashMap<>();
    private final List<byte[]> images = new ArrayList<>();
    private int nextTid = 1001;
    private int nextPid = 5001;
    /** Who signed in on each day, in the order they signed. */
    private final Map<String, List<Integer>> signedOn = new LinkedHashMap<>();
    private Store store;
    /** The running forum, to which the older client's pages (Legacy2Module) post and which they count. */
    static ForumModule instance;

    @Override
    public void register(LenderServer s) {
        store = s.store;
        instance = this;
        seed(Store.seed("forum").getAsJsonObject());

        // Retrofit JSON
        json(s, "/Topics/SelectTopicsForIndex", this::index);
        json(s, "/Topics/SelectForumTopics", this::boardTopics);
        json(s, "/Topics/SelectTopicsForRecommend", this::recommend);
        json(s, "/Topics/SelectForumSearch", this::search);
        json(s, "/Topics/SelectTopicsDetail", this::detail);
        json(s, "/Posts/SelectPosts", this::selectPosts);
        json(s, "/Posts/SelectPostsDetail", this::postDetail);
        json(s, "/Topics/PostReply", this::postReply);
        json(s, "/Topics/PostTopics", this::postTopic);
        json(s, "/Users/UsersLike", this::like);
        json(s, "/Users/UsersReward", this::reward);
        json(s, "/Users/SelectUsersDetail", this::userDetail);
        json(s, "/Users/SignIn", this::signIn);
        json(s, "/Users/SelectUsersTopics", this::myTopics);
        json(s, "/Users/SelectUsersPosts", this::myPosts);
        json(s, "/Users/ReplyNoticeRecord", this::replyNotices);
        json(s, "/Users/RewardRecord", this::rewardRecord);

        // older XML / text pages
        s.api("signInHandler", "signininfo", r -> {
            synchronized (this) {
                Store.User u = store.byId(r.p("axid", ""));
                if (u == null) {
                    return "0|0|0";
                }
                Sign g = sign(u);
                return g.total + "|" + g.interrupt + "|" + (today().equals(g.lastDay) ? "1" : "0");
            }
        });
        s.api("signInHandler", "signin", r -> {
            synchronized (this) {
                Store.User u = store.byId(r.p("axid", ""));
                if (u == null) {
                    return "0|0|1|请先登录|签到失败";
                }
                int gold = doSignIn(u);
                Sign g = sign(u);
                if (r.host.equals("bbs.lendingsite.example") || r.host.equals("bbs.forum-site.example")) {
                    // the older account pages read: streak|missed|total|today's rank|gold gained ("0": signed before)|time
                    int rank = signedOn.getOrDefault(today(), new ArrayList<>()).indexOf(u.id) + 1;
                    String time = goldLog(u).stream().filter(l -> "签到".equals(l.type)).reduce((a, b) -> b).get().addtime;
                    return streak(g) + "|" + g.interrupt + "|" + g.total + "|" + rank + "|" + gold + "|" + time;
                }
                String msg = gold > 0 ? "签到成功 金币+" + gold : "今天已签到";
                return g.total + "|" + g.interrupt + "|1|" + msg + "|" + (gold > 0 ? "签到成功" : "提示") + "|" + now();
            }
        });
        s.api("signInHandler", "monthsignininfoext", r -> {
            synchronized (this) {
                Store.User u = authLegacy(r);
                if (u == null) {
                    return LenderServer.obj("Result", "0", "Message", "请先登录", "RObject", null);
                }
                return monthInfo(u);
            }
        });
        s.api("signInHandler", "usesignincard", r -> {
            synchronized (this) {
                Store.User u = authLegacy(r);
                if (u == null) {
                    return "-1";
                }
                Sign g = sign(u);
                String day = r.p("date", "");
                if (g.cards <= 0 || day.isEmpty() || g.days.contains(day) || day.compareTo(today()) >= 0) {
                    return "-1";
                }
                g.cards--;
                g.days.add(day);
                g.total++;
                g.interrupt = Math.max(0, g.interrupt - 1);
                return "0";
            }
        });
        s.path("/pub/mobileBBSmyinfo.aspx", r -> {
            synchronized (this) {
                Store.User u = store.byId(r.p("uid", ""));
                if (u == null) {
                    return "<result></result>";
                }
                return "<result><scores>" + u.gold + "</scores><prestige>" + level(u.gold) + "</prestige><gold>" + u.gold
                        + "</gold><topics>" + count(t -> t.posterId == u.id) + "</topics><posts>" + postsBy(u.id).size()
                        + "</posts><yestodayGold>" + goldOn(u, day(-1)) + "</yestodayGold><todayGold>" + goldOn(u, today())
                        + "</todayGold></result>";
            }
        });
        s.path("/pub/mobilebbspaymentlog.aspx", r -> {
            synchronized (this) {
                Store.User u = store.byId(r.p("uid", ""));
                List<GoldLog> logs = u == null ? new ArrayList<>() : new ArrayList<>(goldLog(u));
                Collections.reverse(logs);
                int size = Math.max(1, r.i("tpp", 12));
                int page = Math.max(1, r.i("page", 1));
                StringBuilder sb = new StringBuilder("<root><pagecount>" + pages(logs.size(), size) + "</pagecount>");
                for (GoldLog l : LenderServer.page(logs, page, size)) {
                    sb.append("<log><type>").append(Resp.esc(l.type)).append("</type><amount>").append(l.amount)
                            .append("</amount><addtime>").append(l.addtime).append("</addtime></log>");
                }
                return sb.append("</root>").toString();
            }
        });
        // The user's reply notices for the main tabs' badge: how many pages of 10 they fill.
        s.path("/pub/mobilebbsmassagelist.aspx", r -> {
            synchronized (this) {
                Store.User u = store.byId(r.p("uid", ""));
                return "<root><pagecount>" + (u == null ? 0 : (noticesTo(u).size() + 9) / 10) + "</pagecount></root>";
            }
        });
        s.path("/pub/moblieBBSGetPraise.aspx", r -> {
            synchronized (this) {
                Topic t = topics.get(num(r.p("tid", ""), 0));
                return "<root><pc>" + (t == null ? 0 : t.likers.size()) + "</pc><sc>" + (t == null ? 0 : t.shares)
                        + "</sc></root>";
            }
        });
        s.path("/pub2/UserInfo.aspx", r -> {
            synchronized (this) {
                Topic t = topics.get(num(r.p("topicid", ""), 0));
                if (t == null || !"userfenxiang".equals(r.p("method"))) {
                    return "<rootresult><rootmessage>操作失败</rootmessage><rootstatus>1</rootstatus></rootresult>";
                }
                t.shares++;
                return "<rootresult><rootmessage>操作成功</rootmessage><rootstatus>0</rootstatus></rootresult>";
            }
        });
        // pictures for posts: each of ct1..ct3 (base64) is kept and answered with its address
        s.path("/pub/moblieUploadImg.aspx", r -> {
            if (r.has("ct")) {
                return null; // one picture in "ct" is an avatar: IdentityModule's
            }
            synchronized (this) {
                StringBuilder sb = new StringBuilder("<root><result>上传成功</result>");
                for (String field : new String[] {"ct1", "ct2", "ct3"}) {
                    String data = r.p(field);
                    if (data != null && !data.isEmpty()) {
                        images.add(java.util.Base64.getMimeDecoder().decode(data));
                        sb.append("<").append(field).append(">http://bbs.lender.example/attachment.aspx?attachmentid=")
                                .append(images.size()).append("</").append(field).append(">");
                    }
                }
                return sb.append("</root>").toString();
            }
        });
        s.path("/attachment.aspx", r -> {
            synchronized (this) {
                int id = r.i("attachmentid", 0);
                return id < 1 || id > images.size() ? new Resp(404, "text/plain", "no such picture")
                        : new Resp(200, "image/jpeg", images.get(id - 1));
            }
        });
        s.path("/bbs/SignInRule.html", r -> Resp.html("<html><head><title>签到规则</title></head><body>"
                + "<header><h1>签到规则</h1></header><div><p>每天可签到一次。</p><p>第一天签到得5金币，连续签到每天多得1金币，"
                + "最多每天10金币；中断后从5金币重新开始。</p><p>发主题得" + TOPIC_GOLD + "金币，发评论得" + REPLY_GOLD
                + "金币。</p><p>金币可用于打赏和金币商城兑换。</p></div></body></html>"));
    }

    // ---- Retrofit JSON ---------------------------------------------------------------------------

    private interface JsonHandler {
        Object handle(JsonObject body, Store.User user) throws Exception;
    }

    /**
     * Registers a JSON endpoint; the answer is {code, message, body}. The handler gets the user that
     * token (the user id) and password name; lists and pages, which the app asks for without the
     * password, get the user of the token alone (for "liked", "tipped").
     */
    private void json(LenderServer s, String path, JsonHandler h) {
        s.path(path, r -> {
            JsonObject all = r.json();
            JsonObject body = all.has("body") && all.get("body").isJsonObject() ? all.getAsJsonObject("body") : new JsonObject();
            String pwd = str(all, "password");
            if (pwd.isEmpty()) {
                pwd = str(body, "password");
            }
            Store.User u = pwd.isEmpty() && READS.contains(path) ? store.byId(str(all, "token")) : store.auth(str(all, "token"), pwd);
            synchronized (this) {
                return h.handle(body, u);
            }
        });
    }

    private static final Set<String> READS = new java.util.HashSet<>(java.util.Arrays.asList("/Topics/SelectTopicsForIndex",
            "/Topics/SelectForumTopics", "/Topics/SelectTopicsForRecommend", "/Topics/SelectForumSearch",
            "/Topics/SelectTopicsDetail", "/Posts/SelectPosts"));

    static Map<String, Object> answer(String code, String message, Object body) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("code", code);
        m.put("message", message);
        m.put("body", body);
        return m;
    }

    static Map<String, Object> ok(Object body) {
        return answer("1", "成功", body);
    }

    static Map<String, Object> notLoggedIn() {
        return answer("0", "请先登录", null);
    }

    private Object rows(List<Map<String, Object>> all, JsonObject body, int defSize) {
        int size = Math.max(1, num(str(body, "pageSize"), defSize));
        int page = Math.max(1, num(str(body, "pageIndex"), 1));
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pageCount", pages(all.size(), size));
        b.put("recordCount", all.size());
        b.put("rows", LenderServer.page(all, page, size));
        return ok(b);
    }

    private List<Map<String, Object>> topicRows(Predicate<Topic> filter, Comparator<Topic> order, Store.User u) {
        List<Topic> list = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (filter.test(t)) {
                list.add(t);
            }
        }
        list.sort(order);
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Topic t : list) {
            rows.add(topicRow(t, u));
        }
        return rows;
    }

    private static final Comparator<Topic> NEWEST = (a, b) -> b.tid - a.tid;

    private Object index(JsonObject body, Store.User u) {
        Comparator<Topic> hot = (a, b) -> a.top != b.top ? (a.top ? -1 : 1)
                : replies(b) != replies(a) ? replies(b) - replies(a) : b.tid - a.tid;
        return rows(topicRows(t -> true, hot, u), body, 5);
    }

    private Object boardTopics(JsonObject body, Store.User u) {
        int fid = num(str(body, "forumid"), 0);
        return rows(topicRows(t -> t.fid == fid && !t.top, NEWEST, u), body, 5);
    }

    private Object recommend(JsonObject body, Store.User u) {
        int fid = num(str(body, "recordId"), 0);
        Board b = boards.get(fid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("rows", topicRows(t -> t.fid == fid && t.top, NEWEST, u));
        m.put("recordCount", count(t -> t.fid == fid));
        m.put("desc", b == null ? "" : b.desc);
        return ok(m);
    }

    private Object search(JsonObject body, Store.User u) {
        String kw = str(body, "keyword").trim().toLowerCase(Locale.ROOT);
        return rows(topicRows(t -> !kw.isEmpty() && (t.title.toLowerCase(Locale.ROOT).contains(kw)
                || t.message.toLowerCase(Locale.ROOT).contains(kw)), NEWEST, u), body, 5);
    }

    private Object detail(JsonObject body, Store.User u) {
        Topic t = topics.get(num(str(body, "recordId"), 0));
        if (t == null) {
            return answer("0", "帖子不存在", null);
        }
        Map<String, Object> m = topicRow(t, u);
        m.put("tid", t.tid);
        m.put("fid", t.fid);
        m.put("views", t.views);
        m.put("zan", t.likers.size());
        m.put("replies", replies(t));
        m.put("posterid", t.posterId);
        m.put("fenxiang", t.shares);
        m.put("imgbig", t.imglist);
        m.put("imgsmall", t.imglist);
        m.put("isreward", u != null && (u.id == t.posterId || rewarded(t, u.id)) ? "1" : "0");
        m.put("reward", String.valueOf(t.rewards.size()));
        StringBuilder tippers = new StringBuilder();
        for (int[] rw : t.rewards) {
            tippers.append(tippers.length() == 0 ? "" : ",").append(avatar(rw[0]));
        }
        m.put("rewardlist", tippers.toString());
        m.put("ispc", "0");
        return ok(m);
    }

    private Object selectPosts(JsonObject body, Store.User u) {
        int tid = num(str(body, "recordId"), 0);
        List<Post> floors = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.tid == tid && p.parent == 0) {
                floors.add(p);
            }
        }
        if ("1".equals(str(body, "orderby"))) {
            Collections.reverse(floors);
        }
        return postRows(floors, body, u);
    }

    private Object postDetail(JsonObject body, Store.User u) {
        Post p = posts.get(num(str(body, "recordId"), 0));
        if (p == null) {
            return answer("0", "评论不存在", null);
        }
        Map<String, Object> m = postRow(p, u);
        m.put("tid", p.tid);
        m.put("fid", topics.get(p.tid).fid);
        m.put("posterid", p.posterId);
        m.put("zan", p.likers.size());
        m.put("title", topics.get(p.tid).title);
        return ok(m);
    }

    private Object postReply(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        if (u.mobile == null || u.mobile.isEmpty()) {
            return answer("2", "请先绑定手机号码后再发表评论", null);
        }
        Topic t = topics.get(num(str(body, "tid"), 0));
        String content = str(body, "content").trim();
        if (t == null) {
            return answer("0", "帖子不存在", null);
        }
        if (content.isEmpty()) {
            return answer("0", "评论不能为空", null);
        }
        Post p = new Post();
        p.pid = nextPid++;
        p.tid = t.tid;
        p.posterId = u.id;
        p.poster = u.userName;
        p.message = content;
        p.addtime = now();
        String rel = str(body, "relationno");
        Post thread = null;
        for (Post q : posts.values()) {
            if (!rel.isEmpty() && rel.equals(q.relationno) && q.parent == 0) {
                thread = q;
            }
        }
        if (thread == null) {
            p.floor = 1 + (int) posts.values().stream().filter(q -> q.tid == t.tid && q.parent == 0).count();
            p.relationno = "r" + p.pid;
        } else {
            p.parent = thread.pid;
            p.floor = thread.floor;
            p.relationno = thread.relationno;
        }
        posts.put(p.pid, p);
        addGold(u, REPLY_GOLD, "发表评论");
        Map<String, Object> b = new LinkedHashMap<>();
        b.put("pid", p.pid);
        b.put("gold", String.valueOf(REPLY_GOLD));
        return answer("1", "评论成功", b);
    }

    Object postTopic(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        String title = str(body, "title").trim();
        String content = str(body, "content").trim();
        Board b = boards.get(num(str(body, "forumid"), 0));
        if (b == null) {
            return answer("0", "版块不存在", null);
        }
        if (title.isEmpty() || content.isEmpty()) {
            return answer("0", "标题和内容不能为空", null);
        }
        Topic t = new Topic();
        t.tid = nextTid++;
        t.fid = b.fid;
        t.posterId = u.id;
        t.poster = u.userName;
        t.title = title;
        t.message = content;
        StringBuilder imgs = new StringBuilder();
        for (String img : str(body, "imglist").split(",")) {
            if (!img.trim().isEmpty()) {
                imgs.append(imgs.length() == 0 ? "" : ",").append(img.trim());
            }
        }
        t.imglist = imgs.toString();
        t.addtime = now();
        topics.put(t.tid, t);
        addGold(u, TOPIC_GOLD, "发表主题");
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tid", t.tid);
        m.put("gold", String.valueOf(TOPIC_GOLD));
        return answer("1", "发表成功", m);
    }

    private Object like(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        String pid = str(body, "pid");
        Set<Integer> likers;
        if (!pid.isEmpty() && !"0".equals(pid)) {
            Post p = posts.get(num(pid, 0));
            likers = p == null ? null : p.likers;
        } else {
            Topic t = topics.get(num(str(body, "recordId"), 0));
            likers = t == null ? null : t.likers;
        }
        if (likers == null) {
            return answer("0", "帖子不存在", null);
        }
        if (!likers.add(u.id)) {
            return answer("0", "您已经赞过了", null);
        }
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("zan", likers.size());
        return answer("1", "点赞成功", m);
    }

    /** A tip: gold moves from the user to the topic's author. recordId = tid, content = coins. */
    private Object reward(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        Topic t = topics.get(num(str(body, "recordId"), 0));
        int coins = num(str(body, "content"), 0);
        Map<String, Object> m = new LinkedHashMap<>();
        if (t == null) {
            m.put("desc", "帖子不存在");
        } else if (t.posterId == u.id) {
            m.put("desc", "不能打赏自己的帖子");
        } else if (rewarded(t, u.id)) {
            m.put("desc", "您已打赏过该帖");
        } else if (coins < 1 || coins > 10) {
            m.put("desc", "请选择金币数量");
        } else if (u.gold < coins) {
            m.put("desc", "金币不足");
        } else {
            addGold(u, -coins, "打赏");
            Store.User author = store.byId(String.valueOf(t.posterId));
            if (author != null) {
                addGold(author, coins, "收到打赏");
            }
            t.rewards.add(new int[]{u.id, coins, (int) (System.currentTimeMillis() / 1000)});
            m.put("desc", "打赏成功");
            m.put("gold", String.valueOf(u.gold));
            return answer("1", "打赏成功", m);
        }
        return answer("0", (String) m.get("desc"), m);
    }

    private Object userDetail(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        Sign g = sign(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("uid", u.id);
        m.put("username", u.userName);
        m.put("nickname", u.userName);
        m.put("userimg", "");
        m.put("gold", String.valueOf(u.gold));
        m.put("jinbi", String.valueOf(u.gold));
        m.put("goldgroup", level(u.gold));
        m.put("posts", String.valueOf(postsBy(u.id).size()));
        m.put("signInfo", LenderServer.obj("continuous", streak(g), "hasSignIn", today().equals(g.lastDay) ? 1 : 0,
                "interrupt", g.interrupt));
        int todayPosts = 0;
        int yesterdayPosts = 0;
        int total = topics.size() + posts.size();
        List<String> times = new ArrayList<>();
        topics.values().forEach(t -> times.add(t.addtime));
        posts.values().forEach(p -> times.add(p.addtime));
        for (String time : times) {
            if (time.startsWith(today())) {
                todayPosts++;
            } else if (time.startsWith(day(-1))) {
                yesterdayPosts++;
            }
        }
        m.put("staticsInfo", LenderServer.obj("todayposts", todayPosts, "totalpost", total, "yesterdayposts", yesterdayPosts));
        return ok(m);
    }

    private Object signIn(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        int gold = doSignIn(u);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("result", gold);
        if (gold == 0) {
            m.put("desc", "今天已签到");
            return answer("0", "今天已签到", m);
        }
        m.put("desc", "签到成功 金币+" + gold);
        m.put("continuous", streak(sign(u)));
        return answer("1", "签到成功 金币+" + gold, m);
    }

    private Object myTopics(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        return rows(topicRows(t -> t.posterId == u.id, NEWEST, u), body, 10);
    }

    private Object myPosts(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        List<Post> mine = postsBy(u.id);
        Collections.reverse(mine);
        return postRows(mine, body, u);
    }

    /** Replies by others to my topics and to my comments, newest first. */
    private Object replyNotices(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        return postRows(noticesTo(u), body, u);
    }

    private List<Post> noticesTo(Store.User u) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            Post parent = posts.get(p.parent);
            boolean toMe = p.parent == 0 ? topics.get(p.tid).posterId == u.id : parent != null && parent.posterId == u.id;
            if (p.posterId != u.id && toMe) {
                list.add(p);
            }
        }
        Collections.reverse(list);
        return list;
    }

    /** Tips received on my topics, newest first. */
    private Object rewardRecord(JsonObject body, Store.User u) {
        if (u == null) {
            return notLoggedIn();
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Topic t : topics.values()) {
            if (t.posterId != u.id) {
                continue;
            }
            for (int[] rw : t.rewards) {
                Map<String, Object> m = topicRow(t, u);
                Store.User tipper = store.byId(String.valueOf(rw[0]));
                m.put("poster", tipper == null ? "" : tipper.userName);
                m.put("posterid", String.valueOf(rw[0]));
                m.put("posterimg", avatar(rw[0]));
                m.put("goldamount", rw[1]);
                m.put("message", "打赏了" + rw[1] + "金币");
                m.put("addtime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(rw[2] * 1000L)));
                rows.add(0, m);
            }
        }
        return rows(rows, body, 10);
    }

    // ---- rows --------------------------------------------------------------------------------

    private Map<String, Object> topicRow(Topic t, Store.User u) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("tid", String.valueOf(t.tid));
        m.put("fid", String.valueOf(t.fid));
        m.put("pid", "");
        m.put("title", t.title);
        m.put("message", t.message);
        m.put("postsmessage", t.message);
        m.put("views", String.valueOf(t.views));
        m.put("replies", String.valueOf(replies(t)));
        m.put("zan", String.valueOf(t.likers.size()));
        m.put("Praise", String.valueOf(t.likers.size()));
        m.put("iszan", u != null && t.likers.contains(u.id) ? "1" : "0");
        m.put("zanList", avatars(t.likers));
        m.put("zanlist", avatars(t.likers));
        m.put("addtime", t.addtime);
        m.put("poster", t.poster);
        m.put("posterid", String.valueOf(t.posterId));
        m.put("posterimg", avatar(t.posterId));
        m.put("fenxiang", String.valueOf(t.shares));
        m.put("istop", t.top ? "1" : "0");
        m.put("digest", t.digest ? "1" : "0");
        m.put("identify", "0");
        m.put("imglist", t.imglist);
        Store.User author = store.byId(String.valueOf(t.posterId));
        m.put("goldgroup", level(author == null ? 0 : author.gold));
        return m;
    }

    /** The posts' rows, the page of them the request asks for. */
    private Object postRows(List<Post> list, JsonObject body, Store.User u) {
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Post p : list) {
            rows.add(postRow(p, u));
        }
        return rows(rows, body, 10);
    }

    private Map<String, Object> postRow(Post p, Store.User u) {
        Topic t = topics.get(p.tid);
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("pid", String.valueOf(p.pid));
        m.put("tid", String.valueOf(p.tid));
        m.put("fid", String.valueOf(t.fid));
        m.put("title", t.title);
        m.put("message", p.message);
        m.put("postsmessage", p.message);
        m.put("addtime", p.addtime);
        m.put("poster", p.poster);
        m.put("posterid", String.valueOf(p.posterId));
        m.put("posterimg", avatar(p.posterId));
        m.put("floor", p.floor);
        m.put("ismaster", p.posterId == t.posterId ? 1 : 0);
        m.put("relationno", p.relationno);
        m.put("zan", String.valueOf(p.likers.size()));
        m.put("iszan", u != null && p.likers.contains(u.id) ? "1" : "0");
        m.put("zanList", avatars(p.likers));
        m.put("replies", String.valueOf(replies(t)));
        m.put("views", String.valueOf(t.views));
        Store.User author = store.byId(String.valueOf(p.posterId));
        m.put("goldgroup", level(author == null ? 0 : author.gold));
        List<Map<String, Object>> sub = new ArrayList<>();
        if (p.parent == 0) {
            for (Post q : posts.values()) {
                if (q.parent == p.pid) {
                    sub.add(LenderServer.obj("poster", q.poster, "ismaster", q.posterId == t.posterId ? 1 : 0,
                            "message", q.message, "relationno", q.relationno, "postspid", String.valueOf(q.pid)));
                }
            }
        }
        m.put("subreply", sub);
        m.put("subreplycount", String.valueOf(sub.size()));
        return m;
    }

    // ---- state -------------------------------------------------------------------------------

    private void seed(JsonObject data) {
        for (JsonElement e : data.getAsJsonArray("boards")) {
            JsonObject o = e.getAsJsonObject();
            Board b = new Board();
            b.fid = o.get("fid").getAsInt();
            b.name = str(o, "name");
            b.desc = str(o, "desc");
            boards.put(b.fid, b);
        }
        for (JsonElement e : data.getAsJsonArray("topics")) {
            JsonObject o = e.getAsJsonObject();
            Topic t = new Topic();
            t.tid = nextTid++;
            t.fid = o.get("fid").getAsInt();
            Store.User poster = seedUser(str(o, "poster"));
            t.posterId = poster.id;
            t.poster = poster.userName;
            t.title = str(o, "title");
            t.message = str(o, "message");
            t.addtime = str(o, "addtime");
            t.views = num(str(o, "views"), 0);
            t.top = o.has("top") && o.get("top").getAsBoolean();
            t.digest = o.has("digest") && o.get("digest").getAsBoolean();
            topics.put(t.tid, t);
            if (o.has("posts")) {
                int floor = 1;
                for (JsonElement pe : o.getAsJsonArray("posts")) {
                    JsonObject po = pe.getAsJsonObject();
                    Post p = new Post();
                    p.pid = nextPid++;
                    p.tid = t.tid;
                    Store.User pu = seedUser(str(po, "poster"));
                    p.posterId = pu.id;
                    p.poster = pu.userName;
                    p.message = str(po, "message");
                    p.addtime = str(po, "addtime");
                    p.floor = floor++;
                    p.relationno = "r" + p.pid;
                    posts.put(p.pid, p);
                }
            }
        }
    }

    /** A seed poster: the platform user of that name, or a forum-only account nobody logs in to. */
    private Store.User seedUser(String name) {
        Store.User u = store.byName(name);
        return u != null ? u : store.register(name, null, null);
    }

    private Store.User authLegacy(Req r) {
        return store.auth(r.p("axid", r.p("uid", "")), r.p("pwd", ""));
    }

    static Sign sign(Store.User u) {
        return (Sign) u.extra.computeIfAbsent("forum.sign", k -> new Sign());
    }

    @SuppressWarnings("unchecked")
    static List<GoldLog> goldLog(Store.User u) {
        return (List<GoldLog>) u.extra.computeIfAbsent("forum.gold", k -> new ArrayList<GoldLog>());
    }

    static void addGold(Store.User u, int amount, String type) {
        synchronized (u) {
            u.gold += amount;
            GoldLog l = new GoldLog();
            l.type = type;
            l.amount = amount;
            l.addtime = now();
            goldLog(u).add(l);
        }
    }

    /** Signs the user in for today; returns the gold earned, 0 if already signed today. */
    private int doSignIn(Store.User u) {
        Sign g = sign(u);
        String today = today();
        if (today.equals(g.lastDay)) {
            return 0;
        }
        if (g.lastDay != null && !g.lastDay.equals(day(-1))) {
            g.interrupt++;
            g.continuous = 0;
        }
        g.continuous++;
        g.total++;
        g.lastDay = today;
        g.days.add(today);
        signedOn.computeIfAbsent(today, k -> new ArrayList<>()).add(u.id);
        int gold = Math.min(4 + g.continuous, 10);
        addGold(u, gold, "签到");
        return gold;
    }

    /** The streak as of today (0 once a day was missed). */
    private static int streak(Sign g) {
        return g.lastDay != null && (g.lastDay.equals(today()) || g.lastDay.equals(day(-1))) ? g.continuous : 0;
    }

    /** The calendar page: the current month (Type = today) then the previous one, day by day. */
    private Object monthInfo(Store.User u) {
        Sign g = sign(u);
        List<Object> months = new ArrayList<>();
        for (int back = 0; back <= 1; back++) {
            Calendar c = Calendar.getInstance();
            if (back > 0) {
                c.set(Calendar.DAY_OF_MONTH, 1);
                c.add(Calendar.MONTH, -back);
            }
            String type = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
            int max = c.getActualMaximum(Calendar.DAY_OF_MONTH);
            List<Object> days = new ArrayList<>();
            for (int d = 1; d <= max; d++) {
                c.set(Calendar.DAY_OF_MONTH, d);
                String date = new SimpleDateFormat("yyyy-MM-dd").format(c.getTime());
                days.add(LenderServer.obj("Date", String.format("%02d", d),
                        "Weeks", String.valueOf(c.get(Calendar.DAY_OF_WEEK) - 1),
                        "IsSign", g.days.contains(date), "IsCurr", date.equals(today())));
            }
            months.add(LenderServer.obj("Type", type, "T", days));
        }
        boolean signed = today().equals(g.lastDay);
        String message = g.cards + "|" + u.gold + "|" + (signed ? "1" : "0") + "|" + goldOn(u, day(-1)) + "|"
                + goldOn(u, today());
        return LenderServer.obj("Result", "1", "Message", message, "RObject", months);
    }

    private List<Post> postsBy(int uid) {
        List<Post> list = new ArrayList<>();
        for (Post p : posts.values()) {
            if (p.posterId == uid) {
                list.add(p);
            }
        }
        return list;
    }

    private int replies(Topic t) {
        int n = 0;
        for (Post p : posts.values()) {
            if (p.tid == t.tid) {
                n++;
            }
        }
        return n;
    }

    int count(Predicate<Topic> p) {
        int n = 0;
        for (Topic t : topics.values()) {
            if (p.test(t)) {
                n++;
            }
        }
        return n;
    }

    private static boolean rewarded(Topic t, int uid) {
        for (int[] rw : t.rewards) {
            if (rw[0] == uid) {
                return true;
            }
        }
        return false;
    }

    private static int goldOn(Store.User u, String day) {
        int n = 0;
        for (GoldLog l : goldLog(u)) {
            if (l.addtime.startsWith(day) && l.amount > 0) {
                n += l.amount;
            }
        }
        return n;
    }

    static String level(int gold) {
        int i = LEVEL_GOLD.length - 1;
        while (gold < LEVEL_GOLD[i]) {
            i--;
        }
        return LEVELS[i];
    }

    /** The avatar URL of a user (the image host has none, so the app shows its placeholder). */
    private static String avatar(int uid) {
        return "http://img.app.example/avatar/" + uid + ".png";
    }

    private static String avatars(Set<Integer> uids) {
        StringBuilder sb = new StringBuilder();
        for (int id : uids) {
            sb.append(sb.length() == 0 ? "" : ",").append(avatar(id));
        }
        return sb.toString();
    }

    // ---- helpers -----------------------------------------------------------------------------


    static int pages(int count, int size) {
        return Math.max(1, (count + size - 1) / size);
    }

    static String str(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    static int num(String s, int def) {
        try {
            return Integer.parseInt(s.trim());
        } catch (Exception e) {
            return def;
        }
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    static String today() {
        return day(0);
    }

    static String day(int offset) {
        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(System.currentTimeMillis() + offset * 86400000L));
    }
}
