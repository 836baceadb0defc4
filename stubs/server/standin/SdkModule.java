/*
 * Stand-in lending server (see LenderServer): the sign-in platforms' user APIs that the app and the
 * sign-in stand-ins call (graph.qq.com, api.weixin.qq.com, api.weibo.com, mapped to this machine by
 * stubs/hosts). Each answers the profile of the user whose access token it is given; start-up
 * users in data/sdk.json.
 */
package standin;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class SdkModule implements LenderServer.Module {
    /** Signed-in platform users by platform ("qq", "weixin", "weibo") and open id or uid. */
    private final Map<String, JsonObject> users = new ConcurrentHashMap<>();

    @Override
    public void register(LenderServer s) {
        JsonObject seed = Store.seed("sdk").getAsJsonObject();
        for (String platform : new String[] {"qq", "weixin", "weibo"}) {
            for (JsonElement e : seed.getAsJsonArray(platform)) {
                JsonObject u = e.getAsJsonObject();
                String id = u.has("uid") ? u.get("uid").getAsString() : u.get("openid").getAsString();
                users.put(platform + ":" + id, u);
            }
        }
        // QQ: the app's own call (user/get_info, nickname under data.name) and the share SDK's (get_user_info).
        s.path("/user/get_info", r -> {
            JsonObject u = user("qq", r.p("openid"), r.p("access_token"));
            if (u == null) {
                return LenderServer.obj("ret", 100016, "msg", "access token check failed");
            }
            String name = u.get("nickname").getAsString();
            return LenderServer.obj("ret", 0, "msg", "ok", "data", LenderServer.obj("name", name, "nick", name,
                    "openid", r.p("openid")));
        });
        // Answers only the nickname and an empty figureurl_qq_2; QQ's real get_user_info also
        // gives gender and the other avatar URLs.
        s.path("/user/get_user_info", r -> {
            JsonObject u = user("qq", r.p("openid"), r.p("access_token"));
            if (u == null) {
                return LenderServer.obj("ret", 100016, "msg", "access token check failed");
            }
            return LenderServer.obj("ret", 0, "msg", "", "nickname", u.get("nickname").getAsString(),
                    "figureurl_qq_2", "");
        });
        // WeChat's real sns/userinfo also gives sex, province, city, country and privilege, and a
        // real headimgurl.
        s.path("/sns/userinfo", r -> {
            JsonObject u = user("weixin", r.p("openid"), r.p("access_token"));
            if (u == null) {
                return LenderServer.obj("errcode", 40001, "errmsg", "invalid credential");
            }
            return LenderServer.obj("openid", r.p("openid"), "unionid", u.get("unionid").getAsString(),
                    "nickname", u.get("nickname").getAsString(), "headimgurl", "");
        });
        // Weibo's real users/show.json gives many more profile fields and a real
        // profile_image_url.
        s.path("/2/users/show.json", r -> {
            JsonObject u = user("weibo", r.p("uid"), r.p("access_token"));
            if (u == null) {
                return LenderServer.obj("error_code", 21332, "error", "invalid_access_token");
            }
            return LenderServer.obj("id", Long.parseLong(r.p("uid")), "screen_name", u.get("screen_name").getAsString(),
                    "profile_image_url", "");
        });
    }

    /** The user with this id, if the token is theirs. */
    private JsonObject user(String platform, String id, String token) {
        JsonObject u = id == null ? null : users.get(platform + ":" + id);
        return u != null && u.get("token").getAsString().equals(token) ? u : null;
    }
}
