/*
 * Stand-in for the Umeng share SDK's share (the SDK is not served by any registry). It shows no
 * screen: share hands the callback the result the platform gives once the user has sent the
 * content (onResult), on the main thread.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import unnamed.ShareImage;
import unnamed.ShareMedia;

public class ShareAction {
    private ShareMedia platform;
    private UMShareListener callback;
    private String text;
    private String title;
    private ShareImage media;
    private String targetUrl;

    public ShareAction(Activity activity) {
    }

    public ShareAction setPlatform(ShareMedia platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener callback) {
        this.callback = callback;
        return this;
    }

    public ShareAction withText(String text) {
        this.text = text;
        return this;
    }

    public ShareAction withTitle(String title) {
        this.title = title;
        return this;
    }

    public ShareAction withMedia(ShareImage media) {
        this.media = media;
        return this;
    }

    public ShareAction withTargetUrl(String targetUrl) {
        this.targetUrl = targetUrl;
        return this;
    }

    /**
     * share never reads the text, title, image or link set above and does nothing without a
     * callback, whereas Umeng's share sends that content to the chosen platform.
     */
    public void share() {
        if (callback == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onResult(platform);
            }
        });
    }
}
