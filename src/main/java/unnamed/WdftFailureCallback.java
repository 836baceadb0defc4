/*
 * Resets the MyBBSWDFTFragment screen after a failed request. The reset depends on the tag given
 * at construction, compared against the fragment's load-more, normal and refresh type values. A
 * tag matching none of them changes nothing.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;

import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getFragmentActivity;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getListView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getLoadMoreType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getLoadingView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getNoDataHint;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getNormalType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getRefreshType;

/**
 * tag decides which reset runs; it is compared with equals, so it must not be null.
 */
public class WdftFailureCallback implements RetrofitUtils.FailureCallBack {    private final String tag;
    final MyBBSWDFTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdftFailureCallback(MyBBSWDFTFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFaliure(String msg) {
        if (this.tag.equals(getLoadMoreType(this.fragment))) {
            getListView(this.fragment).stopLoadMore();
        } else if (this.tag.equals(getNormalType(this.fragment))) {
            // A failed first load hides both the loading view and the list, then shows the no-data
            // hint with the no-network text from resources.
            getLoadingView(this.fragment).setVisibility(View.GONE);
            getListView(this.fragment).setVisibility(View.GONE);
            getNoDataHint(this.fragment).setVisibility(View.VISIBLE);
            getNoDataHint(this.fragment).setText(getFragmentActivity(this.fragment).getResources().getString(R.string.not_net_hint));
        } else if (this.tag.equals(getRefreshType(this.fragment))) {
            // A failed refresh leaves the items shown and only ends the pull-down state with a
            // load-failure message.
            getListView(this.fragment).setRefreshSuccess("加载失败，暂无网络数据");
        }
    }
}
