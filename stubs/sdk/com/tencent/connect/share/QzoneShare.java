/*
 * Stand-in for the QQ open SDK's share to Qzone (the SDK is not served by any registry). Like
 * QQShare it shows no screen and hands the listener the result of the share.
 */
package com.tencent.connect.share;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;

public class QzoneShare extends QQShare {
    public static final String SHARE_TO_QZONE_KEY_TYPE = "req_type";
    public static final int SHARE_TO_QZONE_TYPE_IMAGE_TEXT = 1;

    public QzoneShare(Context context, QQToken token) {
        super(context, token);
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        deliver(params, listener);
    }
}
