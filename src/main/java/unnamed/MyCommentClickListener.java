package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSignInActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The header button 我的评论: opens the user's posts page (BbsSignInActivity) on its 我的评论 tab,
 * after the login check.
 */
public class MyCommentClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;

	public MyCommentClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker().checkLogin(fragment.activity, "0")) {
			Intent intent = new Intent(fragment.activity, BbsSignInActivity.class);
			intent.putExtra("isTheme", false);
			fragment.startActivity(intent);
			fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		}
	}
}
