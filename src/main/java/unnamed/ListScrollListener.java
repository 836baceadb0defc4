/*
 * Scroll listener that pages more items into the market list. onScroll records a last-visible
 * index. When scrolling stops at the final adapter row, the listener advances the page index and
 * requests a load-more. It does so only if the adapter has fewer rows than half the total count,
 * rounded up.
 */
package unnamed;

import android.widget.AbsListView;

import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;

public class ListScrollListener implements AbsListView.OnScrollListener {
    final GoldMoneyMarketNewActivity activity;
    private int lastVisibleItem;

    public ListScrollListener(GoldMoneyMarketNewActivity activity) {
        this.activity = activity;
    }

    /**
     * Requests the next page only when scrolling stops at the last adapter row.
     */
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        if (scrollState == SCROLL_STATE_IDLE && this.lastVisibleItem == GoldMoneyMarketNewActivity.getListAdapter(this.activity).getCount() - 1) {
            int pages = GoldMoneyMarketNewActivity.getListEntity(this.activity).getData().getTotalCount();
            // Half the total, rounded up: e.g. a total of 8 gives 4 and 7 also gives 4.
            if (pages % 2 == 0) {
                pages /= 2;
            } else {
                pages = (pages / 2) + 1;
            }
            // Once the adapter count reaches that half, no further load-more is sent.
            if (GoldMoneyMarketNewActivity.getListAdapter(this.activity).getCount() < pages) {
                GoldMoneyMarketNewActivity.setListPageIndex(this.activity, GoldMoneyMarketNewActivity.getListPageIndex(this.activity) + 1);
                GoldMoneyMarketNewActivity.requestListFrom(this.activity, "TYPE_LIST_LOADMORE");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        // e.g. first visible 10 with 6 visible stores 14, which is then compared with getCount() -
        // 1.
        this.lastVisibleItem = (firstVisibleItem + visibleItemCount) - 2;
    }
}
