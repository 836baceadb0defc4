/*
 * Handler fed countdown messages whose what field holds the seconds left before posting is
 * allowed. A positive count is stored in replyIndex and also set as extraText; for example, what 5
 * gives "5秒后才能发帖". Zero or less cancels the activity's timer task, if one exists, and stores that
 * value.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.BBSPlateDetailsActivity;

public class CountdownHandler3 extends Handler {

    final BBSPlateDetailsActivity activity;

    public CountdownHandler3(BBSPlateDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what > 0) {
            activity.replyIndex = msg.what;
            activity.extraText = msg.what + "秒后才能发帖";
        } else {
            if (BBSPlateDetailsActivity.getTimerTask(activity) != null) {
                BBSPlateDetailsActivity.getTimerTask(activity).cancel();
            }
            activity.replyIndex = msg.what;
        }
    }
}
