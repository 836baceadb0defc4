/*
 * Click handler that calls the activity's static refreshCodeFor with its own activity and does
 * nothing else.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.RegisterWithPhoneActivity;

public class RegisterWithPhoneActionClickListener implements View.OnClickListener {

	final RegisterWithPhoneActivity activity;

	public RegisterWithPhoneActionClickListener(final RegisterWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		RegisterWithPhoneActivity.refreshCodeFor(activity);
	}
}
