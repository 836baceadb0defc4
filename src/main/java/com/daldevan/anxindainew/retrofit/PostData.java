/*
 * Bundles the app keys, safe code, a PostBody, the token and the password. All six are set once in
 * the constructor, and the class has no setters or getters that change or expose them.
 */
package com.daldevan.anxindainew.retrofit;

/**
 * What a forum request posts as JSON: the app's keys, the request body, and the user (token = user
 * id) with the password MD5.
 */
public class PostData
{
    private String appId;

    private String appSecret;

    private String safeCode;

    private PostBody body;

    private String token;

    private String password;

    public PostData(String appId, String appSecret, String safeCode, PostBody body, String token, String password) {
        this.appId = appId;
        this.appSecret = appSecret;
        this.safeCode = safeCode;
        this.body = body;
        this.token = token;
        this.password = password;
    }
}
