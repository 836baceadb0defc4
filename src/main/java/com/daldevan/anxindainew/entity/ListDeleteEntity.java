/*
 * Pairs an id with a delete mark that callers set; delete starts false and the id starts null.
 */
package com.daldevan.anxindainew.entity;

public class ListDeleteEntity {
    private boolean delete;
    private String id;

    public boolean isDelete() {
        return delete;
    }

    public void setDelete(boolean delete) {
        this.delete = delete;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
