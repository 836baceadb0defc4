/*
 * Forum user profile kept as plain strings: uid, username, nickname, avatar, posts, gold,
 * goldgroup and isadmin. isadmin is text rather than a boolean, so any test on it is a string
 * comparison made by the caller. The class has setters only and no logic.
 */
package com.daldevan.anxindainew.domain;

public class BbsUserInfo {
    private String avatar;
    private String gold;
    private String goldgroup;
    private String isadmin;
    private String nickname;
    private String posts;
    private String uid;
    private String username;

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setGold(String gold) {
        this.gold = gold;
    }

    public void setGoldgroup(String goldgroup) {
        this.goldgroup = goldgroup;
    }

    public void setIsadmin(String isadmin) {
        this.isadmin = isadmin;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPosts(String posts) {
        this.posts = posts;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setUsername(String username) {
        this.username = username;
    }
}
