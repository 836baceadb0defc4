/*
 * Applies a successful records response to the fragment's list according to the request kind it
 * was created with. A normal load builds a new BbsHomeAdapter and attaches it, a refresh replaces
 * the adapter's items and resets the page index to 1, and a load-more appends rows. Empty or null
 * rows switch to the empty image, and so does a body-less response with code "1". Any other
 * body-less or null result is handled the same way as MyBBSTZDSFailureCallback for that request
 * kind.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZDSFragment;

import java.util.List;

public class MyBBSTZDSSuccessCallback implements RetrofitUtils.SuccessCallBack {

	private final MyBBSTZDSFragment fragment;
	private final String requestType;
	private List<BbsHomeData> rows;

	public MyBBSTZDSSuccessCallback(MyBBSTZDSFragment fragment, String requestType) {
		this.fragment = fragment;
		this.requestType = requestType;
	}

	@Override
	public void onSuccess(ParserData result) {
		// Views are reset to show the list first, and the branches below hide it again for empty
		// or failed results.
		MyBBSTZDSFragment.getListView(fragment).setVisibility(View.VISIBLE);
		MyBBSTZDSFragment.getEmptyHintView(fragment).setVisibility(View.GONE);
		MyBBSTZDSFragment.getEmptyImage(fragment).setVisibility(View.GONE);
		MyBBSTZDSFragment.getLoadingView(fragment).setVisibility(View.GONE);

		if(result!=null && result.getBody()!=null) {
			// The page count is taken from every body, even when its rows are null.
			MyBBSTZDSFragment.setPageCount(fragment, result.getBody().getPageCount());
			rows = result.getBody().getRows();

			if (rows != null) {
				if (rows.size() != 0) {
					if (requestType.equals(MyBBSTZDSFragment.getNormalType(fragment))) {
						// A normal load replaces the adapter object itself, so the list is handed
						// the new adapter.
						MyBBSTZDSFragment.setAdapter(fragment, new BbsHomeAdapter(
								MyBBSTZDSFragment.getActivity(fragment), rows, 4));
						MyBBSTZDSFragment.getListView(fragment).setAdapter(
								MyBBSTZDSFragment.getAdapter(fragment));
					} else if (requestType.equals(MyBBSTZDSFragment.getRefreshType(fragment))) {
						// Refresh assigns the new rows list to the adapter, then ends the pull,
						// re-enables load-more and resets paging to 1.
						MyBBSTZDSFragment.getAdapter(fragment).items = rows;
						MyBBSTZDSFragment.getAdapter(fragment).notifyDataSetChanged();
						MyBBSTZDSFragment.getListView(fragment).setRefreshSuccess("加载成功");
						MyBBSTZDSFragment.getListView(fragment).startLoadMore();
						MyBBSTZDSFragment.setPageIndex(fragment, 1);
					} else if (requestType.equals(MyBBSTZDSFragment.getLoadMoreType(fragment))) {
						// Load-more appends rows one by one to the adapter's existing list, so it
						// relies on an adapter set by an earlier load.
						for (int i = 0; i < rows.size(); i++) {
							BbsHomeData news = rows.get(i);
							MyBBSTZDSFragment.getAdapter(fragment).items.add(news);
						}
						MyBBSTZDSFragment.getAdapter(fragment).notifyDataSetChanged();
						MyBBSTZDSFragment.getListView(fragment).setLoadMoreSuccess();
					}
				} else if (requestType.equals(MyBBSTZDSFragment.getLoadMoreType(fragment))) {
					// An empty load-more page only ends the loading footer and keeps the rows
					// already shown.
					MyBBSTZDSFragment.getListView(fragment).setLoadMoreSuccess();
				} else {
					// Zero rows switch to the empty image for every load but load-more, after
					// ending a refresh.
					if (requestType.equals(MyBBSTZDSFragment.getRefreshType(fragment))) {
						MyBBSTZDSFragment.getListView(fragment).setRefreshSuccess("加载成功");
					}
					MyBBSTZDSFragment.getListView(fragment).setVisibility(View.GONE);
					MyBBSTZDSFragment.getEmptyHintView(fragment).setVisibility(View.GONE);
					MyBBSTZDSFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
				}
				// The rows were non-null, so the spinner is hidden after whichever branch ran
				// above.
				MyBBSTZDSFragment.getLoadingView(fragment).setVisibility(View.GONE);
			} else {
				// Null rows show the empty image for any request kind.
				MyBBSTZDSFragment.getListView(fragment).setVisibility(View.GONE);
				MyBBSTZDSFragment.getEmptyHintView(fragment).setVisibility(View.GONE);
				MyBBSTZDSFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
			}
		}else if(result!=null && result.getCode().equals("1")) {
			// A body-less response with code "1" is shown as having no records rather than as a
			// network error.
			MyBBSTZDSFragment.getListView(fragment).setVisibility(View.GONE);
			MyBBSTZDSFragment.getEmptyHintView(fragment).setVisibility(View.GONE);
			MyBBSTZDSFragment.getEmptyImage(fragment).setVisibility(View.VISIBLE);
		}else{
			// This branch handles any other body-less or null result, matching
			// MyBBSTZDSFailureCallback for each request kind.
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
}
