/*
 * Read-only holder for a reply notice. No field is assigned in this class, so each getter returns
 * null unless the fields are filled from outside it.
 */
package com.daldevan.anxindainew.domain;

public class BBsReplyData {
    private String avatar;
    private String nid;
    private String postTitle;
    private String postUName;
    private String time;
    private String type;

    public String getAvatar() {
        return avatar;
    }

    public String getNid() {
        return nid;
    }

    public String getPostTitle() {
        return postTitle;
    }

    public String getPostUName() {
        return postUName;
    }

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }
}
