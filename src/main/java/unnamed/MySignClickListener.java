/*
 * When LoginChecker reports a login, the fragment starts BbsSignInNewActivity with the main_in and
 * main_out animation. Otherwise the login screen is already open and nothing more happens.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The header button 我的签到, the sign-in calendar (BbsSignInNewActivity), after the login check.
 */
public class MySignClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;

	public MySignClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker().checkLogin(fragment.activity, "0")) {
			fragment.startActivity(new Intent(fragment.activity, BbsSignInNewActivity.class));
			fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}
	}
}
