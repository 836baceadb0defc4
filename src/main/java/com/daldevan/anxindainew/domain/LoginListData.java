/*
 * Pairs a user_name with a user_img string; both have a getter and a setter and are stored as
 * given, null included.
 */
package com.daldevan.anxindainew.domain;

public class LoginListData {
    private String user_img;
    private String user_name;

    public String getUser_img() {
        return user_img;
    }

    public void setUser_img(String user_img) {
        this.user_img = user_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}
