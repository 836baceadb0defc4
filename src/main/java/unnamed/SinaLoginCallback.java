/*
 * Handles the server reply after a Sina Weibo login, using the same routing as the QQ callback.
 * Zero opens the linking screen with the Weibo uid, a positive id with a fixed password opens the
 * password-change screen, and any other positive id starts the login task. Any exception,
 * including a parse failure or a null token, is printed and the dialog is dismissed.
 */
package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

import java.net.URLEncoder;

public class SinaLoginCallback implements ApiRequest.SuccessCallback {
    /**
     * Fragment that parses the reply, keeps the password and starts the next activity or task.
     */
    final TabAcctountFragment fragment;
    /**
     * Progress dialog shown during the login; every path through onSuccess dismisses it.
     */
    private final ProgressDialog dialog;


    public SinaLoginCallback(TabAcctountFragment tabAcctountFragment, ProgressDialog progressDialog) {
        fragment = tabAcctountFragment;
        dialog = progressDialog;
    }

    @Override
    public void onSuccess(String body) {
        try {
            QQUserData qquser = fragment.parseQQUserInfo(body);
            int userid = Integer.parseInt(qquser.getUserid());
            TabAcctountFragment.setLoginPassword(fragment, qquser.getPwd());
            String userName = qquser.getUsername();
            if (userid == 0) {
                Intent intent = new Intent(TabAcctountFragment.getHostActivity(fragment),
                        GuanLianLoginActivity.class);
                intent.putExtra("intent_type", "SINA");
                // The uid comes from the fragment's stored Weibo access token; a null token throws
                // here and is caught below.
                intent.putExtra("uid", TabAcctountFragment.getWeiboAccessToken(fragment).getUid());
                TabAcctountFragment.startActivityFrom(fragment, intent);
            } else if (userid > 0) {
                if (qquser.getPwd().equals("1234567890")) {
                    Intent intent = new Intent(TabAcctountFragment.getHostActivity(fragment),
                            ModThirdLoginPwdActivity.class);
                    intent.putExtra("userid", qquser.getUserid());
                    intent.putExtra("username", qquser.getUsername());
                    TabAcctountFragment.startActivityFrom(fragment, intent);
                } else {
                    // The name and password are each encoded as UTF-8 before being added to the
                    // query string.
                    String LOGIN_URL = "https://www.p2p-lender.example/pub/mobilelogin.aspx?pl=2&name="
                            + URLEncoder.encode(userName, "UTF-8")
                            + "&pwd=" + URLEncoder.encode(TabAcctountFragment.getLoginPassword(fragment), "UTF-8");
                    fragment.new LoginTask().execute(new String[]{LOGIN_URL});
                    dialog.dismiss();
                }
            }
            dialog.dismiss();
        } catch (Exception e) {
            dialog.dismiss();
            e.printStackTrace();
        }

    }
}
