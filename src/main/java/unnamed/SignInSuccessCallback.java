package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.BbsSignInActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * For BbsSignInActivity: the user's forum info (gold) arrived. For the forum tab: the answer to its
 * sign-in button.
 */
public class SignInSuccessCallback implements HttpClient2.SuccessCallback, RetrofitUtils.SuccessCallBack {
	final BbsSignInActivity owner;
	final TabBBSFragmentNew fragment;

	public SignInSuccessCallback(BbsSignInActivity signInActivity) {
		this.owner = signInActivity;
		this.fragment = null;
	}

	public SignInSuccessCallback(TabBBSFragmentNew tbbsfn) {
		this.owner = null;
		this.fragment = tbbsfn;
	}

	/**
	 * Code "1" marks today signed and reloads the user card with the topics once they are shown; the
	 * server's message ("签到成功 金币+N", "今天已签到") is shown either way.
	 */
	@Override
	public void onSuccess(ParserData data) {
		fragment.hideProgress();
		if (data == null) {
			return;
		}
		if ("1".equals(data.getCode())) {
			fragment.refreshing = false;
			TabBBSFragmentNew.getSignButton(fragment).setImageResource(R.drawable.bbs_top_sign_yes);
			if (TabBBSFragmentNew.getListAdapter(fragment) != null) {
				fragment.refreshTopics();
			}
		}
		new ExclamationToast(fragment.activity, Gravity.BOTTOM, false, data.getMessage()).showShort();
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
