package unnamed;

import android.app.ProgressDialog;
import android.content.Intent;

import com.daldevan.anxindainew.GuanLianLoginActivity;
import com.daldevan.anxindainew.ModThirdLoginPwdActivity;
import com.daldevan.anxindainew.domain.QQUserData;
import com.daldevan.anxindainew.ui.fragment.TabAcctountFragment;

public class SinaLoginCallback implements ApiRequest.SuccessCallback {
    final TabAcctountFragment fragment;
    private final ProgressDialog dialog;


    public SinaLoginCallback(TabAcctountFragment tabAcctountFragment, ProgressDialog pb) {
        fragment = tabAcctountFragment;
        dialog = pb;
    }

    @Override
    public void onSuccess(String body) {
        try {
            QQUserData qquser = fragment.parseQQUserInfo(body);
            int userid = Integer.parseInt(qquser.getUserid());
            TabAcctountFragment.setLoginPassword(fragment, qquser.getPwd());
            String userName = qquser.getUsername();
            if (userid == 0) {
                Intent i1 = new Intent(TabAcctountFragment.getHostActivity(fragment),
                        GuanLianLoginActivity.class);
                i1.putExtra("intent_type", "SINA");
                i1.putExtra("uid", TabAcctountFragment.getWeiboAccessToken(fragment).getUid());
                TabAcctountFragment.startActivityFrom(fragment, i1);
            } else if (userid > 0) {
                if (qquser.getPwd().equals("1234567890")) {
                    Intent i3 = new Intent(TabAcctountFragment.getHostActivity(fragment),
                            ModThirdLoginPwdActivity.class);
                    i3.putExtra("userid", qquser.getUserid());
                    i3.putExtra("username", qquser.getUsername());
                    TabAcctountFragment.startActivityFrom(fragment, i3);
                } else {
                    String LOGIN_URL = "http://www.p2p-lender.example/pub/mobilelogin.aspx?pl=2&name="
                            + userName
                            + "&pwd=" + TabAcctountFragment.getLoginPassword(fragment);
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
