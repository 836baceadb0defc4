/*
 * Success handler for the topic detail request that caches the body and fills the detail header.
 * It serializes the response body to JSON with Gson, stores that JSON under the topic-detail URL
 * and topic id, and keeps a re-parsed copy as the activity's topic body, which every later step
 * reads. From that copy it sets the reward button and count, the like icon and count, and up to
 * five liker avatars. A null response or body leaves all views unchanged.
 */
package unnamed;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.ParserBody;
import com.daldevan.anxindainew.retrofit.ParserData;
import com.daldevan.anxindainew.retrofit.RetrofitUtils;

public class PlateDetailLoadCallback implements RetrofitUtils.SuccessCallBack {
    final BBSPlateDetailsActivity activity;

    public PlateDetailLoadCallback(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(ParserData data) {
        if (data != null && data.getBody() != null) {
            ParserBody body = data.getBody();
            Gson gson = new Gson();
            String json_data = gson.toJson(body);
            activity.listPosition = body.getFid();
            String url = "/Topics/SelectTopicsDetail";
            BBSPlateDetailsActivity.saveToCache(url, activity.context, json_data, BBSPlateDetailsActivity.getTopicId(activity), 0);
            // The Gson round trip makes the stored topic body a new object, separate from
            // data.getBody() but built from the same JSON that was cached.
            BBSPlateDetailsActivity.setTopicBody(activity, new Gson().fromJson(json_data, ParserBody.class));
            // Only an isreward value of "0" keeps the reward button active; null, empty or any
            // other value falls to the else branch.
            if (!TextUtils.isEmpty(BBSPlateDetailsActivity.getTopicBody(activity).getIsreward())
                    && "0".equals(BBSPlateDetailsActivity.getTopicBody(activity).getIsreward())) {
                BBSPlateDetailsActivity.getRewardButtonText(activity).setText("打赏");
                BBSPlateDetailsActivity.getRewardLayout(activity).setBackgroundResource(R.drawable.dashang_btn_bg);
            } else {
                BBSPlateDetailsActivity.getRewardLayout(activity).setBackgroundResource(R.drawable.dashang_btn_bg_cannot);
                BBSPlateDetailsActivity.getRewardButtonText(activity).setText("已打赏");
                // Removing the click listener leaves the greyed reward layout doing nothing when
                // tapped.
                BBSPlateDetailsActivity.getRewardLayout(activity).setOnClickListener(null);
            }
            // The count text is the reward value followed by the suffix, e.g. a reward of 3 gives
            // "3人打赏".
            BBSPlateDetailsActivity.getRewardCountText(activity).setText(new StringBuilder(String.valueOf(BBSPlateDetailsActivity.getTopicBody(activity)
                    .getReward())).append("人打赏").toString());
            // Only "1" shows the liked icon; a missing value shows the not-liked icon.
            if ("1".equals(BBSPlateDetailsActivity.getTopicBody(activity).getIszan())) {
                BBSPlateDetailsActivity.getLikeButton(activity).setBackgroundResource(R.drawable.bbs_detail_zanicon_ok);
            } else {
                BBSPlateDetailsActivity.getLikeButton(activity).setBackgroundResource(R.drawable.bbs_detail_zanicon);
            }
            // The like count is shown with one trailing space, e.g. 7 becomes "7 ".
            BBSPlateDetailsActivity.getLikeCountText(activity).setText(new StringBuilder(String
                    .valueOf(BBSPlateDetailsActivity.getTopicBody(activity).getZan()))
                    .append(" ").toString());
            String zanImgListStr = BBSPlateDetailsActivity.getTopicBody(activity).getZanlist();
            // When zanlist is null or empty the avatar row is not touched, so it keeps whatever it
            // showed before.
            if (!TextUtils.isEmpty(zanImgListStr)) {
                EmptyLog.logMessage("zanImgListStr:" + zanImgListStr);
                // A value without a comma is one entry; with commas it is split, e.g. "a,b" gives
                // two entries.
                String[] zanImgList = new String[]{zanImgListStr};
                if (zanImgListStr.contains(",")) {
                    zanImgList = zanImgListStr.split(",");
                }
                // 最多显示5个点赞头像
                int maxZanImg = zanImgList.length;
                if (maxZanImg > 5) {
                    maxZanImg = 5;
                }
                // Split drops trailing empty strings, so a zanlist of just "," yields zero entries
                // and takes the else branch, which hides the row with INVISIBLE so its space is
                // kept.
                if (maxZanImg > 0) {
                    // Old avatars are cleared first so reloading the topic does not append a
                    // second set.
                    BBSPlateDetailsActivity.getLikerPhotoLayout(activity).removeAllViews();
                    // E.g. seven entries give maxZanImg 5, so only the first five are loaded, in
                    // list order.
                    for (int i = 0; i < maxZanImg; i++) {
                        ImageView imageView = new ImageView(activity.context);
                        LayoutSizer.setWidthByScreenRatioWithMargin(activity.context, imageView,
                                12.0f, true, 6);
                        BBSPlateDetailsActivity.loadImageIfPresent(activity, imageView, zanImgList[i]);
                        BBSPlateDetailsActivity.getLikerPhotoLayout(activity).addView(imageView);
                    }
                    BBSPlateDetailsActivity.getLikerPhotoLayout(activity).setVisibility(View.VISIBLE);
                } else {
                    BBSPlateDetailsActivity.getLikerPhotoLayout(activity).setVisibility(View.INVISIBLE);
                }
            }
        }
    }
}
