/*
 * Stand-in for the Sina Weibo SDK's sign-in (the SDK is not served by any registry). It shows no
 * screen: authorize hands the listener what Weibo hands back once the user has signed in on its
 * own screen, the uid and access token of that user. They come from a test's own call
 * (signInAs), else from the settings weibo.uid and weibo.token (system properties); with neither,
 * the user is taken to have closed Weibo's screen (onCancel).
 */
package com.sina.weibo.sdk.auth.sso;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.sina.weibo.sdk.auth.WeiboAuth;
import com.sina.weibo.sdk.auth.WeiboAuthListener;

public class SsoHandler {
    private static String uid;
    private static String accessToken;

    /**
     * The activity and the WeiboAuth are dropped, so the app key, redirect link and scope never
     * reach a sign-in, whereas the Weibo SDK signs the user in for that app with that scope.
     */
    public SsoHandler(Activity activity, WeiboAuth auth) {
    }

    /** A test's own call: the Weibo user who signs in on Weibo's screen from now on (null: nobody). */
    public static void signInAs(String uid, String accessToken) {
        SsoHandler.uid = uid;
        SsoHandler.accessToken = accessToken;
    }

    public void authorize(final WeiboAuthListener listener) {
        final String id = uid != null ? uid : System.getProperty("weibo.uid");
        final String tk = uid != null ? accessToken : System.getProperty("weibo.token");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || tk == null) {
                    listener.onCancel();
                    return;
                }
                Bundle values = new Bundle();
                values.putString("uid", id);
                values.putString("access_token", tk);
                values.putString("expires_in", "157679999");
                listener.onComplete(values);
            }
        });
    }

    /** Weibo's screen reports back through the activity result; this stand-in has no screen. */
    public void authorizeCallBack(int requestCode, int resultCode, Intent data) {
    }
}
