/*
 * Takes the base password watcher and gives it the old and new password fields as the other two.
 * filled is called with the confirmation text and compares it with the new password. The red error
 * icon is a button that empties the field and resets its look.
 */
package unnamed;

import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.R;

/**
 * Confirmation field of ModTradePwdActivity: activates the modify button like the other two
 * fields, and marks whether it matches the new password; a tap on the error icon clears it.
 */
public class ConfirmPwdWatcher extends OldPwdWatcher implements View.OnClickListener {

	public ConfirmPwdWatcher(ModTradePwdActivity activity) {
		super(activity);
	}

	@Override
	EditText firstOther() {
		return ModTradePwdActivity.getOldPwdEdit(activity);
	}

	@Override
	EditText secondOther() {
		return ModTradePwdActivity.getNewPwdEdit(activity);
	}

	@Override
	void filled(String text) {
		// An exact, case-sensitive match turns the field green. New "123456" with confirm "12345"
		// turns it red and shows the icon.
		if (text.equals(secondOther().getText().toString())) {
			ModTradePwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.bg_edittext_green);
			ModTradePwdActivity.getErrorIcon(activity).setVisibility(View.GONE);
		} else {
			ModTradePwdActivity.getErrorIcon(activity).setVisibility(View.VISIBLE);
			// The listener is set each time a mismatch is shown, so the icon always clears this
			// field.
			ModTradePwdActivity.getErrorIcon(activity).setOnClickListener(this);
			ModTradePwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.bg_edittext_red);
		}
	}

	@Override
	public void onClick(View v) {
		ModTradePwdActivity.getConfirmPwdEdit(activity).setText("");
		ModTradePwdActivity.getErrorIcon(activity).setVisibility(View.GONE);
		// Clearing puts the field back to its normal selector background rather than leaving red
		// or green.
		ModTradePwdActivity.getConfirmPwdEdit(activity).setBackgroundResource(R.drawable.edittext_selector);
	}
}
