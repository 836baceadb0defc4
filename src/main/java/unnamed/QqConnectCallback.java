/*
 * Mirrors the Weibo login handling for a QQ login, reaching the fragment and progress dialog
 * through the handler held by callback. It parses the reply, stores the returned password on the
 * fragment, and branches on user id and pass level. An id of 0 opens GuanLianLoginActivity tagged
 * "QQ" with an openid extra. Pass level "-2" opens ModThirdLoginPwdActivity, and other positive
 * ids with a pass level run LoginTask. Exceptions are printed and the dialog is dismissed.
 */
package unnamed;

import android.content.Intent;

import java.net.URLEncoder;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountOrLoginFragmentNew;

class QqConnectCallback implements ApiRequest.SuccessCallback {
    /**
     * Only used to reach the shared fragment and progress dialog via its handler field.
     */
    final QqNameCallback callback;

    QqConnectCallback(QqNameCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onSuccess(String response) {
        try {
            QQUserData userData = this.callback.handler.fragment.parseQQUserInfo(response);
            int userId = Integer.parseInt(userData.getUserid());
            TabAcctountOrLoginFragmentNew.setEncodedPassword(this.callback.handler.fragment, userData.getPwd());
            String qqName = userData.getUsername();
            if (userId == 0) {
                // No linked account yet: let the user link the QQ login to one
                Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.callback.handler.fragment), GuanLianLoginActivity.class);
                intent.putExtra("intent_type", "QQ");
                // The openid value comes from the fragment's getWeiboUid, not from the parsed QQ
                // reply.
                intent.putExtra("openid", TabAcctountOrLoginFragmentNew.getWeiboUid(this.callback.handler.fragment));
                TabAcctountOrLoginFragmentNew.startActivityFrom(this.callback.handler.fragment, intent);
            } else if (userId > 0 && userData.getPasslevel() != null) {
                if (userData.getPasslevel().equals("-2")) {
                    Intent intent = new Intent(TabAcctountOrLoginFragmentNew.getHostActivity(this.callback.handler.fragment), ModThirdLoginPwdActivity.class);
                    intent.putExtra("userid", userData.getUserid());
                    intent.putExtra("username", userData.getUsername());
                    // Hands the current password from the reply to the next screen as the old
                    // value.
                    intent.putExtra("olduserpwd", userData.getPwd());
                    TabAcctountOrLoginFragmentNew.startActivityFrom(this.callback.handler.fragment, intent);
                } else {
                    // Reads back the password just stored by setEncodedPassword and encodes both
                    // query parameters as UTF-8.
                    String qqLoginUrl = "https://www.lending-platform.example/pub/mobilelogin.aspx?pl=2&name=" + URLEncoder.encode(qqName, "UTF-8") + "&pwd=" + URLEncoder.encode(TabAcctountOrLoginFragmentNew.getEncodedPassword(this.callback.handler.fragment), "UTF-8");
                    this.callback.handler.fragment.new LoginTask().execute(new String[]{qqLoginUrl});
                    this.callback.handler.progressDialog.dismiss();
                }
            }
            // Reached after every branch that doesn't throw, so the dialog closes in each case.
            this.callback.handler.progressDialog.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
            this.callback.handler.progressDialog.dismiss();
        }
    }
}
