/*
 * Opens phone binding from the prompt, with the shared screen transition.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.PhoneBindActivity;
import com.daldevan.anxindainew.R;

/**
 * "确定" in the bind-phone prompt of ModTradePwdActivity: a code to the phone is needed to reset the
 * withdrawal password, so the phone binding opens.
 */
public class ConfirmBindListener implements CustomAlertDialog.ConfirmCallback {
	final ModTradePwdActivity activity;

	public ConfirmBindListener(ModTradePwdActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.startActivity(new Intent(activity, PhoneBindActivity.class));
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
