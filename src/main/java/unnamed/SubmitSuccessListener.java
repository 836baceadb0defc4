/*
 * Answer handler for either the reminder form or the auto-bid form, chosen by which constructor
 * set its field. Both branches hide the loading view, parse the reply with the activity's own
 * parser and show its message whatever the outcome. Only on error number 0 do they broadcast a
 * refresh to the list screen and finish the form.
 */
package unnamed;

import android.content.Intent;
import android.view.Gravity;

import com.daldevan.anxindainew.ui.SetZiDongTouBiaoActivity;
import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;

/**
 * The answer to adding a new-loan reminder: on success the reminder list is told to reload and the
 * form closes; otherwise the server's message is shown and the form stays open.
 */
public class SubmitSuccessListener implements ApiRequest.SuccessCallback {
	final SetXinBiaoTiXingActivity activity;
	final SetZiDongTouBiaoActivity autoBid;

	public SubmitSuccessListener(SetXinBiaoTiXingActivity activity) {
		this.activity = activity;
		this.autoBid = null;
	}

	/** The same answer to adding an auto-bid rule; on success the rule list reloads. */
	public SubmitSuccessListener(SetZiDongTouBiaoActivity autoBid) {
		this.activity = null;
		this.autoBid = autoBid;
	}

	@Override
	public void onSuccess(String response) {
		if (autoBid != null) {
			SetZiDongTouBiaoActivity.hideLoading(autoBid);
			PostJsonEntity answer = autoBid.parseResponse(response);
			new ExclamationToast(autoBid, Gravity.BOTTOM, false, answer.getMessage()).showShort();
			// 0 is the only success value; any other number leaves the form open so the user can
			// change the fields and send again.
			if (answer.getErrorNo() == 0) {
				// The broadcast goes out before finish, through the activity's broadcast manager,
				// so a list screen registered for this action hears it while the form is still
				// alive.
				SetZiDongTouBiaoActivity.getBroadcastManager(autoBid).sendBroadcast(
						new Intent("com.daldevan.anxindainew.zidongtoubiaolist.refresh"));
				autoBid.finish();
			}
			// Without this return the reminder branch would run with a null activity.
			return;
		}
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
