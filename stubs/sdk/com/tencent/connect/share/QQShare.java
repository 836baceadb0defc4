/*
 * Stand-in for the QQ open SDK's share to a QQ chat (the SDK is not served by any registry). It
 * shows no screen: it hands the listener the result QQ gives once the user has sent the content,
 * or the SDK's error when the content lacks its target link.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

import org.json.JSONObject;

public class QQShare {
    public static final String SHARE_TO_QQ_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QQ_TYPE_DEFAULT = 1;
    public static final String SHARE_TO_QQ_TITLE = "title";
    public static final String SHARE_TO_QQ_SUMMARY = "summary";
    public static final String SHARE_TO_QQ_TARGET_URL = "targetUrl";
    public static final String SHARE_TO_QQ_IMAGE_URL = "imageUrl";
    public static final String SHARE_TO_QQ_APP_NAME = "appName";
    public static final String SHARE_TO_QQ_EXT_INT = "cflag";

    final QQToken token;

    public QQShare(Context context, QQToken token) {
        this.token = token;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        deliver(params, listener);
    }

    /** Hands the result over on the main thread, as QQ's screen does when it closes. */
    static void deliver(final Bundle params, final IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (TextUtils.isEmpty(params.getString(SHARE_TO_QQ_TARGET_URL))) {
                    listener.onError(new UiError(-6, "传入参数有误!", "targetUrl is empty"));
                } else {
                    listener.onComplete(new JSONObject());
                }
            }
        });
    }
}
