package unnamed;

import com.daldevan.anxindainew.BbsSignInRuleActivity;

/**
 * 签到规则异步信息回调。
 */
public class SignInRuleDataCallback implements HttpClient2.SuccessCallback{

	final BbsSignInRuleActivity activity;
	
	
	public SignInRuleDataCallback(BbsSignInRuleActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String content, String tag) {
		BbsSignInRuleActivity.dismissLoading(activity);
		if(content != null){
			// Drops text from "<header" up to the closing tag, which is kept:
			// "a<header>x</header>b" becomes "a</header>b". A page without both markers is shown whole.
			if(content.indexOf("<header") >= 0 && content.indexOf("</header>") >= 0)
				content = content.substring(0, content.indexOf("<header"))+content.substring(content.indexOf("</header>"), content.length());
			BbsSignInRuleActivity.showRuleHtml(activity, content);
		}
	}

}
