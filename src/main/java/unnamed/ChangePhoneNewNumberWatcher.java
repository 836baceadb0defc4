/*
 * Toggles the next button on the second phone change screen based on the edited text. It does this
 * only while the activity's money edit field holds text.
 */
package unnamed;

import android.text.Editable;
import android.text.TextWatcher;

import com.daldevan.anxindainew.ChangePhoneNumberActivity2;
import com.daldevan.anxindainew.R;

public class ChangePhoneNewNumberWatcher implements TextWatcher {
	final ChangePhoneNumberActivity2 activity;

	public ChangePhoneNewNumberWatcher(final ChangePhoneNumberActivity2 activity) {
		this.activity = activity;
	}

	@Override
	public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {

	}

	@Override
	public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {

	}

	@Override
	public void afterTextChanged(final Editable s) {
		// When the money edit field is empty, neither branch runs, so the button keeps whatever
		// background and clickability it had before.
		if (!ChangePhoneNumberActivity2.getMoneyEdit(this.activity).getText().toString().equals("")) {
			if (!s.toString().equals("")) {
				ChangePhoneNumberActivity2.getNextButton(this.activity).setBackgroundDrawable(
						this.activity.getResources().getDrawable(R.drawable.btndenglubg));
				ChangePhoneNumberActivity2.getNextButton(this.activity).setClickable(true);
			} else {
				// An empty edit gives the button a plain colour background rather than the grey
				// drawable that the other watchers use.
				ChangePhoneNumberActivity2.getNextButton(this.activity).setBackgroundColor(
						this.activity.getResources().getColor(R.color.btn_unpress));
				ChangePhoneNumberActivity2.getNextButton(this.activity).setClickable(false);
			}
		}
	}
}
