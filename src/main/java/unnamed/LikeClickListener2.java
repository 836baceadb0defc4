/*
 * Like button handler. If the stored like record for the current user matches this topic, it only
 * redraws the praise images in their liked state; otherwise it calls postPraise.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BBSDetailListActivity;

public class LikeClickListener2 implements View.OnClickListener {
    final BBSDetailListActivity activity;

    public LikeClickListener2(BBSDetailListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AppPreferences prefs = BBSDetailListActivity.getPrefs(activity);
        // The preference key is the user id itself and the stored value is a topic id. With no
        // entry the default "" is compared, which leads to postPraise unless the topic id is also
        // "".
        String topicId = prefs.getString(BBSDetailListActivity.getUserId(activity), "");
        if (topicId.equals(BBSDetailListActivity.getTopicId(activity))) {
            BBSDetailListActivity.getPraiseImage(activity).setVisibility(View.VISIBLE);
            BBSDetailListActivity.getPraiseImage(activity).setImageResource(R.drawable.bbsdetails_like_red);
            BBSDetailListActivity.getPraiseIcon(activity).setImageResource(R.drawable.shequ_dianzan);
        } else {
            activity.postPraise();
        }
    }
}
