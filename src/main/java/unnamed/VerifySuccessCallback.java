/*
 * Confirm handler of the dialog shown after the code is verified: it passes the phone number and
 * code to the reset screen in a bundle.
 */
package unnamed;

import android.os.Bundle;

import com.daldevan.anxindainew.ModifyPassWordActivity;
import com.daldevan.anxindainew.ModifyPassWordCodeActivity;

/**
 * After the SMS code is verified: opens ModifyPassWordActivity with the number and the code for
 * the reset, and closes the code screen.
 */
public class VerifySuccessCallback implements CustomAlertDialog.ConfirmCallback {
	final ModifyPassWordCodeActivity activity;

	public VerifySuccessCallback(ModifyPassWordCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		Bundle bundle = new Bundle();
		// The key names "phoneNum" and "checkCode" are what the bundle carries, so changing them
		// here alone changes what the next screen receives.
		bundle.putString("phoneNum", ModifyPassWordCodeActivity.getPhoneNum(activity));
		bundle.putString("checkCode", ModifyPassWordCodeActivity.getSmsCode(activity));
		ModifyPassWordCodeActivity.openActivity(activity, ModifyPassWordActivity.class, bundle);
		// The code screen finishes after the new screen is opened, so Back does not return to it.
		activity.finish();
	}
}
