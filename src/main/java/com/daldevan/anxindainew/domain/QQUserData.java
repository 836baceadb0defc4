/*
 * Account fields userid, username, pwd and passlevel, each a string with a getter and a setter.
 * pwd is held as a plain String exactly as set, and passlevel is text too, so any comparison on it
 * is a string comparison.
 */
package com.daldevan.anxindainew.domain;

public class QQUserData {
    private String passlevel;
    private String pwd;
    private String userid;
    private String username;

    public String getPasslevel() {
        return passlevel;
    }

    public void setPasslevel(String passlevel) {
        this.passlevel = passlevel;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
