/*
 * Opens BbsSignInRuleActivity from the sign-in page with the main_in/main_out transition and logs
 * a signInRule event.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.anxindainew.BbsSignInRuleActivity;
import com.daldevan.anxindainew.R;

/**
 * 签到规则点击监听。
 */
public class SignInRuleClickListener implements View.OnClickListener{
	final BbsSignInNewActivity activity;
	public SignInRuleClickListener(BbsSignInNewActivity activity){
		this.activity=activity;
	}
	@Override
	public void onClick(View v) {
		Intent intent = new Intent(BbsSignInNewActivity.getContext(activity), BbsSignInRuleActivity.class);
		activity.startActivity(intent);
		// Called after startActivity, so the new screen enters with these animations.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
		EventTracker.onEvent(BbsSignInNewActivity.getContext(activity), "signInRule");
	}
}
