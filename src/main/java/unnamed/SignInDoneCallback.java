package unnamed;

import com.daldevan.anxindainew.BbsSignInActivity;

class SignInDoneCallback implements PopupDialog.PopupDialogCallback {
	final SignInDetailCallback owner;

	SignInDoneCallback(SignInDetailCallback signInDetailCallback) {
		this.owner = signInDetailCallback;
	}

	@Override
	public void onSignInDone() {
		// Reloads the user's info once the sign-in popup reports done.
		BbsSignInActivity.callLoadMyInfo(owner.owner);
	}
}
