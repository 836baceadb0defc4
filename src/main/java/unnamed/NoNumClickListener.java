/*
 * Retries the reminder list when the empty-list image is tapped.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

/**
 * Tapping the empty-list image loads the reminders again.
 */
public class NoNumClickListener implements View.OnClickListener {
	final XinBiaoTiXingActivity activity;

	public NoNumClickListener(XinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		// These are the same steps as the reminder branch of NoDataClickListener: both hint views
		// are hidden and loading is shown before loadReminderList runs with the activity's normal
		// type.
		XinBiaoTiXingActivity.getNoDataHintView(activity).setVisibility(View.GONE);
		XinBiaoTiXingActivity.getNoNumImageView(activity).setVisibility(View.GONE);
		XinBiaoTiXingActivity.getLoadingView(activity).setVisibility(View.VISIBLE);
		activity.loadReminderList(XinBiaoTiXingActivity.getNormalType(activity));
	}
}
