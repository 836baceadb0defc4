/*
 * Parses an XML page result for the BBsOnly fragment and, by the mode tag fixed at construction,
 * shows the posts, replaces the list or appends them. The raw text goes to the cache only when a
 * first load or refresh returns posts.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.ui.fragment.BBsOnlyFragment;

import java.util.List;

public class BbsOnlyLoadCallback implements ApiRequest.SuccessCallback {

    final BBsOnlyFragment fragment;

    /**
     * 判断是刷新还是加载更多
     */
    private final String tag;

    public BbsOnlyLoadCallback(BBsOnlyFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    @Override
    public void onSuccess(String result) {
        // The loading view is hidden before parsing, so it disappears even if parsing throws.
        BBsOnlyFragment.getLoadingView(fragment).setVisibility(View.GONE);
        // Exceptions from parsing or from the UI updates are printed and swallowed, and the list
        // keeps its previous state.
        try {
            // 添加到List中
            List<BbsHomeData> bBsChildDatas = new BbsXmlParser()
                    .parseChildPosts(result);
            // If the tag matches none of the three modes, the result is parsed and then dropped.
            if (tag.equals(BBsOnlyFragment.getNormalMode(fragment))) {
                if (bBsChildDatas == null || bBsChildDatas.size() == 0) {
                    BBsOnlyFragment.getLoadingView(fragment).setVisibility(View.GONE);
                    BBsOnlyFragment.getListView(fragment).setVisibility(View.GONE);
                    BBsOnlyFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
                    BBsOnlyFragment.getNoDataHint(fragment).setText(
                            BBsOnlyFragment.getActivity(fragment).getResources().getString(
                                    R.string.not_data_hint));
                } else {
                    BBsOnlyFragment.saveCacheOf(fragment, result);
                    BBsOnlyFragment.showListOf(fragment, bBsChildDatas);//展示数据
                }
            } else if (tag.equals(BBsOnlyFragment.getNotifyMode(fragment))) {
                if (bBsChildDatas == null || bBsChildDatas.size() == 0) {
                    BBsOnlyFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
                } else {
                    BBsOnlyFragment.saveCacheOf(fragment, result);
                    BBsOnlyFragment.replaceListOf(fragment, bBsChildDatas);
                }
            } else if (tag.equals(BBsOnlyFragment.getLoadMoreMode(fragment))) {
                // An empty load-more page stops load-more without a message, and appended pages
                // are never written to the cache.
                if (bBsChildDatas == null || bBsChildDatas.size() == 0) {
                    BBsOnlyFragment.getListView(fragment).stopLoadMore(); // 数据全部加载完毕
                } else {
                    BBsOnlyFragment.appendListOf(fragment, bBsChildDatas);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
