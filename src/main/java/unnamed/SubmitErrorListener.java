package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * A failed request to add a new-loan reminder: the loading dialog closes and a toast asks the user
 * to retry later.
 */
public class SubmitErrorListener implements ApiRequest.FailureCallback {
	final SetXinBiaoTiXingActivity activity;

	public SubmitErrorListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		SetXinBiaoTiXingActivity.hideLoadingExternal(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
}
