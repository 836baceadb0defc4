/*
 * Handles the send-SMS-code reply. It first runs dispatchBaseAction, then starts the countdown
 * regardless of the outcome. It shows "发送成功" when errorNo is 0 and a retry message otherwise.
 */
package unnamed;

import com.daldevan.anxindainew.ChangeBankCardActivity;

/**
 * 发送短信验证码的回调。
 */
public class SendCodeCallback implements ApiRequest.SuccessCallback {
	final ChangeBankCardActivity activity;
	
	
	public SendCodeCallback(ChangeBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ChangeBankCardActivity.dispatchBaseAction(activity);
		// Both branches call beginCountdown; only the dialog text differs.
		if(activity.parseYzmEntity(result).getErrorNo()==0){
			ChangeBankCardActivity.beginCountdown(activity);
			CustomAlertDialog dialog=new CustomAlertDialog(activity, "确定", "发送成功" );
			dialog.show();
		}else{
			ChangeBankCardActivity.beginCountdown(activity);
			CustomAlertDialog dialog=new CustomAlertDialog(activity, "确定", "发送失败，请稍后重试");
			dialog.show();
		}
	}
}
