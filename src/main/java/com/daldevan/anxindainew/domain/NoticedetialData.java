/*
 * Detail of one notice: title, date, content and img, plus a previd/prevtitle pair and a
 * nextid/nexttitle pair. All eight fields are setter-only strings, and nothing here checks that
 * each id agrees with its title.
 */
package com.daldevan.anxindainew.domain;

public class NoticedetialData {
    private String content;
    private String date;
    private String img;
    private String nextid;
    private String nexttitle;
    private String previd;
    private String prevtitle;
    private String title;

    public void setContent(String content) {
        this.content = content;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setNextid(String nextid) {
        this.nextid = nextid;
    }

    public void setNexttitle(String nexttitle) {
        this.nexttitle = nexttitle;
    }

    public void setPrevid(String previd) {
        this.previd = previd;
    }

    public void setPrevtitle(String prevtitle) {
        this.prevtitle = prevtitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
