/*
 * Applies a successful search-list response to the activity's views in one of three modes fixed at
 * construction: initial load, refresh or load-more. Rows come from the parsed body. The loading
 * view is stopped and removed, and then one of three things happens: the empty view is shown, new
 * rows are appended to the existing adapter list, or a fresh adapter is built and an item click
 * listener is attached. A null response or null body instead ends whichever indicator matches the
 * mode.
 */
package unnamed;

import android.view.View;

import com.google.gson.Gson;
import com.daldevan.anxindainew.SearchListActivity;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

import java.util.List;

public class SearchListSuccessCallback implements RetrofitUtils.SuccessCallBack {
    /**
     * True when this response answers a request for the next page; in the null-body branch it is
     * checked before refresh.
     */
    private final boolean loadMore;
    final SearchListActivity activity;
    private final boolean refresh;

    public SearchListSuccessCallback(SearchListActivity activity, boolean loadMore, boolean refresh) {
        this.activity = activity;
        this.loadMore = loadMore;
        this.refresh = refresh;
    }

    @Override
    public void onSuccess(final ParserData responsebody) {
        // A null response or null body goes to the else branch; an empty row list is handled
        // separately below.
        if (responsebody != null && responsebody.getBody() != null) {
            List<BbsHomeData> temp = responsebody.getBody().getRows();
            SearchListActivity.getLoadingView(activity).stopLoading();
            // The loading view is stopped and detached before any rows are shown, in all three
            // modes.
            SearchListActivity.getContentLayout(activity).removeView(SearchListActivity.getLoadingView(activity));
            if (temp == null || temp.size() == 0) {
                // Only the initial load shows the empty view; refresh and load-more keep whatever
                // rows are already displayed.
                if (!refresh && !loadMore) {
                    SearchListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
                }
                SearchListActivity.getListView(activity).stopLoadMore();
                SearchListActivity.getListView(activity)
                        .setRefreshSuccess("\u52a0\u8f7d\u5931\u8d25\uff0c\u6682\u65e0\u7f51\u7edc\u6570\u636e");
            } else {
                Gson gson = new Gson();
                if (loadMore) {
                    if (SearchListActivity.getListAdapter(activity) != null
                            && SearchListActivity.getListAdapter(activity).bbsList != null) {
                        // drop rows that are already shown before appending the new page
                        for (int i = 0; i < SearchListActivity.getListAdapter(activity).bbsList
                                .size(); i++) {
                            // For example, shown tids A and B against a page of A and C: A matches
                            // at j=0 and is removed, which leaves C to append.
                            for (int j = 0; j < temp.size(); j++) {
                                if (SearchListActivity.getListAdapter(activity).bbsList.get(i).getTid()
                                        .equals(temp.get(j).getTid())) {
                                    temp.remove(j);
                                }
                            }
                        }
                        // Appends to the adapter's own list and notifies it, so the new rows
                        // appear without building a new adapter.
                        SearchListActivity.getListAdapter(activity).bbsList.addAll(temp);
                        SearchListActivity.getListAdapter(activity).notifyDataSetChanged();
                        SearchListActivity.getListView(activity)
                                .stopLoadMore();
                    } else {
                        // With no adapter or list yet there is nothing to append to, so the page
                        // is dropped and the method returns before the final visibility change.
                        SearchListActivity.getListView(activity)
                                .stopLoadMore();
                        return;
                    }
                } else {
                    // Refresh and initial load replace the contents: the empty view is hidden and
                    // a new adapter is built from this page.
                    SearchListActivity.getEmptyView(activity)
                            .setVisibility(View.GONE);
                    SearchListActivity.initAdapter(activity, SearchListActivity.getListView(activity), temp);
                    // startLoadMore is called once a fresh list is installed, while the append
                    // path calls stopLoadMore.
                    SearchListActivity.getListView(activity)
                            .startLoadMore();
                    // The listener gets temp, the same list passed to initAdapter, so it indexes
                    // the rows from this load.
                    SearchListActivity.getListView(activity)
                            .setOnItemClickListener(new SearchListItemClickListener(this, temp));
                }

            }
            SearchListActivity.getLoadingView(activity).setVisibility(View.GONE);
        } else {
            if (loadMore) {
                SearchListActivity.getListView(activity).stopLoadMore();
            } else if (refresh) {
                SearchListActivity.getListView(activity)
                        .setRefreshSuccess("\u52a0\u8f7d\u5931\u8d25\uff0c\u6682\u65e0\u7f51\u7edc\u6570\u636e");
            } else {
                // On a failed initial load the list itself is hidden and the empty view takes its
                // place.
                SearchListActivity.getLoadingView(activity).setVisibility(View.GONE);
                SearchListActivity.getListView(activity).setVisibility(View.GONE);
                SearchListActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
            }
        }
    }
}
