/*
 * Read-only holder of the strings qt, ct, at, um, rc and tid. There are no setters, so every
 * getter returns null unless the fields are filled from outside this class.
 */
package com.daldevan.anxindainew.domain;

public class WenDaData {
    private String qt;
    private String ct;
    private String at;
    private String um;
    private String rc;
    private String tid;

    public String getQt() {
        return qt;
    }

    public String getCt() {
        return ct;
    }

    public String getAt() {
        return at;
    }

    public String getUm() {
        return um;
    }

    public String getRc() {
        return rc;
    }

    public String getTid() {
        return tid;
    }
}
