/*
 * Requests the login prompt configuration (the "Configure" API's "GetLoginPrompt" method) with the
 * tag "login" as soon as it is constructed. onLoginPromptLoaded parses the reply into
 * LoginPromptEntity and reads its data, and onLoadFailed shows a load-failure toast.
 */
package unnamed;

import android.app.Activity;
import android.view.Gravity;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.LoginPromptEntity;
import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

public class LoginPromptLoader {
    private Activity activity;

    /**
     * The activity must be a BaseSwipeBackActivity, or the cast in requestLoginPrompt throws
     * during construction.
     */
    public LoginPromptLoader(Activity activity) {
        this.activity = activity;
        requestLoginPrompt();
    }

    private void requestLoginPrompt() {
        ((BaseSwipeBackActivity) activity).getDataFromWeb(null, "login", "Configure", "GetLoginPrompt", false);
    }

    public void onLoginPromptLoaded(String responseBody, String type) {
        LoginPromptEntity loginPromptEntity = new Gson().fromJson(responseBody, LoginPromptEntity.class);
        if (loginPromptEntity != null) {
            loginPromptEntity.getData();
        }
    }

    public void onLoadFailed(String extra) {
        new ExclamationToast(activity, Gravity.TOP, false, "加载数据失败").showShort();
    }
}
