/*
 * Success handler for a withdrawal request: it hides loading, parses the response with parseMsg3,
 * then shows an alert saying the send succeeded when errorNo is 0, or the server's message for any
 * other errorNo.
 */
package unnamed;

import com.daldevan.anxindainew.entity.GetWithdrawInfoEntity;
import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

public class DrawMoneySuccessCallback implements HttpClient2.SuccessCallback {

	final DrawMoneyNewActivity activity;

	public DrawMoneySuccessCallback(DrawMoneyNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String content, String url) {
		activity.dismissLoading();

		GetWithdrawInfoEntity getWithdrawInfoEntity = activity
				.parseMsg3(content);
		if (getWithdrawInfoEntity.getErrorNo() == 0) {
			new CustomAlertDialog(activity, "确定", "发送成功！").show();
		} else {
			new CustomAlertDialog(activity, "确定",
					getWithdrawInfoEntity.getMessage()).show();
		}
	}
}
