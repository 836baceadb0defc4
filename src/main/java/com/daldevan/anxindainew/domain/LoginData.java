/*
 * Login reply with result, userid and leftcounts, all strings with getters and setters. leftcounts
 * is text, so using it as a number means parsing it and handling null first.
 */
package com.daldevan.anxindainew.domain;

public class LoginData {
    private String leftcounts;
    private String result;
    private String userid;

    public String getLeftcounts() {
        return leftcounts;
    }

    public void setLeftcounts(String leftcounts) {
        this.leftcounts = leftcounts;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }
}
