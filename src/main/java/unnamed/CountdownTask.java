/*
 * Timer task that lowers the activity's remaining-seconds counter by one and sends the new value
 * as Message.what to activity.handler.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity4;

import java.util.TimerTask;

public class CountdownTask extends TimerTask {

    final InvesDetialNewActivity4 activity;

    public CountdownTask(final InvesDetialNewActivity4 activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer thread, so the view is changed only through the handler's message.
        InvesDetialNewActivity4.setRemainingSeconds(activity,
                InvesDetialNewActivity4.getRemainingSeconds(activity) - 1);
        activity.handler.sendEmptyMessage(InvesDetialNewActivity4.getRemainingSeconds(activity));
    }

}
