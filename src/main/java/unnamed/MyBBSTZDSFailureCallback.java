package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;

/**
 * Reacts to a failed records request according to the request kind it was built with. Load-more
 * stops the footer loader, and a normal load hides the list and spinner and shows the no-network
 * hint. A refresh ends the pull with a failure message.
 */
public class MyBBSTZDSFailureCallback implements RetrofitUtils.FailureCallBack {

	private final MyBBSTZDSFragment fragment;
	private final String requestType;

	public MyBBSTZDSFailureCallback(MyBBSTZDSFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onFaliure(String result) {
		// The request kind is compared against the fragment's three type strings, and a kind that
		// matches none of them changes nothing.
		if (requestType.equals(MyBBSTZDSFragment.getLoadMoreType(fragment))) {
			MyBBSTZDSFragment.getListView(fragment).stopLoadMore();
		}else if (requestType.equals(MyBBSTZDSFragment.getNormalType(fragment))) {
			MyBBSTZDSFragment.getLoadingView(fragment).setVisibility(View.GONE);
			MyBBSTZDSFragment.getListView(fragment).setVisibility(View.GONE);
			MyBBSTZDSFragment.getEmptyHintView(fragment).setVisibility(View.VISIBLE);
			MyBBSTZDSFragment.getEmptyHintView(fragment).setText(MyBBSTZDSFragment.getActivity(fragment).getResources().getString(R.string.not_net_hint));
		} else if (requestType.equals(MyBBSTZDSFragment.getRefreshType(fragment))) {
			MyBBSTZDSFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
		}
	}
}
