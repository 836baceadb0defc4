/*
 * When the pull-to-refresh list reaches its end, the fragment's current page is compared with the
 * page count carried in the first loaded comment. If more pages remain, a PageLoadTask fetches the
 * next one while the footer shows progress; otherwise the progress is hidden and the footer shows
 * the end text.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.PullToRefresh.PullToRefreshListView;
import com.daldevan.anxindainew.fragment.BBsCommentAllFragment;

/**
 * The last comment came into view: the next page is loaded and appended while there is one; past
 * the last page the footer says so.
 */
public class LastItemListener implements PullToRefreshListView.OnLastItemVisibleListener {

    final BBsCommentAllFragment fragment;

    public LastItemListener(BBsCommentAllFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLastItemVisible() {
        BbsCommentAdapter adapter = BBsCommentAllFragment.getAdapter(fragment);
        int page = BBsCommentAllFragment.getPageIndex(fragment);
        // The page count arrives as text on the first comment, so the list must already hold at
        // least one comment. Example: on page 2 of 3 page 3 is loaded, and on page 3 of 3 the end
        // footer shows.
        if (page < Integer.parseInt(adapter.comments.get(0).getPagecount())) {
            // The index moves up before the load starts, so it names the page being fetched.
            BBsCommentAllFragment.setPageIndex(fragment, page + 1);
            BBsCommentAllFragment.getLoadProgress(fragment).setVisibility(View.VISIBLE);
            BBsCommentAllFragment.getLoadText(fragment).setText("正在加载...");
            // The fragment's comment URL gets "&page=" and the new page number appended, "&page=3"
            // for example.
            fragment.new PageLoadTask(adapter, true)
                    .execute(BBsCommentAllFragment.getCommentUrl(fragment) + "&page=" + (page + 1));
        } else {
            BBsCommentAllFragment.getLoadProgress(fragment).setVisibility(View.GONE);
            BBsCommentAllFragment.getLoadText(fragment).setText("没有更多评论了");
        }
    }
}
