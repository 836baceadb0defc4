/*
 * Each user-center request for notification settings is built with the stored user id and password
 * and sent through ApiRequest, and parse turns the answer JSON into TongZhiSheZhiEntity with Gson.
 * loadSettings and requestSettings, saveSetting and updateSetting, and parse and parseSettings
 * each lead to the same call.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.loopj.android.http.RequestParams;
import com.daldevan.anxindainew.entity.TongZhiSheZhiEntity;

/**
 * Loads and saves the user's notification settings (通知设置). Each kind of notice has an id and
 * three channels: system message, email and SMS. A change sends the kind's id, the channel's bit
 * (1 system, 2 email, 4 SMS) and 1 to turn it on or 0 to turn it off.
 */
public class JkdtSettingsManager {

    private final Context context;

    public JkdtSettingsManager(Context context) {
        this.context = context;
    }

    private RequestParams userParams(String cmd) {
        // The preferences are read anew on every request rather than kept in a field.
        AppPreferences preferences = new AppPreferences(context);
        RequestParams params = new RequestParams();
        params.put("cmd", cmd);
        params.put("pl", "2");
        params.put("uid", preferences.getString("userid", ""));
        params.put("pwd", preferences.getString("userpwd", ""));
        return params;
    }

    public void loadSettings(ApiRequest.SuccessCallback callback, ApiRequest.FailureCallback failure) {
        new ApiRequest(ApiUrls.USER_CENTER_API_URL, context, userParams("GetNoticeSettings")).execute(callback, failure);
    }

    public void requestSettings(ApiRequest.SuccessCallback callback, ApiRequest.FailureCallback failure) {
        loadSettings(callback, failure);
    }

    /**
     * Example: turning SMS on for notice 5 sends id 5, type 4 and value 1. No failure callback is
     * given for a save.
     */
    public void saveSetting(ApiRequest.SuccessCallback callback, int id, int channel, int value) {
        RequestParams params = userParams("SetNoticeSetting");
        params.put("id", String.valueOf(id));
        params.put("type", String.valueOf(channel));
        params.put("value", String.valueOf(value));
        new ApiRequest(ApiUrls.USER_CENTER_API_URL, context, params).execute(callback, null);
    }

    public void updateSetting(ApiRequest.SuccessCallback callback, int id, int channel, int value) {
        saveSetting(callback, id, channel, value);
    }

    public TongZhiSheZhiEntity parse(String json) {
        // A new Gson is made on each call; malformed JSON makes fromJson throw
        // JsonSyntaxException.
        return new Gson().fromJson(json, TongZhiSheZhiEntity.class);
    }

    public TongZhiSheZhiEntity parseSettings(String json) {
        return parse(json);
    }
}
