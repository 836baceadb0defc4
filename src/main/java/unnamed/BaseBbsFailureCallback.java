/*
 * Reacts to a failed page request by undoing the UI state of the mode it was started in, which is
 * fixed by the tag given at construction.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

public class BaseBbsFailureCallback implements ApiRequest.FailureCallback {

    final BaseBBsFragment fragment;

    /**
     * 判断是刷新还是加载更多
     */
    private final String tag;

    public BaseBbsFailureCallback(BaseBBsFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFailure() {
        // The tag must be non-null; a tag that matches none of the three modes makes the failure
        // do nothing.
        if (tag.equals(BaseBBsFragment.getLoadMoreMode(fragment))) {
            BaseBBsFragment.getListView(fragment).stopLoadMore();
        } else if (tag.equals(BaseBBsFragment.getNormalMode(fragment))) {
            // A failed first load replaces the list with the no-data hint showing the no-network
            // text, so the user sees why the page is empty.
            new ExclamationToast(BaseBBsFragment.getActivity(fragment), Gravity.BOTTOM,
                    true, "网络不给力，请稍后刷新！").showShort();
            BaseBBsFragment.getLoadingView(fragment).setVisibility(View.GONE);
            BaseBBsFragment.getListView(fragment).setVisibility(View.GONE);
            BaseBBsFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
            BaseBBsFragment.getNoDataHint(fragment).setText(
                    BaseBBsFragment.getActivity(fragment).getResources().getString(
                            R.string.not_net_hint));
        } else if (tag.equals(BaseBBsFragment.getNotifyMode(fragment))) {
            BaseBBsFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
        }
    }
}
