/*
 * Takes all behaviour from OldPwdWatcher; the only change is that firstOther returns the
 * old-password field.
 */
package unnamed;

import android.widget.EditText;

import com.daldevan.anxindainew.ModTradePwdActivity;

/**
 * New-password field of ModTradePwdActivity: with the old password and the confirmation filled,
 * the modify button is active while this field is not empty.
 */
public class NewPwdWatcher extends OldPwdWatcher {

	public NewPwdWatcher(ModTradePwdActivity activity) {
		super(activity);
	}

	@Override
	EditText firstOther() {
		return ModTradePwdActivity.getOldPwdEdit(activity);
	}
}
