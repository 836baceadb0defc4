/*
 * A notification's id, title and typeid, as setter-only strings; typeid is kept as text rather
 * than a number.
 */
package com.daldevan.anxindainew.domain;

public class NotificationData {
    private String id;
    private String title;
    private String typeid;

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypeid(String typeid) {
        this.typeid = typeid;
    }
}
