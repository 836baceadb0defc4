/*
 * Handles a failed search-list request by ending the list's load-more and refresh indicators and
 * hiding the loading view. The two flags passed in record which kind of request failed.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.SearchListActivity;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class SearchListFailureCallback implements RetrofitUtils.FailureCallBack {
    private final boolean loadMore;
    final SearchListActivity activity;
    private final boolean refresh;

    public SearchListFailureCallback(SearchListActivity activity, boolean loadMore,boolean refresh) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.refresh = refresh;
    }

    @Override
    public void onFaliure(String error) {
        // Both indicators are stopped whatever the request kind, and the same failure text is
        // shown.
        SearchListActivity.getListView(activity).stopLoadMore();
        SearchListActivity.getListView(activity)
                .setRefreshSuccess("\u52a0\u8f7d\u5931\u8d25\uff0c\u6682\u65e0\u7f51\u7edc\u6570\u636e");
        // Only the initial load, with both flags false, reveals the empty view. A failed page or
        // refresh leaves the rows already shown in place.
        if (!loadMore && !refresh) {
            SearchListActivity.getEmptyView(activity)
                    .setVisibility(View.VISIBLE);
        }
        SearchListActivity.getLoadingView(activity).setVisibility(View.GONE);
    }
}
