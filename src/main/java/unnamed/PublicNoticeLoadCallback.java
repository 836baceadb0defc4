/*
 * Handles a successful notice header response. It parses the response with NoticeJsonParser into
 * the top list and saves the first item's id per channel. Then, if an app context exists, it
 * caches the raw response and updates the header. Normal mode shows the whole top view, while
 * refresh mode only resets the title, the adapter data and the redraw. In every case, including a
 * failure, the finally block then requests the list with the same request type, so the header
 * always loads before the list.
 */
package unnamed;

import com.daldevan.anxindainew.ui.PublicNoticeActivity;

/**
 * 公告头部数据加载成功回调 - 解析数据并更新UI
 */
public class PublicNoticeLoadCallback implements HttpClient2.SuccessCallback {

    private final PublicNoticeActivity activity;

    public PublicNoticeLoadCallback(PublicNoticeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String responseString, String requestType) {
        try {
            // A parse failure, or an empty list at get(0), falls into the catch. The list request
            // in the finally block still runs.
            PublicNoticeActivity.setTopInfoList(activity, new NoticeJsonParser().parse(responseString));
            // The key includes the channel id, so each channel keeps its own first id; for
            // example, channel 3 writes "info_high_id_3".
            PublicNoticeActivity.getPrefs(activity).saveString(
                    "info_high_id_" + activity.channelId,
                    PublicNoticeActivity.getTopInfoList(activity).get(0).getId());

            // With a null app context, caching and view updates are skipped, but the id saved
            // above and the list request in finally still happen.
            if (PublicNoticeActivity.getAppContext(activity) != null) {
                // A request type that is neither normal nor refresh changes no view here, yet the
                // list request in finally still runs with it.
                if (requestType.equals(PublicNoticeActivity.getNormalMode(activity))) {
                    PublicNoticeActivity.cacheHeadData(activity, responseString);
                    // The header ids are stored on the activity so that
                    // PublicNoticeResponseCallback can pass them to bindListView or
                    // removeExistingItems when the list arrives.
                    PublicNoticeActivity.setIds(activity,
                            PublicNoticeActivity.collectIds(activity, PublicNoticeActivity.getTopInfoList(activity)));
                    PublicNoticeActivity.showTopView(activity);
                } else if (requestType.equals(PublicNoticeActivity.getRefreshMode(activity))) {
                    PublicNoticeActivity.cacheHeadData(activity, responseString);
                    PublicNoticeActivity.setIds(activity,
                            PublicNoticeActivity.collectIds(activity, PublicNoticeActivity.getTopInfoList(activity)));
                    // get(0) cannot fail here, because the same call above would already have
                    // thrown on an empty list.
                    PublicNoticeActivity.getTopTitle(activity)
                            .setText(PublicNoticeActivity.getTopInfoList(activity).get(0).getTitle());
                    // The adapter's list is replaced by reference, and notifyDataSetChanged below
                    // is what makes the pager show it.
                    PublicNoticeActivity.getTopAdapter(activity).dataList =
                            PublicNoticeActivity.getTopInfoList(activity);
                    PublicNoticeActivity.getTopAdapter(activity).notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // The list is requested whether or not the header succeeds, using the same request type.
            PublicNoticeActivity.requestList(activity, requestType);
        }
    }
}
