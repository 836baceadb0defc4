/*
 * One serializable item with five String fields and plain accessors; SpringListEntity holds a list
 * of these. All fields are Strings, so they pass through Java serialization along with the parent
 * entity without extra handling.
 */
package com.daldevan.anxindainew.entity;

import java.io.Serializable;

public class SpringListChildEntity implements Serializable {

    /**
     * A fixed serialVersionUID keeps streams written earlier readable while the fields stay
     * compatible; changing it makes those streams fail with InvalidClassException.
     */
    private static final long serialVersionUID = 1L;

    private String text_comment;
    private String image_url;
    /**
     * Kept as text, so a caller that wants to increment or compare it must parse it first.
     */
    private String praise_num;
    private String tid;
    private String time;

    public String getText_comment() {
        return text_comment;
    }

    public void setText_comment(String text_comment) {
        this.text_comment = text_comment;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getPraise_num() {
        return praise_num;
    }

    public void setPraise_num(String praise_num) {
        this.praise_num = praise_num;
    }

    public String getTid() {
        return tid;
    }

    public void setTid(String tid) {
        this.tid = tid;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
