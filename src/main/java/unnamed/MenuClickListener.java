/*
 * After the login check passes, starts BbsReplyActivity with the slide animation, hides the
 * fragment's tip view, resets MainTabFragmentActivity.fromBackground and sends the
 * action_bbs_myreply_red_tips broadcast through the fragment's broadcast manager. When the user is
 * not logged in, nothing here runs.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsReplyActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The forum tab's top-right button: opens the notices (replies and tips received) of a logged-in
 * user and clears the red tip on this button and on the main tab.
 */
public class MenuClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;

	public MenuClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onClick(View v) {
		if (new LoginChecker().checkLogin(fragment.activity, "0")) {
			fragment.startActivity(new Intent(fragment.activity, BbsReplyActivity.class));
			// Called right after startActivity, because overridePendingTransition applies to the
			// transition just started.
			fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			// INVISIBLE rather than GONE keeps the tip's space in the layout.
			TabBBSFragmentNew.getTipView(fragment).setVisibility(View.INVISIBLE);
			MainTabFragmentActivity.fromBackground = false;
			Intent intent = new Intent();
			intent.setAction("action_bbs_myreply_red_tips");
			TabBBSFragmentNew.getBroadcastManager(fragment).sendBroadcast(intent);
		}
	}
}
