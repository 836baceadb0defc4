/*
 * Success callback for the account refresh request. It stops the pull-to-refresh spinner and
 * loading view, then either logs out or parses the reply into user data and shows it.
 */
package unnamed;

import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

public class RefreshCallback implements ApiRequest.SuccessCallback {
    final TabAcctountOrLoginFragmentNew fragment;

    public RefreshCallback(TabAcctountOrLoginFragmentNew fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String response) {
        // The indicators are cleared first so they stop even when the reply triggers logout or
        // fails to parse.
        TabAcctountOrLoginFragmentNew.getRefreshLayout(this.fragment).setRefreshing(false);
        TabAcctountOrLoginFragmentNew.hideLoadingFrom(this.fragment);
        try {
            // Replies containing "login failed" or "account locked" end the session and skip
            // parsing. If contains throws, the error is printed and parsing still runs.
            if (response.contains("登录失败") || response.contains("账户已锁定")) {
                TabAcctountOrLoginFragmentNew.callLogout(this.fragment);
                return;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            TabAcctountOrLoginFragmentNew.setUsersData(this.fragment, this.fragment.parseUserInfo(response));
            // A null parse result leaves the current display unchanged.
            if (TabAcctountOrLoginFragmentNew.getUsersData(this.fragment) != null) {
                TabAcctountOrLoginFragmentNew.showUserData(this.fragment,
                        TabAcctountOrLoginFragmentNew.getUsersData(this.fragment));
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }
    }
}
