/*
 * Handles a failed Retrofit list request according to the mode tag it was built with. Load-more
 * restarts loading, a first load shows the no-network hint, and a pull refresh ends with a failure
 * text.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

public class BaseBbsListFailureCallback implements RetrofitUtils.FailureCallBack{

    final BaseBbsListFragment fragment;
    /**
     * 判断是刷新还是加载更多
     */
    private final String tag;
    public BaseBbsListFailureCallback(BaseBbsListFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFaliure(String message) {
        // A null tag throws here, and a tag that matches no mode leaves the UI unchanged.
        if (tag.equals(BaseBbsListFragment.getLoadMoreMode(fragment))) {
            // Load-more calls startLoadMore() here, as in the success callback's null-body branch, not the setLoadMoreSuccess()
            // used when rows are empty.
            BaseBbsListFragment.getListView(fragment).startLoadMore();
        } else if (tag.equals(BaseBbsListFragment.getNormalMode(fragment))) {
            new ExclamationToast(BaseBbsListFragment.getHostActivity(fragment), Gravity.BOTTOM,
                    true, "网络不给力，请稍后刷新！").showShort();
            // Unlike the BBS fragment's failure path, the list view's visibility is left as it
            // was; only the loading view hides and the hint appears.
            BaseBbsListFragment.getLoadingView(fragment).setVisibility(View.GONE);
            BaseBbsListFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
            BaseBbsListFragment.getNoDataHint(fragment).setText(
                    BaseBbsListFragment.getHostActivity(fragment).getResources().getString(
                            R.string.not_net_hint));
        } else if (tag.equals(BaseBbsListFragment.getNotifyMode(fragment))) {
            BaseBbsListFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
        }
    }
}
