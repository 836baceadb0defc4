/*
 * On a failed agreement request, removes the loading view and shows a short toast at the bottom
 * asking the user to try later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.ui.YuEShengXiXieYiActivity;

public class ProtocolErrorCallback implements ApiRequest.FailureCallback {
	final YuEShengXiXieYiActivity activity;

	public ProtocolErrorCallback(YuEShengXiXieYiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onFailure() {
		// Loading is hidden first so the spinner does not stay up behind the toast.
		YuEShengXiXieYiActivity.hideLoading(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
}
