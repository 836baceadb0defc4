/*
 * Stand-in for the QQ open SDK's entry point (the SDK is not served by any registry). It shows no
 * screen: login hands the listener what the SDK hands back once the user has signed in on QQ's own
 * screen, the open id and access token of that user. They come from a test's own call
 * (signInAs), else from the settings qq.openid and qq.token (system properties); with neither, the
 * user is taken to have closed QQ's screen (onCancel).
 */
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;

import com.tencent.connect.auth.QQToken;

import org.json.JSONException;
import org.json.JSONObject;

public class Tencent {
    private static String openId;
    private static String accessToken;

    private final QQToken token = new QQToken();

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** A test's own call: the QQ user who signs in on QQ's screen from now on (null: nobody). */
    public static void signInAs(String openId, String accessToken) {
        Tencent.openId = openId;
        Tencent.accessToken = accessToken;
    }

    public boolean isSessionValid() {
        return token.isSessionValid();
    }

    public QQToken getQQToken() {
        return token;
    }

    /**
     * The activity and scope are ignored, and createInstance kept no app id, whereas the QQ SDK
     * signs the user in for that app id with the scope asked for.
     */
    public int login(Activity activity, String scope, IUiListener listener) {
        return login(listener);
    }

    public int login(Fragment fragment, String scope, IUiListener listener) {
        return login(listener);
    }

    private int login(final IUiListener listener) {
        final String id = openId != null ? openId : System.getProperty("qq.openid");
        final String tk = openId != null ? accessToken : System.getProperty("qq.token");
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (id == null || tk == null) {
                    listener.onCancel();
                    return;
                }
                token.set(id, tk);
                JSONObject result = new JSONObject();
                try {
                    result.put("ret", 0);
                    result.put("openid", id);
                    result.put("access_token", tk);
                    result.put("expires_in", "7776000");
                } catch (JSONException e) {
                    listener.onError(new UiError(-1, e.getMessage(), e.toString()));
                    return;
                }
                listener.onComplete(result);
            }
        });
        return 0;
    }

    public void logout(Context context) {
        token.set(null, null);
    }

    /** QQ's screen reports back through the activity result; this stand-in has no screen. */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
