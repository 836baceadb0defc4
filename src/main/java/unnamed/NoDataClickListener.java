/*
 * Reloads after a tap on a no-data hint, either on the forum tab fragment or on the reminder list
 * activity. Each constructor sets one target and leaves the other null, and onClick chooses its
 * branch by which one is set.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * Tapping a no-data hint loads again what it stands for: on the forum tab the user card and the
 * hot topics, on the new-loan reminder list the reminders.
 */
public class NoDataClickListener implements View.OnClickListener {
	final TabBBSFragmentNew fragment;
	final XinBiaoTiXingActivity activity;

	public NoDataClickListener(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
		activity = null;
	}

	public NoDataClickListener(XinBiaoTiXingActivity activity) {
		fragment = null;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		// A non-null activity means the reminder constructor was used. The return keeps control
		// from falling through to the fragment branch, where fragment is null.
		if (activity != null) {
			XinBiaoTiXingActivity.getNoDataHintView(activity).setVisibility(View.GONE);
			XinBiaoTiXingActivity.getNoNumImageView(activity).setVisibility(View.GONE);
			XinBiaoTiXingActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
			activity.loadReminderList(XinBiaoTiXingActivity.getNormalType(activity));
			return;
		}
		// The hint is hidden and the loading view and list are shown before loadTopics starts, so
		// the user sees loading rather than the hint while the request runs.
		TabBBSFragmentNew.getNoDataHint(fragment).setVisibility(View.GONE);
		TabBBSFragmentNew.getLoadingView(fragment).setVisibility(View.VISIBLE);
		TabBBSFragmentNew.getListView(fragment).setVisibility(View.VISIBLE);
		TabBBSFragmentNew.loadTopics(fragment, false);
	}
}
