/*
 * On confirming the verification dialog, copies the activity's tag and msgInfo into a Bundle and
 * opens AddBankCardActivity with it. It then finishes ChangeBankCardActivity.
 */
package unnamed;

import android.os.Bundle;

import com.daldevan.anxindainew.AddBankCardActivity;
import com.daldevan.anxindainew.ChangeBankCardActivity;

class VerifySuccessDialogListener implements CustomAlertDialog.ConfirmCallback{
	final VerifyCodeCallback outer;
	VerifySuccessDialogListener(VerifyCodeCallback this_){
		outer = this_;
	}
	@Override
	public void onConfirm() {
		Bundle bundle = new Bundle();
		bundle.putString("tag", ChangeBankCardActivity.getTag(outer.activity));
		bundle.putString("msgInfo", ChangeBankCardActivity.getMsgInfo(outer.activity));
		ChangeBankCardActivity.openPage(outer.activity, AddBankCardActivity.class, bundle);
		// Finishing after openPage removes this screen from the back stack, so pressing back on
		// the add-card page does not return to it.
		outer.activity.finish();
	}
}
