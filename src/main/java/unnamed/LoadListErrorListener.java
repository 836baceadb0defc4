/*
 * Handles a failed reminder-list request for XinBiaoTiXingActivity: the loading dialog always
 * closes, and the list views change only when this listener's type equals the activity's normal
 * type.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

/**
 * A failed load of the reminder list: a first load shows the no-network hint in place of the
 * list; a refresh keeps the rows on screen.
 */
public class LoadListErrorListener implements ApiRequest.FailureCallback {
	final XinBiaoTiXingActivity activity;
	/**
	 * The kind of load this listener was made for; any value other than the activity's normal type
	 * leaves the list and hint untouched.
	 */
	private final String type;

	public LoadListErrorListener(XinBiaoTiXingActivity activity, String type) {
		this.activity = activity;
		this.type = type;
	}

	@Override
	public void onFailure() {
		XinBiaoTiXingActivity.hideLoadingDialog(activity);
		if (type.equals(XinBiaoTiXingActivity.getNormalType(activity))) {
			XinBiaoTiXingActivity.getLoadingView(activity).setVisibility(View.GONE);
			XinBiaoTiXingActivity.getListView(activity).setVisibility(View.GONE);
			XinBiaoTiXingActivity.getNoDataHintView(activity).setVisibility(View.VISIBLE);
			XinBiaoTiXingActivity.getNoDataHintView(activity).setText(
					activity.getResources().getString(R.string.not_net_hint));
		}
	}
}
