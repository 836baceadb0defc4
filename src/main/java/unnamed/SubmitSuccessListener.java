package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * The answer to adding a new-loan reminder: on success the reminder list is told to reload and the
 * form closes; otherwise the server's message is shown and the form stays open.
 */
public class SubmitSuccessListener implements ApiRequest.SuccessCallback {
	final SetXinBiaoTiXingActivity activity;

	public SubmitSuccessListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		SetXinBiaoTiXingActivity.hideLoadingExternal(activity);
		PostJsonEntity result = activity.parsePostJson(response);
		new ExclamationToast(activity, Gravity.BOTTOM, false, result.getMessage()).showShort();
		if (result.getErrorNo() == 0) {
			SetXinBiaoTiXingActivity.getBroadcastManager(activity).sendBroadcast(
					new Intent(BroadcastActions.NEW_BID_LIST_REFRESH));
			activity.finish();
		}
	}
}
