/*
 * Click listener that hides the error text and then reloads the month's sign-in information, so
 * one tap both clears the message and loads again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.BbsSignInNewActivity;

public class SignInNewCloseClickListener implements View.OnClickListener {
	final BbsSignInNewActivity owner;

	public SignInNewCloseClickListener(BbsSignInNewActivity activity) {
		owner = activity;
	}

	@Override
	public void onClick(View v) {
		BbsSignInNewActivity.getErrorText(owner).setVisibility(View.GONE);
		BbsSignInNewActivity.callLoadMonthInfo(owner);
	}
}
