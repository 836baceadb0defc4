/*
 * Stand-in for the Umeng share SDK's sign-in (the SDK is not served by any registry). It shows no
 * screen. doOauthVerify hands the listener what the platform hands back once the user has signed
 * in on its own screen: open id (QQ, WeChat; WeChat also a union id) or uid (Weibo) and access
 * token. They come from a test's own call (signInAs), else from the settings qq.openid/qq.token,
 * weixin.openid/weixin.unionid/weixin.token and weibo.uid/weibo.token (system properties); with
 * none, the user is taken to have closed the platform's screen (onCancel). getPlatformInfo then
 * asks the platform's user API for the user's name, as the SDK does.
 */
package com.umeng.socialize;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

import unnamed.ShareMedia;

public class UMShareAPI {
    public static final int ACTION_AUTHORIZE = 0;
    public static final int ACTION_GET_PROFILE = 2;

    private static UMShareAPI instance;
    private static final Map<ShareMedia, Map<String, String>> signedInUsers = new EnumMap<ShareMedia, Map<String, String>>(ShareMedia.class);

    /** What each platform handed back at sign-in. */
    private final Map<ShareMedia, Map<String, String>> authorized = new EnumMap<ShareMedia, Map<String, String>>(ShareMedia.class);
    private final Handler main = new Handler(Looper.getMainLooper());

    public static synchronized UMShareAPI get(Context context) {
        if (instance == null) {
            instance = new UMShareAPI();
        }
        return instance;
    }

    /** A test's own call: what the platform hands back at the next sign-ins (null: nobody signs in). */
    public static void signInAs(ShareMedia platform, Map<String, String> values) {
        signedInUsers.put(platform, values);
    }

    public boolean isInstall(Activity activity, ShareMedia platform) {
        try {
            activity.getPackageManager().getPackageInfo(platform.appPackage(), 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    public void doOauthVerify(Activity activity, final ShareMedia platform, final UMAuthListener listener) {
        final Map<String, String> values = signedInUsers.containsKey(platform) ? signedInUsers.get(platform) : fromSettings(platform);
        main.post(new Runnable() {
            @Override
            public void run() {
                if (values == null) {
                    listener.onCancel(platform, ACTION_AUTHORIZE);
                    return;
                }
                authorized.put(platform, values);
                listener.onComplete(platform, ACTION_AUTHORIZE, new HashMap<String, String>(values));
            }
        });
    }

    private static Map<String, String> fromSettings(ShareMedia platform) {
        Map<String, String> m = new HashMap<String, String>();
        if (platform == ShareMedia.SINA) {
            m.put("uid", System.getProperty("weibo.uid"));
            m.put("access_token", System.getProperty("weibo.token"));
        } else if (platform == ShareMedia.WEIXIN) {
            m.put("openid", System.getProperty("weixin.openid"));
            m.put("unionid", System.getProperty("weixin.unionid"));
            m.put("access_token", System.getProperty("weixin.token"));
        } else {
            m.put("openid", System.getProperty("qq.openid"));
            m.put("access_token", System.getProperty("qq.token"));
        }
        return m.containsValue(null) ? null : m;
    }

    /** Fetches the signed-in user's profile from the platform's user API, off the main thread. */
    public void getPlatformInfo(Activity activity, final ShareMedia platform, final UMAuthListener listener) {
        final Map<String, String> auth = authorized.get(platform);
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, String> info = new HashMap<String, String>();
                Throwable error = null;
                try {
                    if (auth == null) {
                        throw new IllegalStateException("not authorized");
                    }
                    info.putAll(auth);
                    JSONObject user = new JSONObject(fetch(profileUrl(platform, auth)));
                    if (user.optInt("ret", 0) != 0 || user.has("errcode") || user.has("error_code")) {
                        throw new IllegalStateException(user.toString());
                    }
                    info.put("screen_name", platform == ShareMedia.SINA ? user.optString("screen_name") : user.optString("nickname"));
                    info.put("profile_image_url", platform == ShareMedia.SINA ? user.optString("profile_image_url")
                            : platform == ShareMedia.WEIXIN ? user.optString("headimgurl") : user.optString("figureurl_qq_2"));
                } catch (Exception e) {
                    error = e;
                }
                final Throwable failure = error;
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (failure != null) {
                            listener.onError(platform, ACTION_GET_PROFILE, failure);
                        } else {
                            listener.onComplete(platform, ACTION_GET_PROFILE, info);
                        }
                    }
                });
            }
        }).start();
    }

    private static String profileUrl(ShareMedia platform, Map<String, String> auth) throws Exception {
        String token = URLEncoder.encode(auth.get("access_token"), "UTF-8");
        if (platform == ShareMedia.SINA) {
            return "https://api.weibo.com/2/users/show.json?access_token=" + token + "&uid=" + URLEncoder.encode(auth.get("uid"), "UTF-8");
        }
        String openId = URLEncoder.encode(auth.get("openid"), "UTF-8");
        if (platform == ShareMedia.WEIXIN) {
            return "https://api.weixin.qq.com/sns/userinfo?access_token=" + token + "&openid=" + openId;
        }
        String[] keys = PlatformConfig.keys.get(ShareMedia.QQ);
        return "https://graph.qq.com/user/get_user_info?access_token=" + token + "&openid=" + openId
                + "&oauth_consumer_key=" + URLEncoder.encode(keys == null ? "" : keys[0], "UTF-8");
    }

    private static String fetch(String url) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = c.getResponseCode() < 400 ? c.getInputStream() : c.getErrorStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            c.disconnect();
        }
    }

    /** The platforms' screens report back through the activity result; this stand-in has no screen. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }
}
