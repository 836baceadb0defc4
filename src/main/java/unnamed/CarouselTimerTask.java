/*
 * Each timer run posts an empty message, with what 0, to the activity's handler, which then
 * handles it on its own thread.
 */
package unnamed;

import com.daldevan.anxindainew.ui.gongyi.GongYiActivity;

import java.util.TimerTask;

public class CarouselTimerTask extends TimerTask {
    final GongYiActivity activity;

    public CarouselTimerTask(GongYiActivity activity){
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.handler.sendEmptyMessage(0);
    }
}
