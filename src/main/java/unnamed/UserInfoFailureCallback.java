/*
 * Failure handler for the user card request: it only logs the error, so the card keeps what it
 * already showed.
 */
package unnamed;

import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The user card request failed: the card keeps what it showed, only the error is logged.
 */
public class UserInfoFailureCallback implements RetrofitUtils.FailureCallBack {
	final TabBBSFragmentNew fragment;

	public UserInfoFailureCallback(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onFaliure(String error) {
		// The message is the fixed prefix followed by the error text as received.
		EmptyLog.logMessage("BbsUserInfo failed:" + error);
	}
}
