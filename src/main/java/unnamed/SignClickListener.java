/*
 * Checks login with a new LoginChecker, passing the fragment's activity and "0"; only when that
 * returns true does it call the fragment's static doSignIn.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The header's sign-in button: a logged-in user signs in for today's gold; the server answers
 * whether today was already signed.
 */
public class SignClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;

	public SignClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker().checkLogin(fragment.activity, "0")) {
			TabBBSFragmentNew.doSignIn(fragment);
		}
	}
}
