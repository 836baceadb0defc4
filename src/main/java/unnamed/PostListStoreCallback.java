/*
 * Success callback that only caches a posts response: the body is serialized to JSON with Gson and
 * saved under the posts URL for the given topic id with a fixed final argument of 1, updating no
 * views.
 */
package unnamed;

import android.content.Context;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PostListStoreCallback implements RetrofitUtils.SuccessCallBack {
    private final Context context;
    private final String tid;

    public PostListStoreCallback(Context context, String tid) {
        this.context = context;
        this.tid = tid;
    }

    @Override
    public void onSuccess(ParserData data) {
        if (data != null && data.getBody() != null) {
            ParserBody body = data.getBody();
            Gson gson = new Gson();
            String jsonData = gson.toJson(body);
            String url = "/Posts/SelectPosts";
            BBSPlateDetailsActivity.saveToCache(url, context, jsonData, tid, 1);
        }
    }
}
