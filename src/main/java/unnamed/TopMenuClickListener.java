/*
 * Handles the search, my and publish buttons of the popup menu. Every click first dismisses the
 * fragment's popup; then, if the network is up, it opens the target screen with the
 * main_in/main_out transition, and offline it shows a bottom toast. My and publish also need the
 * isdenglu login flag and otherwise send the user to LoginActivity tagged with tabid shequ.
 */
package unnamed;

import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.MyBbsActivity;
import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchActivity;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragment;

public class TopMenuClickListener implements View.OnClickListener {
	   final TabBBSFragment fragment;

	public TopMenuClickListener(TabBBSFragment aThemedMetrialTest) {
		fragment = aThemedMetrialTest;
	}

	@Override
	public void onClick(View v) {
		// Network state is read once, before the popup is dismissed, and that one value drives
		// every branch.
		boolean isNetAvailable = MyNetworkBroadcastReceiver.isNetworkAvailable(fragment.activity);
		// This runs before any id check and expects a popup menu to be stored on the fragment
		// already; ids that match no case just close the popup.
		TabBBSFragment.getPopupMenu(fragment).dismiss();

		Intent intent = new Intent();
		switch (v.getId()) {
		case R.id.search:
			if (isNetAvailable) {
				intent.setClass(fragment.activity, SearchActivity.class);
				fragment.startActivity(intent);
				// The transition call comes right after startActivity, so it applies to the screen
				// just launched.
				fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
			} else {
				new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}

			break;
		case R.id.my:
			if (isNetAvailable) {
				AppPreferences appPreferences = new AppPreferences(fragment.activity);
				// The flag defaults to false when absent, so a user with no stored flag is sent to
				// login.
				boolean isLogin = appPreferences.getBoolean("isdenglu", false);
				if (isLogin) {
					intent.setClass(fragment.activity, MyBbsActivity.class);
					fragment.startActivity(intent);
					fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				} else {
					intent.setClass(fragment.activity, LoginActivity.class);
					// Only the login route carries the tabid extra.
					intent.putExtra("tabid", "shequ");
					fragment.startActivity(intent);
					fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}
			} else {
				new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		case R.id.publish:
			if (isNetAvailable) {
				AppPreferences appPreferences = new AppPreferences(fragment.activity);
				boolean isLogin = appPreferences.getBoolean("isdenglu", false);
				if (isLogin) {
					intent.setClass(fragment.activity, PublishActivity.class);
					fragment.startActivity(intent);
					fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				} else {
					intent.setClass(fragment.activity, LoginActivity.class);
					intent.putExtra("tabid", "shequ");
					fragment.startActivity(intent);
					fragment.activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
				}
			} else {
				new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
			}
			break;
		}
	}
}
