/*
 * Click listener that opens the reward screen for the topic, passing the topic id from the
 * activity's own launch intent and the poster's name, id and photo from the body, then logs a
 * "giveCoin" event.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;
import com.daldevan.anxindainew.BbsRewardActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.retrofit.ParserBody;

public class RewardClickListener implements View.OnClickListener {
    final BBSPlateDetailsActivity activity;
    private final ParserBody body;

    public RewardClickListener(BBSPlateDetailsActivity activity, ParserBody body) {
        this.activity = activity;
        this.body = body;
    }

    @Override
    public void onClick(View v) {
        EmptyLog.logMessage("bbs_shareRel_2 is be clicked");
        Intent intent = new Intent(activity.context, BbsRewardActivity.class);
        intent.putExtra("topicid", activity.getIntent()
                .getStringExtra("tid"));
        intent.putExtra("userName", body.getPoster());
        intent.putExtra("posterId", body.getPosterid());
        intent.putExtra("userPhoto", body.getPosterimg());
        // Started for a result with request code 111, so the outcome comes back to the activity's
        // onActivityResult under that code.
        activity.startActivityForResult(intent, 111);
        ((Activity) activity.context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
        EventTracker.trackEvent(activity.context, "giveCoin");
    }
}
