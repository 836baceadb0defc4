/*
 * On confirming the phone-binding prompt, opens PhoneBindActivity from the hosting activity.
 * Unlike the real-name confirm, it sets no custom transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.PhoneBindActivity;

class PhoneBindConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final InvestButtonListener owner;

    PhoneBindConfirmListener(InvestButtonListener owner) {
        this.owner = owner;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(owner.activity.activity, PhoneBindActivity.class);
        owner.activity.activity.startActivity(intent);
    }
}
