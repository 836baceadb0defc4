/*
 * Each run lowers the activity's remainSeconds by one and sends the new value, as a message's
 * what, to the activity's handler.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

import java.util.TimerTask;

public class CountdownTimerTask extends TimerTask {
    final InvesDetialNewActivity2 activity;

    public CountdownTimerTask(InvesDetialNewActivity2 activity)
    {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.remainSeconds--;
        activity.handler.sendEmptyMessage(activity.remainSeconds);
    }
}
