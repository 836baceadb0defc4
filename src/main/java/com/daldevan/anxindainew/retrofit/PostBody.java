/*
 * Collects the parameters of one request through setters; password is the only value that can be
 * read back. The int fields start at 0 and the strings at null, so fields a request never sets
 * keep those values. A filled body goes into PostData's constructor.
 */
package com.daldevan.anxindainew.retrofit;

/**
 * The "body" of a forum request (sent inside PostData as JSON); each request sets the fields it needs.
 */
public class PostBody
{
    private String recordId;

    /**
     * pageIndex, pageSize, forumid, posterId and orderby are primitives, so an unset one is 0,
     * never absent.
     */
    private int pageIndex;

    private int pageSize;

    private int forumid;

    private String tid;

    private String pid;

    private String title;

    private String content;

    private String poster;

    private int posterId;

    private String relationno;

    private int orderby;

    private String keyword;

    private String imglist;

    private String password;

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setForumid(int forumid) {
        this.forumid = forumid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPoster(String poster) {
        this.poster = poster;
    }

    public void setPosterId(int posterId) {
        this.posterId = posterId;
    }

    public void setRelationno(String relationno) {
        this.relationno = relationno;
    }

    public void setOrderby(int orderby) {
        this.orderby = orderby;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setImglist(String imglist) {
        this.imglist = imglist;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getPassword() {
        return password;
    }
}
