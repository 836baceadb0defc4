/*
 * Plain holder of six string values, each with its own getter and setter; nothing is checked or
 * converted on the way in or out.
 */
package com.daldevan.anxindainew.domain;

/**
 * No parsing, trimming or defaulting happens here, so a caller gets back exactly the string it
 * set, and null for any field never set.
 */
public class jiangjinData {
    private String tc;
    private String pc;
    private String am;
    private String at;
    private String dec;
    private String bl;

    public String getPc() {
        return pc;
    }

    public void setPc(String pc) {
        this.pc = pc;
    }

    public String getTc() {
        return tc;
    }

    public void setTc(String tc) {
        this.tc = tc;
    }

    public String getAt() {
        return at;
    }

    public void setAt(String at) {
        this.at = at;
    }

    public String getDec() {
        return dec;
    }

    public void setDec(String dec) {
        this.dec = dec;
    }

    public String getAm() {
        return am;
    }

    public void setAm(String am) {
        this.am = am;
    }

    public String getBl() {
        return bl;
    }

    public void setBl(String bl) {
        this.bl = bl;
    }
}
