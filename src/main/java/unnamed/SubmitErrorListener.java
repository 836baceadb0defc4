/*
 * Failure handler shared by two forms. Each constructor sets exactly one of the two activity
 * fields and leaves the other null. onFailure picks its branch by which field is non-null, hides
 * that activity's loading view and shows the same retry toast.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;
import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * A failed request to add a new-loan reminder: the loading dialog closes and a toast asks the user
 * to retry later.
 */
public class SubmitErrorListener implements ApiRequest.FailureCallback {
	final SetXinBiaoTiXingActivity activity;
	final SetZiDongTouBiaoActivity autoBid;

	public SubmitErrorListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
		this.autoBid = null;
	}

	/** The same answer to adding an auto-bid rule; on success the rule list reloads. */
	public SubmitErrorListener(SetZiDongTouBiaoActivity autoBid) {
		this.activity = null;
		this.autoBid = autoBid;
	}

	@Override
	public void onFailure() {
		// The auto-bid branch returns early, so the reminder branch never runs with its null
		// activity.
		if (autoBid != null) {
			SetZiDongTouBiaoActivity.hideLoading(autoBid);
			new ExclamationToast(autoBid, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
			return;
		}
		SetXinBiaoTiXingActivity.hideLoadingExternal(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
}
