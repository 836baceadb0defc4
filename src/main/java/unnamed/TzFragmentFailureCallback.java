/*
 * Resets the MyBBSTZTXFragment screen after a failed request. The reset depends on the tag the
 * callback was built with, compared against the fragment's load-more, normal and refresh type
 * values. So one instance answers one kind of request, and a tag matching none of them leaves the
 * views untouched.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment;

import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getActivity;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getEmptyHintView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getListView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getLoadMoreType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getLoadingView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getNormalType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSTZTXFragment.getRefreshType;

/**
 * tag is fixed at construction and compared with equals, so it must not be null when onFaliure
 * runs.
 */
public class TzFragmentFailureCallback implements RetrofitUtils.FailureCallBack {    private final String tag;
    final MyBBSTZTXFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public TzFragmentFailureCallback(MyBBSTZTXFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onFaliure(String msg) {
        if (this.tag.equals(getLoadMoreType(this.fragment))) {
            getListView(this.fragment).stopLoadMore();
        } else if (this.tag.equals(getNormalType(this.fragment))) {
            // A first load has nothing to fall back on, so the loading view and list are hidden
            // and the hint shows the no-network text from resources.
            getLoadingView(this.fragment).setVisibility(View.GONE);
            getListView(this.fragment).setVisibility(View.GONE);
            getEmptyHintView(this.fragment).setVisibility(View.VISIBLE);
            getEmptyHintView(this.fragment).setText(getActivity(this.fragment).getResources().getString(R.string.not_net_hint));
        } else if (this.tag.equals(getRefreshType(this.fragment))) {
            // A refresh keeps the current items and only ends the pull-down state with a
            // load-failure message.
            getListView(this.fragment).setRefreshSuccess("加载失败，暂无网络数据");
        }
    }
}
