/*
 * Handles the server reply to a Weibo-based login. It parses the user record, stores the returned
 * password on the fragment, and chooses the next step from the user id and pass level. An id of 0
 * opens GuanLianLoginActivity with the Weibo uid. A positive id with pass level "-2" opens
 * ModThirdLoginPwdActivity, and any other positive id with a pass level starts the fragment's
 * LoginTask with a mobile login URL. The progress dialog is dismissed on every path, including
 * parse failures.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

import java.net.URLEncoder;

public class LoginResultHandler implements ApiRequest.SuccessCallback {
    final TabAcctountOrLoginFragmentNew fragment;
    private final ProgressDialog progressDialog;

    public LoginResultHandler(TabAcctountOrLoginFragmentNew fragment, ProgressDialog progressDialog) {
        this.fragment = fragment;
        this.progressDialog = progressDialog;
    }

    @Override
    public void onSuccess(String response) {
        try {
            QQUserData userData = this.fragment.parseQQUserInfo(response);
            // A non-numeric user id makes parseInt throw, so control jumps to the catch, which
            // only dismisses the dialog.
            int userId = Integer.parseInt(userData.getUserid());
            // Stored before branching so the LoginTask URL below can read it back through
            // getEncodedPassword.
            TabAcctountOrLoginFragmentNew.setEncodedPassword(this.fragment, userData.getPwd());
            String username = userData.getUsername();
            if (userId == 0) {
                // No linked account yet: let the user link the Weibo login to one
                Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), GuanLianLoginActivity.class);
                intent.putExtra("intent_type", "SINA");
                intent.putExtra("uid", TabAcctountOrLoginFragmentNew.getWeiboToken(this.fragment).getUid());
                TabAcctountOrLoginFragmentNew.startActivityFrom(this.fragment, intent);
            } else if (userId > 0 && userData.getPasslevel() != null) {
                if (userData.getPasslevel().equals("-2")) {
                    Intent intent2 = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.fragment), ModThirdLoginPwdActivity.class);
                    intent2.putExtra("userid", userData.getUserid());
                    intent2.putExtra("username", userData.getUsername());
                    intent2.putExtra("olduserpwd", userData.getPwd());
                    TabAcctountOrLoginFragmentNew.startActivityFrom(this.fragment, intent2);
                } else {
                    // Name and password are both URL-encoded as UTF-8, so a name such as "a b" is
                    // sent as "a+b".
                    String weiboLoginUrl = "https://www.lending-platform.example/pub/mobilelogin.aspx?pl=2&name=" + URLEncoder.encode(username, "UTF-8") + "&pwd=" + URLEncoder.encode(TabAcctountOrLoginFragmentNew.getEncodedPassword(this.fragment), "UTF-8");
                    this.fragment.new LoginTask().execute(new String[]{weiboLoginUrl});
                    this.progressDialog.dismiss();
                }
            }
            // Runs after every branch that doesn't throw, so the dialog closes even when an
            // activity was started.
            this.progressDialog.dismiss();
        } catch (Exception e) {
            this.progressDialog.dismiss();
            e.printStackTrace();
        }
    }
}
