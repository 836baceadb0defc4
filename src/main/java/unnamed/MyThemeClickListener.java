/*
 * One class serves two buttons: the isTheme flag, true by default and false from
 * MyCommentClickListener, is sent as the isTheme extra and selects the tab BbsSignInActivity opens
 * on.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSignInActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The header button 我的主题: opens the user's posts page (BbsSignInActivity) on its 我的主题 tab,
 * after the login check.
 */
public class MyThemeClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;
	private final boolean isTheme;

	public MyThemeClickListener(TabBBSFragmentNew tbbsfn) {
		this(tbbsfn, true);
	}

	/**
	 * Package-private, so only code in this package, such as MyCommentClickListener, can choose
	 * the flag.
	 */
	MyThemeClickListener(TabBBSFragmentNew tbbsfn, boolean isTheme) {
		fragment = tbbsfn;
		this.isTheme = isTheme;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker().checkLogin(fragment.activity, "0")) {
			Intent intent = new Intent(fragment.activity, BbsSignInActivity.class);
			intent.putExtra("isTheme", isTheme);
			fragment.startActivity(intent);
			fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}
	}
}
