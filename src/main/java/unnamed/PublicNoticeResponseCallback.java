/*
 * Handles a successful notice list response in one of three request types. Normal mode caches the
 * response and binds the list using the header ids stored by PublicNoticeLoadCallback. Refresh
 * mode caches the response, filters the items against those ids, counts the updates, swaps the
 * adapter data, resets paging and shows the count while starting a CarouselProgressTask. Load-more
 * mode appends the parsed items to the adapter. On any exception the trace is printed, then a
 * refresh is ended with failure text or a load-more is stopped.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Build;

import com.daldevan.anxindainew.domain.InfoData;
import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告列表响应回调 - 处理列表数据加载结果
 */
public class PublicNoticeResponseCallback implements HttpClient2.SuccessCallback {

    private final PublicNoticeActivity activity;

    public PublicNoticeResponseCallback(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString, String requestType) {
        try {
            // The parsed list replaces infoList before any mode check, so every branch reads the
            // same fresh items.
            PublicNoticeActivity.setInfoList(activity, new NoticeJsonParser().parse(responseString));
            if (PublicNoticeActivity.getAppContext(activity) != null) {
                if (requestType.equals(PublicNoticeActivity.getNormalMode(activity))) {
                    PublicNoticeActivity.cacheListData(activity, responseString);
                    // Binding uses the ids from the header callback, which runs before this
                    // request in PublicNoticeLoadCallback's finally block.
                    PublicNoticeActivity.bindListView(activity,
                            PublicNoticeActivity.getIds(activity),
                            PublicNoticeActivity.getInfoList(activity));
                } else if (requestType.equals(PublicNoticeActivity.getRefreshMode(activity))) {
                    PublicNoticeActivity.cacheListData(activity, responseString);
                    // removeExistingItems is given the header ids and the fresh list, and the
                    // update count below is taken on the list it leaves.
                    PublicNoticeActivity.removeExistingItems(activity,
                            PublicNoticeActivity.getIds(activity),
                            PublicNoticeActivity.getInfoList(activity));
                    // The adapter's first id must be read before dataList is replaced below; an
                    // empty adapter counts every new item as an update.
                    int newCount = PublicNoticeActivity.getAdapter(activity).infoList.isEmpty()
                            ? PublicNoticeActivity.getInfoList(activity).size()
                            : PublicNoticeActivity.indexOfId(activity,
                                    PublicNoticeActivity.getAdapter(activity).infoList.get(0).getId(),
                                    PublicNoticeActivity.getInfoList(activity));
                    // The adapter's list is swapped by reference, so later load-more appends go
                    // into this same list object.
                    PublicNoticeActivity.getAdapter(activity).infoList =
                            PublicNoticeActivity.getInfoList(activity);
                    PublicNoticeActivity.getAdapter(activity).notifyDataSetChanged();
                    PublicNoticeActivity.getListView(activity).setRefreshSuccess("加载成功");
                    // After a refresh the list view is put back into its load-more state.
                    PublicNoticeActivity.getListView(activity).startLoadMore();
                    // Paging restarts at 1 after a refresh.
                    PublicNoticeActivity.setPageNumber(activity, 1);
                    // 10000 表示未找到旧的首条数据，即更新超过一页
                    if (newCount == 10000) {
                        PublicNoticeActivity.getNewNumHint(activity).setText("有超过12条数据更新");
                        // From Honeycomb on, the task runs on THREAD_POOL_EXECUTOR in parallel
                        // with other AsyncTasks, instead of on the default serial executor; older
                        // versions use execute.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            activity.new CarouselProgressTask()
                                    .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            activity.new CarouselProgressTask().execute(new Void[0]);
                        }
                    } else {
                        // newCount goes straight into the hint; for example, 5 gives "有5条数据更新".
                        PublicNoticeActivity.getNewNumHint(activity).setText("有" + newCount + "条数据更新");
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                            activity.new CarouselProgressTask()
                                    .executeOnExecutor(android.os.AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        } else {
                            activity.new CarouselProgressTask().execute(new Void[0]);
                        }
                    }
                } else if (requestType.equals(PublicNoticeActivity.getLoadMoreMode(activity))) {
                    // Load-more appends each parsed item to the adapter's list in order. It does
                    // not filter by id or change the page number here.
                    for (int i = 0; i < PublicNoticeActivity.getInfoList(activity).size(); i++) {
                        InfoData infoItem = PublicNoticeActivity.getInfoList(activity).get(i);
                        PublicNoticeActivity.getAdapter(activity).infoList.add(infoItem);
                    }
                    PublicNoticeActivity.getAdapter(activity).notifyDataSetChanged();
                    PublicNoticeActivity.getListView(activity).setLoadMoreSuccess();
                }
            }
        } catch (Exception e) {
            // After a failure in normal mode nothing is shown: only refresh gets the failure text
            // and only load-more is stopped.
            e.printStackTrace();
            if (PublicNoticeActivity.getAppContext(activity) != null) {
                if (PublicNoticeActivity.getRefreshMode(activity).equals(requestType)) {
                    PublicNoticeActivity.getListView(activity).setRefreshSuccess("加载失败，暂无网络数据");
                } else if (PublicNoticeActivity.getLoadMoreMode(activity).equals(requestType)) {
                    PublicNoticeActivity.getListView(activity).stopLoadMore();
                }
            }
        }
    }
}
