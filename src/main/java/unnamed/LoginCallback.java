/*
 * Handles TabAcctountFragment's user-info reply. It hides the loading indicator and logs out when
 * the reply reports failure. Otherwise it parses the body into user info and displays it when
 * parsing yields a result.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

public class LoginCallback implements ApiRequest.SuccessCallback {
    final TabAcctountFragment fragment;

    public LoginCallback(TabAcctountFragment fragOnstance) {
        fragment = fragOnstance;
    }

    @Override
    public void onSuccess(String body) {
        TabAcctountFragment.hideLoading(fragment);
        try {
            // The body is split on the full-width comma. If the first segment equals the
            // login-failure text, the callback logs out and stops here.
            if (body.split("，")[0].equals("登陆失败")) {
                TabAcctountFragment.logout(fragment);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            TabAcctountFragment.setUserInfo(fragment, fragment.parseUserInfo(body));
            if (TabAcctountFragment.getUserInfo(fragment) != null) {
                TabAcctountFragment.showUserInfo(fragment, TabAcctountFragment.getUserInfo(fragment));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
