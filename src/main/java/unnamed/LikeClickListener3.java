/*
 * Handles the like button: if preferences show this user already liked the current topic, it only
 * switches the icons to the liked state; otherwise it asks the activity to post a praise.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

/**
 * 点赞按钮点击事件
 */
public class LikeClickListener3 implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public LikeClickListener3(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The key is the user id and the value is the last liked topic id, as PraiseCallback2
        // saves it, so only one topic per user is remembered.
        String praiseState = BBSDetailListActivity.getPrefs(activity)
                .getString(BBSDetailListActivity.getUserId(activity), "");

        if (praiseState.equals(BBSDetailListActivity.getTopicId(activity))) {
            BBSDetailListActivity.getPraiseImage(activity).setVisibility(View.VISIBLE);
            BBSDetailListActivity.getPraiseImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
            BBSDetailListActivity.getPraiseIcon(activity).setImageResource(R.drawable.shequ_dianzan);
        } else {
            activity.postPraise();
        }
    }
}
