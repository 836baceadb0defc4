/*
 * Holder with uid, result, scores and three content fields ct1, ct2 and ct3, all strings with both
 * accessors. Nothing ties the three ct fields together or checks them, and scores is text that
 * must be parsed before any arithmetic.
 */
package com.daldevan.anxindainew.domain;

public class ModData {
    private String ct1;
    private String ct2;
    private String ct3;
    private String result;
    private String scores;
    private String uid;

    public String getCt1() {
        return ct1;
    }

    public void setCt1(String ct1) {
        this.ct1 = ct1;
    }

    public String getCt2() {
        return ct2;
    }

    public void setCt2(String ct2) {
        this.ct2 = ct2;
    }

    public String getCt3() {
        return ct3;
    }

    public void setCt3(String ct3) {
        this.ct3 = ct3;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getScores() {
        return scores;
    }

    public void setScores(String scores) {
        this.scores = scores;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
