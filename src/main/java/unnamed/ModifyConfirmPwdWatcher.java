/*
 * Reuses the parent's whole afterTextChanged and only redirects watchedField, so the length check
 * applies to the confirmation field.
 */
package unnamed;

import android.widget.EditText;

import com.daldevan.anxindainew.ModifyPassWordActivity;

/**
 * Confirmation field of ModifyPassWordActivity: as ModifyNewPwdWatcher, with the length of this field kept.
 */
public class ModifyConfirmPwdWatcher extends ModifyNewPwdWatcher {

	public ModifyConfirmPwdWatcher(ModifyPassWordActivity activity) {
		super(activity);
	}

	@Override
	EditText watchedField() {
		return ModifyPassWordActivity.getConfirmPwdEdit(activity);
	}
}
