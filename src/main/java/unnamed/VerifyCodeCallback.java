/*
 * Handles the SMS-code check reply. It runs dispatchBaseAction first. An errorNo of 0 shows a
 * "验证成功" dialog whose confirm goes through VerifySuccessDialogListener to the add-card page. Any
 * other errorNo shows "验证失败" with no follow-up.
 */
package unnamed;

import com.daldevan.anxindainew.ChangeBankCardActivity;

/**
 * 短信验证码是否正确的回调。
 */
public class VerifyCodeCallback implements ApiRequest.SuccessCallback {
	final ChangeBankCardActivity activity;
	
	
	public VerifyCodeCallback(ChangeBankCardActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		ChangeBankCardActivity.dispatchBaseAction(activity);
		if(activity.parseShoujiYzEntity(result).getErrorNo()==0){
			VerifySuccessDialogListener listener = new VerifySuccessDialogListener(this);
			CustomAlertDialog dialog = new CustomAlertDialog(activity, "确定", "验证成功", listener);
			dialog.show();
		}else{
			CustomAlertDialog dialog = new CustomAlertDialog(activity, "确定", "验证失败");
			dialog.show();
		}
	}
}
