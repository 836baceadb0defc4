/*
 * Meant to run on a java.util.Timer: each run decrements the activity's shared countdown field and
 * sends the new value to its handler as an empty message's code.
 */
package unnamed;

import com.daldevan.anxindainew.ForgetWithDarwCodeActivity;

import java.util.TimerTask;

/**
 * 倒计时
 *
 */
public class CountdownTask7 extends TimerTask {
  private final ForgetWithDarwCodeActivity activity;

  public CountdownTask7(ForgetWithDarwCodeActivity activity) {
    this.activity = activity;
  }

  @Override
  public void run() {
    activity.countdown--;
    activity.handler.sendEmptyMessage(activity.countdown);
  }
}
