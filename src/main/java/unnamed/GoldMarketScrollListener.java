/*
 * Paging for the kind screen's list. onScroll records the index of the last visible row. When
 * scrolling stops on the final row, onScrollStateChanged compares the row count with half the
 * total count held by the screen and, if rows are missing, asks for the next page.
 */
package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNew_KindActivity;

public class GoldMarketScrollListener implements AbsListView.OnScrollListener {
    final GoldMoneyMarketNew_KindActivity activity;
    /**
     * Starts at 0 until the first onScroll call.
     */
    private int lastVisibleItem;

    public GoldMarketScrollListener(GoldMoneyMarketNew_KindActivity activity) {
        this.activity = activity;
    }

    /**
     * Loads the next page when scrolling stops on the last row and fewer rows
     * than the rounded-up half of the total exist.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && this.lastVisibleItem == GoldMoneyMarketNew_KindActivity.getMarketAdapter(this.activity).getCount() - 1) {
            int pages = GoldMoneyMarketNew_KindActivity.getListEntity(this.activity).getData().getTotalCount();
            // Halving rounds up: a total of 9 gives 5 and 10 gives 5.
            if (pages % 2 == 0) {
                pages /= 2;
            } else {
                pages = (pages / 2) + 1;
            }
            if (GoldMoneyMarketNew_KindActivity.getMarketAdapter(this.activity).getCount() < pages) {
                // With a total of 9, a list of 4 rows raises the page index and loads more. Once 5
                // rows are in, nothing more is requested.
                GoldMoneyMarketNew_KindActivity.setPageIndex(this.activity, GoldMoneyMarketNew_KindActivity.getPageIndex(this.activity) + 1);
                GoldMoneyMarketNew_KindActivity.loadData(this.activity, "TYPE_LIST_LOADMORE");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // Rows 10 to 14 visible gives 14, the index of the last visible row.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount) - 1;
    }
}
