/*
 * Login button handler on the pre-login screen: it opens LoginActivityNew with an empty bundle of
 * extras, applies the main_in/main_out transition and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BeforeLoginActivity;

/**
 * 登录按钮点击
 */
public class BeforeLoginLoginClick implements View.OnClickListener {

	final BeforeLoginActivity activity;

	public BeforeLoginLoginClick(BeforeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		Intent i = new Intent(activity, LoginActivityNew.class);
		i.putExtras(bundle);
		activity.startActivity(i);
		// The transition call has to come right after startActivity to apply to this launch.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		activity.finish();
	}
}
