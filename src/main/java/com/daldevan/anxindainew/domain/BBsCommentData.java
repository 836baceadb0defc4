/*
 * Mutable holder for one entry of a forum thread listing: post title and contents, author avatar
 * and editer, floor, attached image list, and counters such as pagecount, postcount, replies,
 * views and zan. Every value is a String, including the counts, so callers must parse them and
 * handle null before doing arithmetic. Only some fields have getters; goldgroup, identify, reward,
 * zan and several others have setters only.
 */
package com.daldevan.anxindainew.domain;

import java.util.List;

public class BBsCommentData {
    private String addtime;
    private String avatar;
    private String contents;
    private String editer;
    private String floor;
    /**
     * Null until set. getImage_list hands back this same list object, so a caller's changes to it
     * show up here.
     */
    private List<String> image_list;
    /**
     * Each entry keeps its own pagecount and postcount, separate from those in BbsDetailsData;
     * nothing keeps the two in step.
     */
    private String pagecount;
    private String pid;
    private String title;
    private String goldgroup;
    private String identify;
    private String imgbig;
    private String imgsmall;
    private String ispc;
    private String isreward;
    private String iszan;
    private String postcount;
    private String posterimg;
    private String replies;
    private String reward;
    private String rewardlist;
    private String tid;
    private String views;
    private String zan;
    private String zanimg;

    public String getAddtime() {
        return addtime;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getEditer() {
        return editer;
    }

    public void setEditer(String editer) {
        this.editer = editer;
    }

    public String getFloor() {
        return floor;
    }

    public void setFloor(String floor) {
        this.floor = floor;
    }

    public List<String> getImage_list() {
        return image_list;
    }

    /**
     * Stores the given reference as is, null included, with no copy.
     */
    public void setImage_list(List<String> image_list) {
        this.image_list = image_list;
    }

    public String getPagecount() {
        return pagecount;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setGoldgroup(String goldgroup) {
        this.goldgroup = goldgroup;
    }

    public void setIdentify(String identify) {
        this.identify = identify;
    }

    public String getImgbig() {
        return imgbig;
    }

    public void setImgbig(String imgbig) {
        this.imgbig = imgbig;
    }

    public void setImgsmall(String imgsmall) {
        this.imgsmall = imgsmall;
    }

    public void setIspc(String ispc) {
        this.ispc = ispc;
    }

    public void setIsreward(String isreward) {
        this.isreward = isreward;
    }

    public void setIszan(String iszan) {
        this.iszan = iszan;
    }

    public String getPostcount() {
        return postcount;
    }

    public void setPostcount(String postcount) {
        this.postcount = postcount;
    }

    public void setPosterimg(String posterimg) {
        this.posterimg = posterimg;
    }

    public void setReplies(String replies) {
        this.replies = replies;
    }

    public void setReward(String reward) {
        this.reward = reward;
    }

    public void setRewardlist(String rewardlist) {
        this.rewardlist = rewardlist;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setViews(String views) {
        this.views = views;
    }

    public void setZan(String zan) {
        this.zan = zan;
    }

    public void setZanimg(String zanimg) {
        this.zanimg = zanimg;
    }
}
