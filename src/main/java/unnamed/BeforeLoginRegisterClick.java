/*
 * Register button handler on the pre-login screen: it opens RegisterPhoneActivity, applies the
 * main_in/main_out transition and finishes the current activity.
 */
package unnamed;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.RegisterPhoneActivity;
import com.daldevan.anxindainew.ui.BeforeLoginActivity;

/**
 * 注册按钮点击
 */
public class BeforeLoginRegisterClick implements View.OnClickListener {

	final BeforeLoginActivity activity;

	public BeforeLoginRegisterClick(BeforeLoginActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		Bundle bundle = new Bundle();
		// Only this path sets beforeToLogin, to "register"; the login button's handler passes an
		// empty bundle.
		bundle.putString("beforeToLogin", "register");
		Intent i = new Intent(activity, RegisterPhoneActivity.class);
		i.putExtras(bundle);
		activity.startActivity(i);
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		activity.finish();
	}
}
