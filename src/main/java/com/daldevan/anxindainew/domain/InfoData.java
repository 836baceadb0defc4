/*
 * Holder for one information item: id, title, content, img, summary1, subtitle1, pid, addtime and
 * topiccount, all as strings. Most fields have both accessors, but addtime, pid and subtitle1 can
 * only be set through this class, not read.
 */
package com.daldevan.anxindainew.domain;

public class InfoData {
    private String id;
    private String title;
    private String addtime;
    private String content;
    private String img;
    private String pid;
    private String subtitle1;
    private String summary1;
    /**
     * Kept as text; a caller that needs a number must parse it and handle null.
     */
    private String topiccount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setSubtitle1(String subtitle1) {
        this.subtitle1 = subtitle1;
    }

    public String getSummary1() {
        return summary1;
    }

    public void setSummary1(String summary1) {
        this.summary1 = summary1;
    }

    public String getTopiccount() {
        return topiccount;
    }

    public void setTopiccount(String topiccount) {
        this.topiccount = topiccount;
    }
}
