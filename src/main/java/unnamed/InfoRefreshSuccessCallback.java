/*
 * Handles a list response for the info screen in one of three modes. Normal mode caches the raw
 * text and shows the list. Refresh mode caches it, filters it by the header ids, swaps it into the
 * adapter, resets paging to page 1 and shows a count of new items. Load-more mode appends the
 * parsed items to the adapter. On failure, refresh ends with a failure message, load-more stops,
 * and any other mode shows the no-network view.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.daldevan.anxindainew.domain.InfoData;
import com.daldevan.anxindainew.ui.fragment.BaseInfoFragment;

public class InfoRefreshSuccessCallback implements HttpClient2.SuccessCallback {

    final BaseInfoFragment fragment;

    public InfoRefreshSuccessCallback(BaseInfoFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void onSuccess(String data, String mode) {
        try {
            BaseInfoFragment.setListData(fragment, new NoticeJsonParser().parse(data));
            // With no host activity the parsed data is kept, but no view or cache is touched.
            if (fragment.activity != null) {
                if (mode.equals(BaseInfoFragment.getNormalMode(fragment))) {
                    BaseInfoFragment.storeListCache(fragment, data);
                    BaseInfoFragment.showList(fragment, BaseInfoFragment.getIds(fragment), BaseInfoFragment.getListData(fragment));
                } else if (mode.equals(BaseInfoFragment.getRefreshMode(fragment))) {//下拉刷新
                    BaseInfoFragment.storeListCache(fragment, data);
                    // Runs before the update count below, so that count is taken from the list as
                    // filterByIds leaves it.
                    BaseInfoFragment.filterByIds(fragment, BaseInfoFragment.getIds(fragment), BaseInfoFragment.getListData(fragment));
                    // Reads the old first item before the adapter list is replaced; an empty list
                    // counts every new item as an update.
                    int poss = BaseInfoFragment.getAdapter(fragment).infoList.isEmpty()
                            ? BaseInfoFragment.getListData(fragment).size()
                            : BaseInfoFragment.findIdIndex(fragment, BaseInfoFragment.getAdapter(fragment).infoList.get(0).getId(), BaseInfoFragment.getListData(fragment));
                    BaseInfoFragment.getAdapter(fragment).infoList = BaseInfoFragment.getListData(fragment);
                    BaseInfoFragment.getAdapter(fragment).notifyDataSetChanged();
                    BaseInfoFragment.getListView(fragment).setRefreshSuccess("加载成功");
                    BaseInfoFragment.getListView(fragment).startLoadMore();
                    BaseInfoFragment.setPage(fragment, 1);
                    // A findIdIndex result of 10000 selects the fixed text instead of a count; any
                    // other value, such as 3, is shown as the number of updates.
                    if (poss == 10000) {
                        BaseInfoFragment.getNewNumHint(fragment).setText("有超过12条数据更新");
                        // From Honeycomb on, executeOnExecutor with the thread pool lets the task
                        // run beside other AsyncTasks instead of waiting in the default serial
                        // queue; older releases use execute.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            fragment.new LoadingShowTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            fragment.new LoadingShowTask().execute();
                        }
                    } else {

                        BaseInfoFragment.getNewNumHint(fragment).setText("有" + poss + "条数据更新");

                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            fragment.new LoadingShowTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                        } else {
                            fragment.new LoadingShowTask().execute();
                        }
                    }
                } else if (mode.equals(BaseInfoFragment.getLoadMoreMode(fragment))) {
                    // Load-more appends to the adapter's current list, so that list must accept
                    // add.
                    for (int i = 0; i < BaseInfoFragment.getListData(fragment).size(); i++) {
                        InfoData data1 = BaseInfoFragment.getListData(fragment).get(i);
                        BaseInfoFragment.getAdapter(fragment).infoList.add(data1);
                    }
                    BaseInfoFragment.getAdapter(fragment).notifyDataSetChanged();
                    //加载更多的数据加载完成
                    BaseInfoFragment.getListView(fragment).setLoadMoreSuccess();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (fragment.activity != null) {
                // A null mode fails at the first comparison in the try block; both equals calls
                // here then return false for null, so it ends in the no-network view.
                if (BaseInfoFragment.getRefreshMode(fragment).equals(mode)) {
                    BaseInfoFragment.getListView(fragment).setRefreshSuccess("加载失败，暂无网络数据");
                } else if (BaseInfoFragment.getLoadMoreMode(fragment).equals(mode)) {
                    BaseInfoFragment.getListView(fragment).stopLoadMore();
                } else {
                    new InfoNetErrorCallback(fragment).onError(mode);
                }
            }
        }

    }
}
