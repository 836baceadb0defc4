/*
 * Turns a Retrofit list response into UI changes chosen by the mode tag fixed at construction. A
 * response with rows is appended, updated or shown, then cached as JSON and used to prefetch each
 * post's topic detail and posts. An empty rows list and a missing response or body each have their
 * own per-mode fallbacks.
 */
package unnamed;

import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

import java.util.List;

public class BaseBbsListSuccessCallback implements RetrofitUtils.SuccessCallBack {
    final BaseBbsListFragment fragment;
    /**
     * 判断是刷新还是加载更多
     */
    private final String tag;

    public BaseBbsListSuccessCallback(BaseBbsListFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }
    @Override
    public void onSuccess(ParserData response) {
        // The response and its body must both be non-null to reach the rows; if either is missing,
        // the final else branch runs.
        if (response != null&&response.getBody()!=null) {
            /**
             * 请求成功
             */
            List<BbsHomeData> mPosts = response.getBody().getRows();

            EmptyLog.logMessage(tag);
            // Null and empty rows are treated alike, and here any tag other than load-more and
            // notify, not only the normal one, falls through to the no-data hint.
            if (mPosts == null || mPosts.size() == 0) {
                if (tag.equals(BaseBbsListFragment.getLoadMoreMode(fragment))) {
                    BaseBbsListFragment.getListView(fragment).setLoadMoreSuccess();
                } else if (tag.equals(BaseBbsListFragment.getNotifyMode(fragment))) {
                    BaseBbsListFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
                } else {
                    BaseBbsListFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
                    BaseBbsListFragment.getNoDataHint(fragment).setText(
                            BaseBbsListFragment.getHostActivity(fragment).getResources().getString(
                                    R.string.not_data_hint));
                }
                // The loading view is hidden for every mode once the rows turn out empty.
                BaseBbsListFragment.getLoadingView(fragment).setVisibility(View.GONE);
            } else {

                // Load-more appends, notify updates, and any other tag shows the rows as a fresh
                // list.
                if (tag.equals(BaseBbsListFragment.getLoadMoreMode(fragment))) {

                    BaseBbsListFragment.appendListFor(fragment,mPosts);
                } else if (tag.equals(BaseBbsListFragment.getNotifyMode(fragment))) {
                    BaseBbsListFragment.updateListFor(fragment,mPosts);
                } else {

                    BaseBbsListFragment.showListFor(fragment,mPosts);
                }
                // The whole response is serialized, not just the rows, and it is saved for
                // load-more pages as well as for first loads and refreshes.
                Gson gson = new Gson();
                BaseBbsListFragment.saveCacheFor(fragment,false, gson.toJson(response));//保存数据
                // Each post with a non-empty tid starts two requests, so a page of 20 such posts
                // issues 40.
                for(BbsHomeData bbsHomeData:mPosts){
                    if(!TextUtils.isEmpty(bbsHomeData.getTid())){//主题ID不为空
                        BBSPlateDetailsActivity.requestTopicDetail(BaseBbsListFragment.getHostActivity(fragment),bbsHomeData.getTid());
                        BBSPlateDetailsActivity.requestPosts(BaseBbsListFragment.getHostActivity(fragment),bbsHomeData.getTid());

                    }
                }
            }

        }
        else{ //response==null || response.getBody()==null

            // A null response or body takes the same steps as the failure callback; only the three
            // named modes act here, and any other tag does nothing.
            if (tag.equals(BaseBbsListFragment.getLoadMoreMode(fragment))) {
                BaseBbsListFragment.getListView(fragment).startLoadMore();
            } else if (tag.equals(BaseBbsListFragment.getNormalMode(fragment))) {
                new ExclamationToast(BaseBbsListFragment.getHostActivity(fragment), Gravity.BOTTOM,
                        true, "网络不给力，请稍后刷新！").showShort();
                BaseBbsListFragment.getLoadingView(fragment).setVisibility(View.GONE);
                BaseBbsListFragment.getNoDataHint(fragment).setVisibility(View.VISIBLE);
                BaseBbsListFragment.getNoDataHint(fragment).setText(
                        BaseBbsListFragment.getHostActivity(fragment).getResources().getString(
                                R.string.not_net_hint));
            }  else if (tag.equals(BaseBbsListFragment.getNotifyMode(fragment))) {
                BaseBbsListFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
            }
        }
    }

}
