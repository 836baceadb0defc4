/*
 * Applies a successful BBS list response to the fragment, and the request type decides whether it
 * builds a new adapter, replaces the adapter's items or appends to them. The fragment's page count
 * is taken from each response body. The list, loading view, no-data hint and empty image are
 * switched to show data, an empty state or a network hint. A refresh or load-more expects an
 * adapter left by an earlier normal load, and a refresh also sets the fragment's page back to 1.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDHTFragment;

import java.util.List;

public class BbsHomeLoadCallback implements RetrofitUtils.SuccessCallBack {

	/**
	 * Rows of the most recent response that had a body; overwritten on each such call.
	 */
	private List<BbsHomeData> rows;
	final MyBBSWDHTFragment fragment;
	private final String requestType;

	public BbsHomeLoadCallback(MyBBSWDHTFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(ParserData data) {
		// The empty image is hidden first, so only the branches that find no rows bring it back.
		MyBBSWDHTFragment.getEmptyImage(fragment).setVisibility(View.GONE);
		if (data != null && data.getBody() != null) {
			ParserBody body = data.getBody();
			// The page count is stored before the rows are checked, so an empty page still updates
			// it.
			fragment.pageCount = body.getPageCount();
			rows = body.getRows();
			if (rows != null) {
				if (rows.size() != 0) {
					if (requestType.equals(MyBBSWDHTFragment.getNormalType(fragment))) {
						// A normal load builds a new adapter over this response's rows, with 2 as
						// its third argument, and attaches it to the list.
						MyBBSWDHTFragment.setAdapter(fragment, new BbsHomeAdapter(MyBBSWDHTFragment.getFragmentActivity(fragment), rows, 2));
						MyBBSWDHTFragment.getListView(fragment).setAdapter(MyBBSWDHTFragment.getAdapter(fragment));
					} else if (requestType.equals(MyBBSWDHTFragment.getRefreshType(fragment))) {
						// A refresh swaps in the new rows as the adapter's whole item list, turns
						// load-more back on and resets the page to 1, so later load-more requests
						// continue from the first page.
						MyBBSWDHTFragment.getAdapter(fragment).items = rows;
						MyBBSWDHTFragment.getAdapter(fragment).notifyDataSetChanged();
						MyBBSWDHTFragment.getListView(fragment).setRefreshSuccess("加载成功");
						MyBBSWDHTFragment.getListView(fragment).startLoadMore();
						MyBBSWDHTFragment.setPage(fragment, 1);
					} else if (requestType.equals(MyBBSWDHTFragment.getLoadMoreType(fragment))) {
						// Load-more appends each row in order to the adapter's existing items; for
						// example, 10 items plus a 5-row page leave 15.
						for (int i = 0; i < rows.size(); i++) {
							BbsHomeData bbsHomeData = rows.get(i);
							MyBBSWDHTFragment.getAdapter(fragment).items.add(bbsHomeData);
						}
						MyBBSWDHTFragment.getAdapter(fragment).notifyDataSetChanged();
						MyBBSWDHTFragment.getListView(fragment).setLoadMoreSuccess();
					}
				} else if (requestType.equals(MyBBSWDHTFragment.getLoadMoreType(fragment))) {
					// 数据数量为0
					MyBBSWDHTFragment.getListView(fragment).setLoadMoreSuccess();
				} else {
					// 数据数量为0
					if (requestType.equals(MyBBSWDHTFragment.getRefreshType(fragment))) {
						// An empty result on refresh still finishes the pull with a success
						// message before the empty image replaces the list.
						MyBBSWDHTFragment.getListView(fragment).setRefreshSuccess("加载成功");
					}
					MyBBSWDHTFragment.getListView(fragment).setVisibility(View.GONE);
					MyBBSWDHTFragment.getNoDataHint(fragment).setVisibility(View.GONE);
					MyBBSWDHTFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
				}
				// Reached for empty and non-empty row lists alike, so the loading view is hidden
				// whenever the body carries a row list.
				MyBBSWDHTFragment.getLoadingView(fragment).setVisibility(View.GONE);
			} else {
				// 数据为空
				MyBBSWDHTFragment.getListView(fragment).setVisibility(View.GONE);
				// A body without a row list shows the empty image and leaves the loading view as
				// it was.
				MyBBSWDHTFragment.getNoDataHint(fragment).setVisibility(View.GONE);
				MyBBSWDHTFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
			}
		} else if (data != null && data.getCode().equals("1")) {
			// No body but code "1" is treated as an empty result, not as a failure.
			MyBBSWDHTFragment.getListView(fragment).setVisibility(View.GONE);
			MyBBSWDHTFragment.getNoDataHint(fragment).setVisibility(View.GONE);
			MyBBSWDHTFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
		} else {
			// 数据为空
			if (requestType.equals(MyBBSWDHTFragment.getLoadMoreType(fragment))) {
				// Any other response (null data, or no body and another code) is handled as the
				// failure callback does: load-more stops, a first load shows not_net_hint, and a
				// refresh reports failure on the list.
				MyBBSWDHTFragment.getListView(fragment).stopLoadMore();
			} else if (requestType.equals(MyBBSWDHTFragment.getNormalType(fragment))) {
				MyBBSWDHTFragment.getLoadingView(fragment).setVisibility(View.GONE);
				MyBBSWDHTFragment.getListView(fragment).setVisibility(View.GONE);
				MyBBSWDHTFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
				MyBBSWDHTFragment.getNoDataHint(fragment).setText(MyBBSWDHTFragment.getFragmentActivity(fragment).getResources().getString(R.string.not_net_hint));
			} else if (requestType.equals(MyBBSWDHTFragment.getRefreshType(fragment))) {
				MyBBSWDHTFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
			}
		}
	}
}
