package unnamed;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

import java.util.TimerTask;

public class InvestCountdownTask extends TimerTask {

    final InvesDetialNewActivity3 activity;

    public InvestCountdownTask(final InvesDetialNewActivity3 activity) {
        this.activity = activity;
    }

    /**
     * Runs on the Timer thread. It decrements the counter and sends the new value as the message
     * what, which hands the update to handler.
     */
    @Override
    public void run() {
        InvesDetialNewActivity3.setAmount(activity, InvesDetialNewActivity3.getAmount(activity) - 1);
        activity.handler.sendEmptyMessage(InvesDetialNewActivity3.getAmount(activity));
    }

}
