/*
 * When the confirm button of the identity-binding prompt is pressed, opens the account security
 * page. The saved real name, ID card and phone number go with it as extras.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.BbsMoreReplayActivity;
import com.daldevan.anxindainew.R;

class AccountBindingConfirmListener implements CustomAlertDialog.ConfirmCallback {
    final ReplySubmitCallback parent;
    
AccountBindingConfirmListener(ReplySubmitCallback parent){this.parent = parent;}
@Override
public void onConfirm() {
    Intent intent = new Intent();
			intent.setClass(BbsMoreReplayActivity.getContext(parent.activity), AccountSecurityActivity.class);
			// Each of the three values is read from preferences with a null default, so a key that
			// was never saved arrives as a null extra.
			AppPreferences prefs = new AppPreferences(BbsMoreReplayActivity.getContext(parent.activity));
			intent.putExtra("realname",prefs.getString("realname", null));
			intent.putExtra("idcard",prefs.getString("idcard", null));
			intent.putExtra("telphone",prefs.getString("telphone", null));
			parent.activity.startActivity(intent);
			// Plays the main_in and main_out animations for the switch to the next page.
			parent.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
}
}
