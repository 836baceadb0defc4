/*
 * Handles an XML page result for the BBS fragment. The text is parsed into posts, and the mode tag
 * chosen at construction decides whether they are shown, replace the list or are appended. The raw
 * text is cached only for first loads and refreshes that return posts.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.ui.fragment.BaseBBsFragment;

import java.util.List;

public class BaseBbsLoadCallback implements ApiRequest.SuccessCallback {

    final BaseBBsFragment fragment;

    /**
     * 判断是刷新还是加载更多
     */
    private final String tag;

    public BaseBbsLoadCallback(BaseBBsFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String result) {
        // Hiding the loading view before parsing means it goes away even when parsing throws.
        BaseBBsFragment.getLoadingView(fragment).setVisibility(View.GONE);
        // Any exception from parsing or from the UI calls is printed and swallowed, leaving the
        // list as it was.
        try {
            // 添加到List中
            List<BbsHomeData> bBsChildDatas = new BbsXmlParser()
                    .parseChildPosts(result);
            // A tag that matches none of the three modes parses the result and then discards it.
            if (tag.equals(BaseBBsFragment.getNormalMode(fragment))) {
                if (bBsChildDatas == null || bBsChildDatas.size() == 0) {
                    BaseBBsFragment.getLoadingView(fragment).setVisibility(View.GONE);
                    BaseBBsFragment.getListView(fragment).setVisibility(View.GONE);
                    BaseBBsFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
                    BaseBBsFragment.getNoDataHint(fragment).setText(
                            BaseBBsFragment.getActivity(fragment).getResources().getString(
                                    R.string.not_data_hint));
                } else {
                    BaseBBsFragment.saveCacheOf(fragment, result);
                    BaseBBsFragment.showListOf(fragment, bBsChildDatas);//展示数据
                }
            } else if (tag.equals(BaseBBsFragment.getNotifyMode(fragment))) {
                if (bBsChildDatas == null || bBsChildDatas.size() == 0) {
                    BaseBBsFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
                } else {
                    BaseBBsFragment.saveCacheOf(fragment, result);
                    BaseBBsFragment.replaceListOf(fragment, bBsChildDatas);
                }
            } else if (tag.equals(BaseBBsFragment.getLoadMoreMode(fragment))) {
                // An empty load-more page ends load-more instead of showing a message, and nothing
                // is cached for appended pages.
                if (bBsChildDatas == null || bBsChildDatas.size() == 0) {
                    BaseBBsFragment.getListView(fragment).stopLoadMore(); // 数据全部加载完毕
                } else {
                    BaseBBsFragment.appendListOf(fragment, bBsChildDatas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
