/*
 * One page of a thread: the BBsCommentData entries plus thread-wide tid, counts and zan as
 * strings. The class has only setters, and the list is kept as the given reference.
 */
package com.daldevan.anxindainew.domain;

import java.util.List;

public class BbsDetailsData {
    /**
     * May be null until setList is called; an empty list and a missing one are not told apart
     * here.
     */
    private List<BBsCommentData> list;
    private String pagecount;
    private String postcount;
    private String replies;
    private String tid;
    private String views;
    private String zan;

    public void setList(List<BBsCommentData> list) {
        this.list = list;
    }

    public void setPagecount(String pagecount) {
        this.pagecount = pagecount;
    }

    public void setPostcount(String postcount) {
        this.postcount = postcount;
    }

    public void setReplies(String replies) {
        this.replies = replies;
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
}
