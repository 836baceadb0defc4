/*
 * Runs on the timer's thread each tick. It lowers the activity's remaining-second count by one and
 * posts the new value as the message code, so the handler updates the screen on its own thread.
 */
package unnamed;

import com.daldevan.anxindainew.ui.XinHuoQi_InToActivity;

import java.util.TimerTask;

public class CountdownTask5 extends TimerTask {

    final XinHuoQi_InToActivity activity;

    public CountdownTask5(XinHuoQi_InToActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void run() {
        XinHuoQi_InToActivity.setRemainingSeconds(activity, XinHuoQi_InToActivity.getRemainingSeconds(activity) - 1); //递减1
        activity.handler.sendEmptyMessage(XinHuoQi_InToActivity.getRemainingSeconds(activity)); //通知UI界面更新
    }
}
