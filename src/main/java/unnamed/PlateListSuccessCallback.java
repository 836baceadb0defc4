/*
 * Applies a successful board-list response to TabBBSFragmentNew. A non-empty row list is turned
 * back into JSON and cached. The rows are then appended for load-more (skipping tids already
 * shown), swapped in for refresh, or shown as the first page, where each topic's detail and posts
 * are also requested. A missing body or empty rows only resets the footer or shows a hint, and the
 * loading view is hidden at the end of every path.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragmentNew;

import java.util.List;

public class PlateListSuccessCallback implements RetrofitUtils.SuccessCallBack{
	final TabBBSFragmentNew fragment;
	private final boolean isLoadMore;
	private final boolean isRefresh;
	
	public PlateListSuccessCallback(TabBBSFragmentNew tbbsfn,boolean loadMore, boolean refresh){
		fragment = tbbsfn;
		isLoadMore = loadMore;
		isRefresh = refresh;
	}

	@Override
	public void onSuccess(ParserData data) {
		Gson gson = null;
		int i;
		if ((data != null) && (data.getBody() != null)) {
			List<BbsHomeData> listData = data.getBody().getRows();
			if ((listData != null) && (listData.size() != 0)) {
				gson = new Gson();
				String mData = gson.toJson(data);
				// The cache is written before the duplicate pass, so it holds every row of the
				// response.
				TabBBSFragmentNew.saveCache(fragment,mData);
				if (isLoadMore) {
					// drop rows that are already shown
					for (i = 0; i < TabBBSFragmentNew.getListAdapter(fragment).bbsList.size(); i++) {
						for (int j = 0; j < listData.size(); j++) {
							if (TabBBSFragmentNew.getListAdapter(fragment).bbsList.get(i)
									.getTid().equals(listData.get(j).getTid())) {
								listData.remove(j);
							}
						}
					}
					// The remaining rows go after the existing ones, then the adapter is notified
					// and the load-more footer is reset.
					TabBBSFragmentNew.getListAdapter(fragment).bbsList.addAll(listData);
					TabBBSFragmentNew.getListAdapter(fragment).notifyDataSetChanged();
					TabBBSFragmentNew.getListView(fragment).setLoadMoreSuccess();
				} else {
					if (isRefresh) {
						TabBBSFragmentNew.getListAdapter(fragment).bbsList.clear();
						TabBBSFragmentNew.getListAdapter(fragment).bbsList.addAll(listData);
						TabBBSFragmentNew.getListAdapter(fragment).notifyDataSetChanged();
					} else {
						// The first load hands rows to the fragment's showTopics instead of the
						// adapter list used by the other two modes.
						TabBBSFragmentNew.showTopics(fragment,listData);
						String tid;
						for (BbsHomeData mHomeData:listData) {
							tid = mHomeData.getTid();
							// Rows with an empty tid are still shown but are not prefetched.
							if (!TextUtils.isEmpty(tid)) {
								BBSPlateDetailsActivity.requestTopicDetail(
										fragment.activity, tid);
								BBSPlateDetailsActivity.requestPosts(
										fragment.activity, tid);
							}
						}
					}
					// Refresh and first load both end the pull-refresh state here.
					TabBBSFragmentNew.getListView(fragment).setRefreshSuccess();
				}
				// For all three modes that received rows, the hint is hidden and the list is
				// shown.
				TabBBSFragmentNew.getNoDataHint(fragment).setVisibility(View.GONE);
				TabBBSFragmentNew.getListView(fragment).setVisibility(View.VISIBLE);
			} else {
				// Empty rows change neither the list nor the cache. Only the load-more footer or
				// the failure text is set.
				if (isLoadMore) {
					TabBBSFragmentNew.getListView(fragment).setLoadMoreSuccess();
				} else {
					TabBBSFragmentNew.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
				}
			}
		} else {
			// This mirrors the failure callback, except that a first load shows not_data_hint
			// instead of not_net_hint.
			if (isLoadMore) {
				TabBBSFragmentNew.getListView(fragment).setLoadMoreSuccess();
			} else if (isRefresh) {
				TabBBSFragmentNew.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
			} else {
				TabBBSFragmentNew.getLoadingView(fragment).setVisibility(View.GONE);
				TabBBSFragmentNew.getListView(fragment).setVisibility(View.GONE);
				TabBBSFragmentNew.getNoDataHint(fragment).setVisibility(View.VISIBLE);
				TabBBSFragmentNew.getNoDataHint(fragment).setText(
						fragment.activity.getResources().getString(
								R.string.not_data_hint));
			}
		}
		// This runs on every path, including those that already hid the loading view.
		TabBBSFragmentNew.getLoadingView(fragment).setVisibility(View.GONE);
	}
	
}
