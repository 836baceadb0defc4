/*
 * Holds four text values that callers fill through setters; only cy and ct have getters.
 */
package com.daldevan.anxindainew.entity;

public class BBsTNumEntity {
    private String fid;
    private String name;
    private String cy;
    private String ct;

    public void setFid(String fid) {
        this.fid = fid;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCy(String cy) {
        this.cy = cy;
    }

    public void setCt(String ct) {
        this.ct = ct;
    }

    public String getCy() {
        return cy;
    }

    public String getCt() {
        return ct;
    }
}
