/*
 * Both passwords are reread on every change, so one rule sets the button whichever field was typed
 * in. Subclasses change only watchedField, which picks the field whose length goes into the
 * activity's state. Values are stored on the activity through its setters before the check reads
 * them back.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.daldevan.anxindainew.ModifyPassWordActivity;
import com.daldevan.anxindainew.R;

/**
 * New-password field of ModifyPassWordActivity: keeps both passwords (trimmed) and the length of this one; the
 * submit button is active when the two match and the length is 6 to 16.
 */
public class ModifyNewPwdWatcher implements TextWatcher {
	final ModifyPassWordActivity activity;

	public ModifyNewPwdWatcher(ModifyPassWordActivity activity) {
		this.activity = activity;
	}

	/** The field this watcher is on, whose length is kept. */
	EditText watchedField() {
		return ModifyPassWordActivity.getNewPwdEdit(activity);
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		ModifyPassWordActivity.setNewPwd(activity, ModifyPassWordActivity.getNewPwdEdit(activity).getText().toString().trim());
		ModifyPassWordActivity.setConfirmPwd(activity, ModifyPassWordActivity.getConfirmPwdEdit(activity).getText().toString().trim());
		// Trimmed length of the watched field, e.g. "  abc123 " counts as 6.
		ModifyPassWordActivity.setState(activity, watchedField().getText().toString().trim().length());
		// Example: new "abc123" and confirmation "abc123" pass at length 6; "abc12" fails the
		// range, and a mismatch fails even at length 8.
		if (ModifyPassWordActivity.getState(activity) >= 6
				&& ModifyPassWordActivity.getState(activity) <= 16
				&& !ModifyPassWordActivity.getNewPwd(activity).equals("")
				&& ModifyPassWordActivity.getNewPwd(activity).equals(ModifyPassWordActivity.getConfirmPwd(activity))) {
			ModifyPassWordActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			ModifyPassWordActivity.getSubmitButton(activity).setClickable(true);
		} else {
			// Every other case greys the button and turns clicks off, so a later edit can undo an
			// earlier activation.
			ModifyPassWordActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			ModifyPassWordActivity.getSubmitButton(activity).setClickable(false);
		}
	}
}
