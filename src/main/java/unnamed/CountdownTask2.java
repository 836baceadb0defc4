/*
 * Timer task that lowers the host activity's countdown by one on each run and passes the new value
 * on through the activity's handler.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity5;

import java.util.TimerTask;

public class CountdownTask2 extends TimerTask {
    final InvesDetialNewActivity5 activity;

    public CountdownTask2(InvesDetialNewActivity5 investDetailActivity) {
        this.activity = investDetailActivity;
    }

    @Override // java.util.TimerTask, java.lang.Runnable
    public void run() {
        InvesDetialNewActivity5.setCountdownSeconds(this.activity, InvesDetialNewActivity5.getCountdownSeconds(this.activity) - 1);
        // The count is read back after the write and sent as the message code, so a count of 60
        // posts 59.
        this.activity.handler.sendEmptyMessage(InvesDetialNewActivity5.getCountdownSeconds(this.activity));
    }
}
