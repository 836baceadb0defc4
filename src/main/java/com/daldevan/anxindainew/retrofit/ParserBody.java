/*
 * Holds the payload of a server reply, which Gson decodes as the body field of ParserData. It has
 * page counters, many int and String values, signInfo and staticsInfo sub-objects, a subreply list
 * and a list of BbsHomeData rows. Gson fills the private fields straight from JSON keys of the
 * same names, so a key is read only when its spelling matches a field exactly. Anything the reply
 * omits keeps its Java default.
 */
package com.daldevan.anxindainew.retrofit;

import com.daldevan.anxindainew.domain.BbsHomeData;

import java.util.List;

/**
 * Setters and getters only read or assign the field, with no checks. Gson writes fields directly,
 * so logic added to a setter won't run during decoding.
 */
public class ParserBody
{
    /**
     * An int field keeps 0 when the reply lacks its key, so callers can't tell 0 from an absent
     * value. The same holds for every int field below.
     */
    private int pageCount;

    private int recordCount;

    private int tid;

    private int fid;

    private int views;

    private int zan;

    private int cai;

    private int replies;

    private int fenxiang;

    private int posterid;

    private int istop;

    private int identify;

    /**
     * String fields stay null when their key is absent or JSON null. Values are kept as text
     * exactly as sent, with no parsing.
     */
    private String title;

    private String message;

    private String imglist;

    private String imgbig;

    private String imgsmall;

    private String poster;

    private String posterimg;

    private String addtime;

    private String zanlist;

    private String goldgroup;

    private String goldgroupid;

    private String isreward;

    private String rewardlist;

    private String reward;

    private String iszan;

    private String ispc;

    /**
     * continuous, interrupt and hasSignIn here come from top-level keys and are separate from the
     * same-named fields inside SignInfo, which come from the nested signInfo object. A reply that
     * sends only the nested object leaves these at 0.
     */
    private int continuous;

    private int interrupt;

    private int hasSignIn;

    private int uid;

    private String username;

    private String nickname;

    private String isadmin;

    private String posts;

    private String gold;

    private String userimg;

    private String jinbi;

    private String ranking;

    private SignInfo signInfo;//签到信息

    private StaticsInfo staticsInfo;//统计信息

    /**
     * Null when the reply has no subreply key. getSubreply and setSubreply pass the list reference
     * itself, so changes made through either are seen by this object.
     */
    private List<Subreply> subreply;

    public List<Subreply> getSubreply() {
        return subreply;
    }

    /**
     * Each element is decoded as BbsHomeData from the list's generic type. toString prints the
     * list through each element's own toString.
     */
    private List<BbsHomeData> rows;

    /**
     * result and desc are separate from ParserData's code and message, and toString doesn't
     * include them.
     */
    private int result;
    private String desc;

    /**
     * Covers only pageCount through ispc, plus rows. The user, sign-in, statistics, subreply,
     * result and desc values are left out, so a logged ParserBody doesn't show them.
     */
    @Override
    public String toString() {
        return "ParserBody [pageCount=" + pageCount + ", recordCount=" + recordCount + ", tid=" + tid + ", fid=" + fid
                + ", views=" + views + ", zan=" + zan + ", cai=" + cai + ", replies=" + replies + ", fenxiang="
                + fenxiang + ", posterid=" + posterid + ", istop=" + istop + ", identify=" + identify + ", title="
                + title + ", message=" + message + ", imglist=" + imglist + ", imgbig=" + imgbig + ", imgsmall="
                + imgsmall + ", poster=" + poster + ", posterimg=" + posterimg + ", addtime=" + addtime + ", zanlist="
                + zanlist + ", goldgroup=" + goldgroup + ", goldgroupid=" + goldgroupid + ", isreward=" + isreward
                + ", rewardlist=" + rewardlist + ", reward=" + reward + ", iszan=" + iszan + ", ispc=" + ispc
                + ", rows=" + rows + "]";
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
    }

    public void setRecordCount(int recordCount) {
        this.recordCount = recordCount;
    }

    public void setTid(int tid) {
        this.tid = tid;
    }

    public void setFid(int fid) {
        this.fid = fid;
    }

    public void setViews(int views) {
        this.views = views;
    }

    public void setZan(int zan) {
        this.zan = zan;
    }

    public void setCai(int cai) {
        this.cai = cai;
    }

    public void setReplies(int replies) {
        this.replies = replies;
    }

    public void setFenxiang(int fenxiang) {
        this.fenxiang = fenxiang;
    }

    public void setPosterid(int posterid) {
        this.posterid = posterid;
    }

    public void setIstop(int istop) {
        this.istop = istop;
    }

    public void setIdentify(int identify) {
        this.identify = identify;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public void setImgbig(String imgbig) {
        this.imgbig = imgbig;
    }

    public void setImgsmall(String imgsmall) {
        this.imgsmall = imgsmall;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPosterimg(String posterimg) {
        this.posterimg = posterimg;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public void setZanlist(String zanlist) {
        this.zanlist = zanlist;
    }

    public void setGoldgroup(String goldgroup) {
        this.goldgroup = goldgroup;
    }

    public void setGoldgroupid(String goldgroupid) {
        this.goldgroupid = goldgroupid;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public void setRewardlist(String rewardlist) {
        this.rewardlist = rewardlist;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public void setIspc(String ispc) {
        this.ispc = ispc;
    }

    public void setRanking(String ranking) {
        this.ranking = ranking;
    }

    public void setJinbi(String jinbi) {
        this.jinbi = jinbi;
    }

    public void setContinuous(int continuous) {
        this.continuous = continuous;
    }

    public void setInterrupt(int interrupt) {
        this.interrupt = interrupt;
    }

    public void setHasSignIn(int hasSignIn) {
        this.hasSignIn = hasSignIn;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setUserimg(String userimg) {
        this.userimg = userimg;
    }

    /**
     * SignInfo is a non-static inner class, so a caller building one needs an enclosing instance,
     * as in parserBody.new SignInfo(). It has no setters, so its counters stay 0 when built that
     * way.
     */
    public void setSignInfo(SignInfo signInfo) {
        this.signInfo = signInfo;
    }

    public void setStaticsInfo(StaticsInfo staticsInfo) {
        this.staticsInfo = staticsInfo;
    }

    /**
     * Stores the caller's list without copying, so later changes to that list show up here.
     */
    public void setSubreply(List<Subreply> subreply) {
        this.subreply = subreply;
    }

    /**
     * Like setSubreply, keeps the reference as given, and null clears the rows.
     */
    public void setRows(List<BbsHomeData> rows) {
        this.rows = rows;
    }

    public int getPageCount() {
        return pageCount;
    }

    public int getRecordCount() {
        return recordCount;
    }

    public int getTid() {
        return tid;
    }

    public int getFid() {
        return fid;
    }

    public int getViews() {
        return views;
    }

    public int getZan() {
        return zan;
    }

    public int getCai() {
        return cai;
    }

    public int getReplies() {
        return replies;
    }

    public int getFenxiang() {
        return fenxiang;
    }

    public int getPosterid() {
        return posterid;
    }

    public int getIstop() {
        return istop;
    }

    public int getIdentify() {
        return identify;
    }

    public String getTitle() {
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getImglist() {
        return imglist;
    }

    public String getImgbig() {
        return imgbig;
    }

    public String getImgsmall() {
        return imgsmall;
    }

    public String getPoster() {
        return poster;
    }

    public String getPosterimg() {
        return posterimg;
    }

    public String getAddtime() {
        return addtime;
    }

    public String getZanlist() {
        return zanlist;
    }

    public String getGoldgroup() {
        return goldgroup;
    }

    public String getGoldgroupid() {
        return goldgroupid;
    }

    public String getIsreward() {
        return isreward;
    }

    public String getRewardlist() {
        return rewardlist;
    }

    public String getReward() {
        return reward;
    }

    public String getIszan() {
        return iszan;
    }

    public String getIspc() {
        return ispc;
    }

    public String getRanking() {
        return ranking;
    }

    public String getJinbi() {
        return jinbi;
    }

    public int getContinuous() {
        return continuous;
    }

    public int getInterrupt() {
        return interrupt;
    }

    public int getHasSignIn() {
        return hasSignIn;
    }

    public int getUid() {
        return uid;
    }

    public String getUsername() {
        return username;
    }

    public String getNickname() {
        return nickname;
    }

    public String getIsadmin() {
        return isadmin;
    }

    public String getPosts() {
        return posts;
    }

    public String getGold() {
        return gold;
    }

    public String getUserimg() {
        return userimg;
    }

    /**
     * Null when the reply has no signInfo object, so check it before calling its getters.
     */
    public SignInfo getSignInfo() {
        return signInfo;
    }

    /**
     * Likewise null when staticsInfo is absent.
     */
    public StaticsInfo getStaticsInfo() {
        return staticsInfo;
    }

    public List<BbsHomeData> getRows() {
        return rows;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * Read-only counters for the nested signInfo value. With no setters or constructor arguments,
     * they keep 0 unless written reflectively.
     */
    public class SignInfo
    {

        private int continuous;

        private int hasSignIn;

        private int interrupt;

        public int getContinuous() {
            return continuous;
        }

        public int getHasSignIn() {
            return hasSignIn;
        }

        public int getInterrupt() {
            return interrupt;
        }

    }

    /**
     * Read-only counters for the nested staticsInfo value. Like SignInfo, they are 0 for anything
     * not written into them.
     */
    public class StaticsInfo
    {

        private int todayposts;

        private int totalpost;

        private int yesterdayposts;

        public int getTodayposts() {
            return todayposts;
        }

        public int getTotalpost() {
            return totalpost;
        }

        public int getYesterdayposts() {
            return yesterdayposts;
        }

    }

    /**
     * One element of the subreply list. ismaster is its only int field, and relationno is kept as
     * text exactly as sent.
     */
    public class Subreply
    {

        private int ismaster;

        private String message;

        private String poster;

        private String relationno;

        public String getPoster() {
            return poster;
        }

        public int getIsmaster() {
            return ismaster;
        }

        public String getMessage() {
            return message;
        }

        public String getRelationno() {
            return relationno;
        }

    }
}
