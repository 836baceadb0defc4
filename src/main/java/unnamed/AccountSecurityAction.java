/*
 * Confirm handler for the dialog that CommentSubmitCallback shows when a reply is refused for lack
 * of permission. It opens AccountSecurityActivity with the stored real name, ID card and phone
 * values as extras, then plays the custom enter and exit transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.R;

class AccountSecurityAction implements CustomAlertDialog.ConfirmCallback {

    final CommentSubmitCallback owner;

    AccountSecurityAction(CommentSubmitCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(owner.activity,
                AccountSecurityActivity.class);
        // Each value is read with a null default, so a key that was never saved puts a null extra
        // into the intent.
        AppPreferences settings = new AppPreferences(
                owner.activity);
        intent.putExtra("realname",
                settings.getString("realname",
                        null));
        intent.putExtra("idcard",
                settings.getString("idcard",
                        null));
        intent.putExtra("telphone",
                settings.getString("telphone",
                        null));
        owner.activity.startActivity(intent);
        owner.activity.overridePendingTransition(
                R.layout.main_in,
                R.layout.main_out);
    }
}
