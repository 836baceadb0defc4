/*
 * Success callback for a page of a topic's posts: it serializes the body with Gson and hands the
 * JSON and load type to onRepliesLoaded, caching the page and ending the pull-refresh only for
 * loads other than "loadmore". The scroll is scheduled in every case, even for a null response.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PostListLoadCallback implements RetrofitUtils.SuccessCallBack {
    final BBSPlateDetailsActivity activity;
    private final String loadType;
    private final int page;

    public PostListLoadCallback(BBSPlateDetailsActivity activity, String loadType, int page) {
        this.activity = activity;
        this.loadType = loadType;
        this.page = page;
    }

    @Override
    public void onSuccess(ParserData data) {
        if (data != null && data.getBody() != null) {
            ParserBody body = data.getBody();
            Gson gson = new Gson();
            String jsonData = gson.toJson(body);
            // loadType must be non-null since equals is called on it; any value other than
            // "loadmore" stores the page under the posts URL with this.page and closes the refresh
            // indicator.
            if (!this.loadType.equals("loadmore")) { //Not need to cache load-more (non-refresh) results
                String url = "/Posts/SelectPosts";
                BBSPlateDetailsActivity.saveToCache(url, activity.context, jsonData, BBSPlateDetailsActivity.getTopicId(activity), this.page);
                BBSPlateDetailsActivity.getListView(activity).setRefreshSuccess();
            }
            activity.onRepliesLoaded(jsonData, this.loadType);
        }
        BBSPlateDetailsActivity.invokeScheduleScroll(activity);
    }
}
