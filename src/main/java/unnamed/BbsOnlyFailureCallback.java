/*
 * Undoes the UI state of a failed request for the BBsOnly fragment, choosing the steps by the mode
 * tag passed at construction.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;

public class BbsOnlyFailureCallback implements ApiRequest.FailureCallback {

    final BBsOnlyFragment fragment;

    /**
     * 判断是刷新还是加载更多
     */
    private final String tag;

    public BbsOnlyFailureCallback(BBsOnlyFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFailure() {
        // The tag must be non-null; a tag that matches none of the three modes leaves everything
        // as it was.
        if (tag.equals(BBsOnlyFragment.getLoadMoreMode(fragment))) {
            BBsOnlyFragment.getListView(fragment).stopLoadMore();
        } else if (tag.equals(BBsOnlyFragment.getNormalMode(fragment))) {
            // A failed first load hides both the loading view and the list, then shows the no-data
            // hint with the no-network text.
            new ExclamationToast(BBsOnlyFragment.getActivity(fragment), Gravity.BOTTOM,
                    true, "网络不给力，请稍后刷新！").showShort();
            BBsOnlyFragment.getLoadingView(fragment).setVisibility(View.GONE);
            BBsOnlyFragment.getListView(fragment).setVisibility(View.GONE);
            BBsOnlyFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
            BBsOnlyFragment.getNoDataHint(fragment).setText(
                    BBsOnlyFragment.getActivity(fragment).getResources().getString(
                            R.string.not_net_hint));
        } else if (tag.equals(BBsOnlyFragment.getNotifyMode(fragment))) {
            BBsOnlyFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
        }
    }
}
