/*
 * Confirm handler for the prompt that PostReplyCallback shows when a reply is refused for lack of
 * permission. It opens AccountSecurityActivity and passes along the identity fields saved in
 * preferences.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.R;

class AccountSecurityDialogListener implements CustomAlertDialog.ConfirmCallback {

    final PostReplyCallback owner;

    AccountSecurityDialogListener(PostReplyCallback callback) {
        owner = callback;
    }

    @Override
    public void onConfirm() {
        Intent lIntent = new Intent();
        lIntent.setClass(owner.activity, AccountSecurityActivity.class);
        AppPreferences lPrefs = new AppPreferences(owner.activity);
        // The real name, ID card and phone values are copied into the intent under the same keys
        // they use in AppPreferences.
        lIntent.putExtra("realname", lPrefs.getString("realname", null));
        lIntent.putExtra("idcard", lPrefs.getString("idcard", null));
        lIntent.putExtra("telphone", lPrefs.getString("telphone", null));
        owner.activity.startActivity(lIntent);
        // The enter and exit animations are the same R.layout resources that
        // LoginRedirectListener2 uses.
        owner.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }
}
