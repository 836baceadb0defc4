/*
 * Success callback of the reminder delete request. It picks the message from the parsed reply,
 * reloads the list, and then shows the message.
 */
package unnamed;

import com.daldevan.anxindainew.entity.PostJsonEntity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

/**
 * The answer to deleting reminders: the list is loaded again and the result shown in a dialog.
 */
public class DeleteSuccessListener implements ApiRequest.SuccessCallback {
	final XinBiaoTiXingActivity activity;

	public DeleteSuccessListener(XinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response) {
		PostJsonEntity postJson = activity.parsePostJson(response);
		String showStr;
		// An error number of zero means the delete went through; any other value shows the
		// server's own message.
		if (postJson.getErrorNo() == 0) {
			showStr = "删除成功！";
		} else {
			showStr = postJson.getMessage();
		}
		// The reload's answer closes the loading dialog.
		activity.loadReminderList(XinBiaoTiXingActivity.getRefreshType(activity));
		new CustomAlertDialog(activity, "确定", showStr).show();
	}
}
