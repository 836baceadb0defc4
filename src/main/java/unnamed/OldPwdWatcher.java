/*
 * Enables or disables ModTradePwdActivity's modify button from the old-password field, but only
 * decides once the new and confirm fields both hold text. firstOther and secondOther fetch those
 * fields from the activity on every change, and filled is the hook that runs after the button is
 * enabled.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;

import com.daldevan.anxindainew.ModTradePwdActivity;
import com.daldevan.anxindainew.R;

/**
 * Old-password field of ModTradePwdActivity: with both new-password fields filled, the modify
 * button is active while this field is not empty.
 */
public class OldPwdWatcher implements TextWatcher {
	final ModTradePwdActivity activity;

	public OldPwdWatcher(ModTradePwdActivity activity) {
		this.activity = activity;
	}

	/** The two other fields, which must be filled before this one counts. */
	EditText firstOther() {
		return ModTradePwdActivity.getNewPwdEdit(activity);
	}

	EditText secondOther() {
		return ModTradePwdActivity.getConfirmPwdEdit(activity);
	}

	/** The other two fields are filled and so is this one, with this text. */
	void filled(String text) {
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// If either other field is empty, nothing here changes and the button keeps its current
		// state.
		if (!firstOther().getText().toString().equals("") && !secondOther().getText().toString().equals("")) {
			if (!s.toString().equals("")) {
				// Enabled means the btndenglubg drawable plus clickable, and disabled means the
				// btn_unpress colour plus not clickable. Both are always set together, so the
				// button's look and its clickability stay in step.
				ModTradePwdActivity.getModifyButton(activity).setBackgroundDrawable(activity.getResources().getDrawable(R.drawable.btndenglubg));
				ModTradePwdActivity.getModifyButton(activity).setClickable(true);
				// filled runs only on the enabling path, after the button is set, and receives the
				// current text.
				filled(s.toString());
			} else {
				ModTradePwdActivity.getModifyButton(activity).setBackgroundColor(activity.getResources().getColor(R.color.btn_unpress));
				ModTradePwdActivity.getModifyButton(activity).setClickable(false);
			}
		}
	}
}
