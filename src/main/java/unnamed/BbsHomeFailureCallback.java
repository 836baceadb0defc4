/*
 * Handles a failed request for the fragment's BBS list by undoing the loading state that matches
 * the request type this callback was built with. The type string is compared with the fragment's
 * load-more, normal and refresh types, in that order. A type that matches none of them leaves
 * every view unchanged.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;

public class BbsHomeFailureCallback implements RetrofitUtils.FailureCallBack {

	final MyBBSWDHTFragment fragment;
	/**
	 * Set once at construction to one of the fragment's request type strings; it selects which
	 * branch of onFaliure runs.
	 */
	private final String requestType;

	public BbsHomeFailureCallback(MyBBSWDHTFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onFaliure(String response) {
		if (requestType.equals(MyBBSWDHTFragment.getLoadMoreType(fragment))) {
			MyBBSWDHTFragment.getListView(fragment).stopLoadMore();
		} else if (requestType.equals(MyBBSWDHTFragment.getNormalType(fragment))) {
			// A first load has no list to fall back on, so the loading view and list are hidden
			// and the hint shows the not_net_hint string instead.
			MyBBSWDHTFragment.getLoadingView(fragment).setVisibility(View.GONE);
			MyBBSWDHTFragment.getListView(fragment).setVisibility(View.GONE);
			MyBBSWDHTFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
			MyBBSWDHTFragment.getNoDataHint(fragment).setText(MyBBSWDHTFragment.getFragmentActivity(fragment).getResources().getString(R.string.not_net_hint));
		} else if (requestType.equals(MyBBSWDHTFragment.getRefreshType(fragment))) {
			MyBBSWDHTFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
		}
	}
}
