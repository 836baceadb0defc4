/*
 * Groups two user text fields with a list of SpringListChildEntity items. Both classes implement
 * Serializable, so serializing this object also serializes every child in child_list.
 */
package com.daldevan.anxindainew.entity;

import java.io.Serializable;
import java.util.List;

public class SpringListEntity implements Serializable {

    /**
     * Fixed version id, so a change to it breaks reading of previously serialized instances.
     */
    private static final long serialVersionUID = 1L;

    private String text_username;
    private String uid;
    /**
     * Null until set. The setter stores the caller's list reference, so later changes to that list
     * show through getChild_list.
     */
    private List<SpringListChildEntity> child_list;

    public String getText_username() {
        return text_username;
    }

    public void setText_username(String text_username) {
        this.text_username = text_username;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<SpringListChildEntity> getChild_list() {
        return child_list;
    }

    public void setChild_list(List<SpringListChildEntity> child_list) {
        this.child_list = child_list;
    }
}
