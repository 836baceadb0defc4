/*
 * Every edit copies the trimmed field text into the activity's stored SMS code, then sets the
 * submit button from that stored value, so the two always change together.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModifyPassWordCodeActivity;
import com.daldevan.anxindainew.R;

/**
 * Keeps the typed SMS code (trimmed) on the screen; the submit button is active only while a code
 * is there.
 */
public class SmsCodeWatcher implements TextWatcher {
	final ModifyPassWordCodeActivity activity;

	public SmsCodeWatcher(ModifyPassWordCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Reads the input field rather than s, and because of trim a code of only spaces is stored
		// as empty.
		ModifyPassWordCodeActivity.setSmsCode(activity,
				ModifyPassWordCodeActivity.getSmsCodeInput(activity).getText().toString().trim());
		// Empty gives a grey, unclickable button; any other text, even one character, enables it.
		if (ModifyPassWordCodeActivity.getSmsCode(activity).equals("")) {
			ModifyPassWordCodeActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.shapedenglu_grey2);
			ModifyPassWordCodeActivity.getSubmitButton(activity).setClickable(false);
		} else {
			ModifyPassWordCodeActivity.getSubmitButton(activity).setBackgroundResource(R.drawable.btndenglubg);
			ModifyPassWordCodeActivity.getSubmitButton(activity).setClickable(true);
		}
	}
}
