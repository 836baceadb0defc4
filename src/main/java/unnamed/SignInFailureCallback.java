/*
 * onFaliure ignores the error text: it always hides the fragment's progress and shows the same
 * bottom toast through the fragment's activity.
 */
package unnamed;

import android.view.Gravity;

import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

/**
 * The sign-in request of the forum tab failed: the loading dialog closes and a toast tells why.
 */
public class SignInFailureCallback implements RetrofitUtils.FailureCallBack {
	final TabBBSFragmentNew fragment;

	public SignInFailureCallback(TabBBSFragmentNew tbbsfn) {
		fragment = tbbsfn;
	}

	@Override
	public void onFaliure(String error) {
		fragment.hideProgress();
		new ExclamationToast(fragment.activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").showShort();
	}
}
