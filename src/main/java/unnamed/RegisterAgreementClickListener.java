/*
 * Starts FWXYActivity on top of the registration screen each time the view is clicked.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.FWXYActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterActivity;

public class RegisterAgreementClickListener implements View.OnClickListener {
	final RegisterActivity activity;

	public RegisterAgreementClickListener(RegisterActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.startActivity(new Intent(activity, FWXYActivity.class));
		// Called right after startActivity so these enter and exit animations replace the default
		// transition for this switch.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
