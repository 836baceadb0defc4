/*
 * Retry handler for the empty state of the income list screen. It switches the views back to the
 * loading state, then requests the list again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.YuEShengXiListActivity;

/**
 * The empty income list: a tap on its image or its text hides the hint and loads the list again.
 */
public class EmptyImageClickListener implements View.OnClickListener {
	final YuEShengXiListActivity activity;

	public EmptyImageClickListener(YuEShengXiListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		YuEShengXiListActivity.getEmptyImageView(activity).setVisibility(View.GONE);
		YuEShengXiListActivity.getEmptyTextView(activity).setVisibility(View.GONE);
		// The loader and the list are made visible before the request starts, so the screen shows
		// progress instead of a blank area while it runs.
		YuEShengXiListActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
		YuEShengXiListActivity.getListView(activity).setVisibility(View.VISIBLE);
		activity.requestList(YuEShengXiListActivity.getTypeNormal(activity));
	}
}
