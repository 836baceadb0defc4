/*
 * Success callback that only caches a topic detail response: the body is serialized to JSON with
 * Gson and saved under the topic-detail URL with the topic id given at construction, touching no
 * views.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateDetailsStoreCallback implements RetrofitUtils.SuccessCallBack {
    private final Context context;
    /**
     * Topic id used as the cache key, fixed when the callback is built rather than read from an
     * activity.
     */
    private final String tid;

    public PlateDetailsStoreCallback(Context context, String tid) {
        this.context = context;
        this.tid = tid;
    }

    @Override
    public void onSuccess(ParserData data) {
        if (data != null && data.getBody() != null) { //Cache topic detail
            ParserBody body = data.getBody();
            Gson gson = new Gson();
            String jsonData = gson.toJson(body);
            String url = "/Topics/SelectTopicsDetail";
            BBSPlateDetailsActivity.saveToCache(url, context, jsonData, this.tid, 0);
        }
    }
}
