/*
 * Confirm callback for the account-verification prompt: it opens the account security screen
 * prefilled with the stored real name, ID card and phone number, using the activity's enter and
 * exit transitions.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.R;

class VerifyAccountPromptConfirm implements CustomAlertDialog.ConfirmCallback {
    final PlateReplySubmitCallback owner;

    VerifyAccountPromptConfirm(PlateReplySubmitCallback outer) {
        this.owner = outer;
    }

    @Override
    public void onConfirm() { //跳转到账号设置页面
        Intent intent = new Intent();
        intent.setClass(owner.activity.context, AccountSecurityActivity.class);
        // Each value is read with a null default, so an unset field is passed as a null extra.
        AppPreferences preferences = new AppPreferences(owner.activity.context);
        String realname = preferences.getString("realname", null);
        String idcard = preferences.getString("idcard", null);
        String telphone = preferences.getString("telphone", null);
        intent.putExtra("realname", realname);
        intent.putExtra("idcard", idcard);
        intent.putExtra("telphone", telphone);
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
