/*
 * Starts the count by dividing the target by the view's step count and sending that step in the
 * first message.
 */
package unnamed;

import android.os.Message;

import com.daldevan.anxindaiview.RunningTextView;

public class RunningTextUpdater implements Runnable{
    final RunningTextView view;

    public RunningTextUpdater(RunningTextView view){
        this.view = view;
    }

    @Override
    public void run() {
        Message message = RunningTextView.getUpdateHandler(view).obtainMessage();
        double step = view.targetValue / RunningTextView.getStepCount(view);
        // The floor keeps steps from being tiny: target 1 over 200 steps gives 0.005, raised to
        // 0.01.
        if (step < 0.01D) {
            step = 0.01D;
        }
        message.obj = Double.valueOf(step);
        RunningTextView.getUpdateHandler(view).sendMessage(message);
    }
}
