/*
 * Click handler that opens FWXYActivity with no extras and applies the main_in/main_out
 * transition. No page address or title is passed, unlike the HuoDongActivity listeners.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.FWXYActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterWithPhoneActivity;

public class RegisterWithPhoneAgreementClickListener implements View.OnClickListener {
	final RegisterWithPhoneActivity activity;

	public RegisterWithPhoneAgreementClickListener(final RegisterWithPhoneActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(final View v) {
		Intent fwxyIntent = new Intent(activity, FWXYActivity.class);
		activity.startActivity(fwxyIntent);
		// Called right after startActivity so that the animation applies to this launch.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
