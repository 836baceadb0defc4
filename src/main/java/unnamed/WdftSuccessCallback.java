/*
 * Applies a response to the MyBBSWDFTFragment list, branching on the response's shape and then on
 * the request tag. With rows present, a normal load builds a new adapter and fits the list's
 * height to its content, a refresh replaces the items and sets the page back to 1, and a load-more
 * appends. An empty or missing row list shows the empty image, except for a load-more. A response
 * with code "1" and no body also shows it. Any other response gets the same tag-based reset as
 * WdftFailureCallback.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment;

import java.util.List;

import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getAdapter;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getEmptyImage;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getFragmentActivity;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getListView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getLoadMoreType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getLoadingView;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getNoDataHint;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getNormalType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.getRefreshType;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.setAdapter;
import static com.daldevan.anxindainew.ui.fragment.MyBBSWDFTFragment.setPage;

/**
 * 加载成功
 */
public class WdftSuccessCallback implements RetrofitUtils.SuccessCallBack {    private final String tag;
    /**
     * The fragment whose views, adapter and page fields this callback writes; the tag chooses the
     * branch.
     */
    final MyBBSWDFTFragment fragment;

    /**
     * @param fragment The outer Fragment.
     */
    public WdftSuccessCallback(MyBBSWDFTFragment fragment, String tag) {
        this.fragment = fragment;
        this.tag = tag;
    }

    /**
     * Rows of the latest response, used only inside onSuccess.
     */
    private List<BbsHomeData> items;

    @Override
    public void onSuccess(ParserData data) {
        // Only the empty image is hidden first; each branch sets the other views it touches.
        getEmptyImage(this.fragment).setVisibility(View.GONE);
        if (data != null && data.getBody() != null) {
            ParserBody body = data.getBody();
            // Written straight to the fragment's field before the rows are checked, so an empty
            // page still updates the page count.
            this.fragment.pageCount = body.getPageCount();
            items = body.getRows();
            if (items != null) {
                if (items.size() != 0) {
                    // None of the non-empty branches set the list to visible; it keeps whatever
                    // visibility earlier calls gave it.
                    if (this.tag.equals(getNormalType(this.fragment))) {
                        setAdapter(this.fragment, new BbsHomeAdapter(getFragmentActivity(this.fragment), items, 1));
                        getListView(this.fragment).setAdapter(getAdapter(this.fragment));
                        // The height fit runs after setAdapter, so the helper works on the newly
                        // attached adapter.
                        new ListViewHeightHelper().fitHeightToContent(getListView(this.fragment));
                    } else if (this.tag.equals(getRefreshType(this.fragment))) {
                        // A refresh replaces the whole item list, ends the pull-down state and
                        // re-enables load-more.
                        getAdapter(this.fragment).items = items;
                        getAdapter(this.fragment).notifyDataSetChanged();
                        getListView(this.fragment).setRefreshSuccess("加载成功");
                        // Next, the page is set back to 1, so further load-mores continue from the
                        // refreshed list.
                        getListView(this.fragment).startLoadMore();
                        // 一定要设置pageIndex
                        setPage(this.fragment, 1);
                    } else if (this.tag.equals(getLoadMoreType(this.fragment))) {
                        // Each row is appended in order. For example, 20 shown items plus 10 new
                        // rows give 30.
                        for (int i = 0; i < items.size(); i++) {
                            BbsHomeData data1 = items.get(i);
                            getAdapter(this.fragment).items.add(data1);
                        }
                        getAdapter(this.fragment).notifyDataSetChanged();
                        getListView(this.fragment).setLoadMoreSuccess();
                    }
                } else if (this.tag.equals(getLoadMoreType(this.fragment))) {
                    // An empty load-more page just ends the load-more state and keeps the current
                    // items.
                    getListView(this.fragment).setLoadMoreSuccess();
                } else {
                    // Zero rows ends a refresh and shows the empty image in place of the list; the
                    // loading view is hidden right after.
                    if (this.tag.equals(getRefreshType(this.fragment))) {
                        getListView(this.fragment).setRefreshSuccess("加载成功");
                    }
                    getListView(this.fragment).setVisibility(View.GONE);
                    getNoDataHint(this.fragment).setVisibility(View.GONE);
                    getEmptyImage(this.fragment).setVisibility(View.VISIBLE);
                }
                getLoadingView(this.fragment).setVisibility(View.GONE);
            } else {
                // A body without a row list is treated as empty: the list and hint are hidden and
                // the empty image is shown.
                getListView(this.fragment).setVisibility(View.GONE);
                getNoDataHint(this.fragment).setVisibility(View.GONE);
                getEmptyImage(this.fragment).setVisibility(View.VISIBLE);
            }
        } else if (data != null && data.getCode().equals("1")) {
            // Code "1" with no body is shown as an empty result rather than a failure.
            getListView(this.fragment).setVisibility(View.GONE);
            getNoDataHint(this.fragment).setVisibility(View.GONE);
            getEmptyImage(this.fragment).setVisibility(View.VISIBLE);
        } else {
            // This is the same tag-based reset that WdftFailureCallback performs for a failed
            // request.
            if (this.tag.equals(getLoadMoreType(this.fragment))) {
                getListView(this.fragment).stopLoadMore();
            } else if (this.tag.equals(getNormalType(this.fragment))) {
                getLoadingView(this.fragment).setVisibility(View.GONE);
                getListView(this.fragment).setVisibility(View.GONE);
                getNoDataHint(this.fragment).setVisibility(View.VISIBLE);
                getNoDataHint(this.fragment).setText(getFragmentActivity(this.fragment).getResources().getString(R.string.not_net_hint));
            } else if (this.tag.equals(getRefreshType(this.fragment))) {
                getListView(this.fragment).setRefreshSuccess("加载失败，暂无网络数据");
            }
        }
    }
}
