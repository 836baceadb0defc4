/*
 * Confirm action of the permission dialog that BbsDetailPublishCallback shows. It opens
 * AccountSecurityActivity with the stored real name, ID card and phone number as extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.AccountSecurityActivity;

class BbsDetailOpenSecurityAction implements CustomAlertDialog.ConfirmCallback {
    final BbsDetailPublishCallback owner;

    BbsDetailOpenSecurityAction(BbsDetailPublishCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent();
        intent.setClass(owner.activity, AccountSecurityActivity.class);
        AppPreferences preferences = new AppPreferences(owner.activity);
        // Each value comes from AppPreferences with a null default, so a missing key yields a null
        // extra.
        intent.putExtra("realname", preferences.getString("realname", null));
        intent.putExtra("idcard", preferences.getString("idcard", null));
        intent.putExtra("telphone", preferences.getString("telphone", null));
        owner.activity.startActivity(intent);
    }
}
