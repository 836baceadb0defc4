/*
 * One notice list item: id, title, content, img, addtime and view as strings. id, title, content
 * and img can be read back, while addtime and view have setters only. Values are stored exactly as
 * given, with no trimming or null checks.
 */
package com.daldevan.anxindainew.domain;

public class NoticeData {
    private String addtime;
    private String content;
    private String id;
    private String img;
    private String title;
    private String view;

    public void setAddtime(String addtime) {
        this.addtime = addtime;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setView(String view) {
        this.view = view;
    }
}
