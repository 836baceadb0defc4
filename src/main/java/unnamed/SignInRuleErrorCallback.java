/*
 * On a network error, hides the rule page's loading view and shows a bottom toast asking the user
 * to try again later.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsSignInRuleActivity;

/**
 * 签到规则连接错误回调。
 */
public class SignInRuleErrorCallback implements HttpClient2.ErrorCallback{

	final BbsSignInRuleActivity activity;
	
	
	public SignInRuleErrorCallback(BbsSignInRuleActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String content) {
		BbsSignInRuleActivity.dismissLoading(activity);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}

}
