/*
 * Requests the logged-in user's authentication status from the mobile user-centre API and reports
 * the next onboarding step through a StatusCallback. fetchAuthStatus builds the request from
 * stored credentials, AttestationSuccessListener parses the reply with parseEntity, and
 * EmptyErrorListener drops failures. The callback therefore fires only on a successful, parseable
 * response.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.AttesOrderEntity;
import com.loopj.android.http.RequestParams;

public class AuthStatusFetcher {
    private Context context;
    private AppPreferences prefs;
    public static final String TYPE_PHONE = "TYPE_PHONE";
    public static final String TYPE_IDCARD = "TYPE_IDCARD";
    public static final String TYPE_BANK = "TYPE_BANK";
    public static final String TYPE_FIRST_CHARGED = "TYPE_FIRST_CHARGED";

    public interface StatusCallback {
        /**
         * bg, image and bg2 are drawable resource ids, and activity may be null when no step is
         * pending.
         */
        void onResult(String title, int bg, int image, int bg2, Class<?> activity);
    }

    public AuthStatusFetcher(Context context) {
        this.context = context;
        prefs = new AppPreferences(this.context);
    }

    public void fetchAuthStatus(final StatusCallback callback) {
        RequestParams params = new RequestParams();
        params.put("cmd", "GetUserAuthenticate");
        params.put("pl", "2");
        // Missing credentials are sent as empty strings rather than left out.
        params.put("uid", prefs.getString("userid", ""));
        params.put("pwd", prefs.getString("userpwd", ""));
        HttpClient2 httpClient = new HttpClient2("http://www.p2p-lender.example/ajax/mobile/UserCenterApi.ashx", context, params);
        // 请求参数含密码，不写入日志
        EmptyLog.logMessage("新手引导--http://www.p2p-lender.example/ajax/mobile/UserCenterApi.ashx");
        httpClient.sendRequest("", new AttestationSuccessListener(this, callback), new EmptyErrorListener(this));
    }

    protected AttesOrderEntity parseEntity(String json) {
        Gson gson = new Gson();
        return gson.fromJson(json, AttesOrderEntity.class);
    }
}
