/*
 * Handles the server reply after a QQ login. It parses the reply into a user record, stores the
 * returned password on the fragment, and picks the next step from the numeric user id. Zero opens
 * the linking screen, a positive id with a fixed password opens the password-change screen, and
 * any other positive id starts the login task. The fragment and its loading dialog are reached
 * through nameCallback.handler.
 */
package unnamed;

import android.content.Intent;

import java.net.URLEncoder;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

class QQLoginCallback implements ApiRequest.SuccessCallback {
    /**
     * Only link to the fragment and its loading dialog, so the whole handler chain must be set
     * before onSuccess runs.
     */
    final QQNameCallback nameCallback;

    QQLoginCallback(QQNameCallback qqNameCallback) {
        nameCallback = qqNameCallback;
    }

    @Override
    public void onSuccess(String body) {
        try {
            QQUserData qquser = nameCallback.handler.fragment.parseQQUserInfo(body);
            // parseInt throws on a null or non-numeric id, and the catch below still dismisses the
            // dialog.
            int userid = Integer.parseInt(qquser.getUserid());
            // Stored first so that getLoginPassword, read back when the URL is built, returns this
            // reply's password.
            TabAcctountFragment.setLoginPassword(nameCallback.handler.fragment, qquser.getPwd());
            String userName = qquser.getUsername();
            // Negative ids match neither branch and only reach the dismissal after the if.
            if (userid == 0) {
                Intent intent = new Intent(TabAcctountFragment.getHostActivity(nameCallback.handler.fragment),
                        GuanLianLoginActivity.class);

                intent.putExtra("intent_type", "QQ");
                // The openid comes from the third-party login info the fragment kept, not from the
                // parsed reply.
                intent.putExtra("openid", TabAcctountFragment.getThirdPartyLoginInfo(nameCallback.handler.fragment));

                TabAcctountFragment.startActivityFrom(nameCallback.handler.fragment, intent);

            } else if (userid > 0) {
                if (qquser.getPwd().equals("1234567890")) {
                    Intent intent = new Intent(TabAcctountFragment.getHostActivity(nameCallback.handler.fragment),
                            ModThirdLoginPwdActivity.class);
                    intent.putExtra("userid", qquser.getUserid());
                    intent.putExtra("username", qquser.getUsername());
                    TabAcctountFragment.startActivityFrom(nameCallback.handler.fragment, intent);
                } else {
                    // Both values are URL-encoded as UTF-8, so a space becomes + and an & or = in
                    // the password cannot split the query.
                    String LOGIN_URL = "https://www.p2p-lender.example/pub/mobilelogin.aspx?pl=2&name="
                            + URLEncoder.encode(userName, "UTF-8") + "&pwd="
                            + URLEncoder.encode(TabAcctountFragment.getLoginPassword(nameCallback.handler.fragment), "UTF-8");
                    nameCallback.handler.fragment.new LoginTask().execute(new String[]{LOGIN_URL});
                    nameCallback.handler.loadingDialog.dismiss();
                }
            }

            nameCallback.handler.loadingDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            nameCallback.handler.loadingDialog.dismiss();
        }
    }
}
