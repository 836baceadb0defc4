/*
 * Calls onLoadMore when the list has scrolled so that its last item is visible. The public loading
 * flag works as a latch: after one trigger it stays false until the caller sets it back to true.
 * onLoadMore has an empty body, so a subclass supplies the loading work by overriding it.
 */
package unnamed;

import android.content.Context;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.daldevan.anxindainew.domain.NoticeData;

import java.util.List;

public class LoadMoreScrollListener implements AbsListView.OnScrollListener {

	private Context context;
	private ListView targetListView;
	private LinearLayout footerLayout;
	private List<NoticeData> noticeList;
	public boolean loading;
	int threshold = 10;
	private NoticeAdapter2 loader;
	private ListView listView;

	public LoadMoreScrollListener(Context c) {
		context = c;
		loading = true;
	}

	public LoadMoreScrollListener(Context c, ListView listView,
			NoticeAdapter2 adapter, LinearLayout foot, String str) {
		context = c;
		targetListView = listView;
		loader = adapter;
		loading = true;
		footerLayout = foot;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// For example, with first = 5, visible = 5 and total = 10, the last row is on screen.
		if (firstVisibleItem + visibleItemCount == totalItemCount) {
			if (loading)
				onLoadMore();
			// The flag is cleared whether or not a load just ran, so further scroll events at the
			// end do not trigger again.
			loading = false;
		}
	}

	public void onLoadMore() {}

}
