/*
 * Success callback for reloading topic details: it caches the body as JSON under the topic-detail
 * URL and the activity's topic id, then passes the same JSON to onTopicLoaded with the list key,
 * page index and page size given at construction.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateListReloadCallback implements RetrofitUtils.SuccessCallBack {
    final BBSPlateDetailsActivity activity;
    private final String listKey;
    private final int pageIndex;
    private final int pageSize;

    public PlateListReloadCallback(BBSPlateDetailsActivity activity, String listKey, int pageIndex, int pageSize) {
        this.activity = activity;
        this.listKey = listKey;
        this.pageIndex = pageIndex;
        this.pageSize = pageSize;
    }

    @Override
    public void onSuccess(ParserData data) {
        if (data != null && data.getBody() != null) {
            ParserBody body = data.getBody();
            Gson gson = new Gson();
            String jsonData = gson.toJson(body);
            String url = "/Topics/SelectTopicsDetail";
            BBSPlateDetailsActivity.saveToCache(url, activity.context, jsonData, BBSPlateDetailsActivity.getTopicId(activity), 0);
            // Reached only when both response and body are non-null; otherwise nothing is cached
            // and onTopicLoaded is not called.
            activity.onTopicLoaded(jsonData, this.listKey, this.pageIndex, this.pageSize);
        }
    }
}
