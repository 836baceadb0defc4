/*
 * After every edit, the trimmed text of the picture-code field is copied into the activity, so the
 * stored code always matches what is typed.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ModifyPassWordCodeActivity;

/**
 * Keeps the typed picture code (trimmed) on the screen for the SMS-code request.
 */
public class ImageCodeWatcher implements TextWatcher {
	final ModifyPassWordCodeActivity activity;

	public ImageCodeWatcher(ModifyPassWordCodeActivity activity) {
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
		// The text is read through the activity's input field rather than from s, so the watcher
		// must be attached to that same field.
		ModifyPassWordCodeActivity.setImageCode(activity,
				ModifyPassWordCodeActivity.getImageCodeInput(activity).getText().toString().trim());
	}
}
