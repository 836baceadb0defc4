package unnamed;

import com.daldevan.anxindainew.BbsSignInActivity;

public class SignInSuccessCallback implements HttpClient2.SuccessCallback {
	final BbsSignInActivity owner;

	public SignInSuccessCallback(BbsSignInActivity signInActivity) {
		this.owner = signInActivity;
	}

	@Override
	public void onSuccess(String data, String flag) {
		try {
			// Any exception, including a parse failure, is only printed and skips every later
			// step.
			BbsSignInActivity.setMybbsData(owner, owner.parseMybbsData(data));
			BbsSignInActivity.setYGold(owner, BbsSignInActivity.getMybbsData(owner).getYestodayGold());
			BbsSignInActivity.setTGold(owner, BbsSignInActivity.getMybbsData(owner).getTodayGold());
			BbsSignInActivity.setUserCode(owner, BbsSignInActivity.getMybbsData(owner).getGold());

			BbsSignInActivity.getMyGoldNumText(owner).setText(BbsSignInActivity.getUserCode(owner));
			// Sign-in info is loaded only after the gold fields and text are set.
			BbsSignInActivity.callLoadSignInInfo(owner);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
