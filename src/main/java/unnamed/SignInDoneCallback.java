/*
 * Dismiss callback for the sign-in dialog: once the dialog closes, the activity reloads the user's
 * info.
 */
package unnamed;

import com.daldevan.anxindainew.BbsSignInActivity;

class SignInDoneCallback implements CustomAlertDialog.DismissCallback {
	final SignInDetailCallback owner;

	SignInDoneCallback(SignInDetailCallback signInDetailCallback) {
		this.owner = signInDetailCallback;
	}

	@Override
	public void onDismissed() {
		BbsSignInActivity.callLoadMyInfo(owner.owner);
	}
}
