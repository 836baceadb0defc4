/*
 * Receives the Retrofit response for the forum top list and stores its rows on the fragment. When
 * there is at least one row, it also caches the serialized response, displays the rows and starts
 * detail and post requests for each row.
 */
package unnamed;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.domain.BbsHomeData;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;

/**
 * Handles the top-list response: stores the rows on the fragment, caches the whole response as
 * JSON and shows them.
 */
public class BbsDataSuccessCallback implements RetrofitUtils.SuccessCallBack {

    final BaseBbsListFragment fragment;

    public BbsDataSuccessCallback(BaseBbsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(ParserData parserData) {
        // A null response or body leaves the fragment's top list untouched.
        if (parserData != null && parserData.getBody() != null) {
            BaseBbsListFragment.setTopList(fragment, parserData.getBody().getRows());
            // An empty row list is still stored, but nothing is cached or shown.
            if (BaseBbsListFragment.getTopList(fragment) != null && BaseBbsListFragment.getTopList(fragment).size() > 0) {
                Gson gson = new Gson();
                String result = gson.toJson(parserData);
                BaseBbsListFragment.saveCacheFor(fragment, true, result);
                fragment.showTopList(BaseBbsListFragment.getTopList(fragment));

                // Fires two requests per row through the host activity, so a list of three rows
                // starts six requests.
                for (BbsHomeData data : BaseBbsListFragment.getTopList(fragment)) {
                    BBSPlateDetailsActivity.requestTopicDetail(BaseBbsListFragment.getHostActivity(fragment), data.getTid());
                    BBSPlateDetailsActivity.requestPosts(BaseBbsListFragment.getHostActivity(fragment), data.getTid());
                }
            }
        }
    }
}
