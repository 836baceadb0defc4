/*
 * Resets the board-list UI of TabBBSFragmentNew after a failed request. The kind of load that was
 * running is fixed at construction: load-more, pull refresh or first load, and each gets its own
 * reset.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

public class PlateListFailureCallback implements RetrofitUtils.FailureCallBack{
	final TabBBSFragmentNew fragment;
	private final boolean isLoadMore;
	private final boolean isRefresh;
	
	public PlateListFailureCallback(TabBBSFragmentNew tbbsfn,boolean loadMore, boolean refresh){
		fragment = tbbsfn;
		isLoadMore = loadMore;
		isRefresh = refresh;
	}

	@Override
	public void onFaliure(String error) {
		// Load-more wins if both flags are set; only the footer is reset and the rows already
		// loaded stay in place.
		if (isLoadMore) {
			TabBBSFragmentNew.getListView(fragment).setLoadMoreSuccess();
		} else if (isRefresh) {
			TabBBSFragmentNew.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
		} else {
			// On a failed first load, the loading view and the list are hidden and the hint shows
			// the no-network string.
			TabBBSFragmentNew.getLoadingView(fragment).setVisibility(View.GONE);
			TabBBSFragmentNew.getListView(fragment).setVisibility(View.GONE);
			TabBBSFragmentNew.getNoDataHint(fragment).setVisibility(View.VISIBLE);
			TabBBSFragmentNew.getNoDataHint(fragment).setText(
					fragment.activity.getResources().getString(
							R.string.not_net_hint));
		}
	}

}
