/*
 * One news list entry of id, title and dt, each a plain string with a getter and a setter. dt is
 * stored as text without parsing, so any formatting or ordering is left to the caller.
 */
package com.daldevan.anxindainew.entity;

public class AboutNewsEntity {
    private String id;
    private String title;
    private String dt;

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

    public String getDt() {
        return dt;
    }

    public void setDt(String dt) {
        this.dt = dt;
    }
}
