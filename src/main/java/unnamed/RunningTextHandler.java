/*
 * Animates a RunningTextView counting up, one message at a time. Each message carries a step. The
 * handler shows the current value, adds the step and reposts the same step until the target is
 * reached.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindaiview.RunningTextView;

public class RunningTextHandler extends Handler{
    final RunningTextView view;

    public RunningTextHandler(RunningTextView view){
        this.view = view;
    }

    @Override
    public void handleMessage(Message message)
    {
        super.handleMessage(message);
        this.view.setText(RunningTextView.getFormat(this.view).format(RunningTextView.getCurrentValue(this.view)).toString());
        // Example with target 100 and step 30: the view shows 0, 30, 60 and 90. The current value
        // then becomes 120, which is not below 100, so the else branch shows 100 instead of
        // overshooting.
        RunningTextView.setCurrentValue(this.view, RunningTextView.getCurrentValue(this.view) + Double.parseDouble(message.obj.toString()));
        if (RunningTextView.getCurrentValue(this.view) < this.view.targetValue) {
            Message nextMessage = RunningTextView.getUpdateHandler(this.view).obtainMessage();
            nextMessage.obj = message.obj;
            RunningTextView.getUpdateHandler(this.view).sendMessage(nextMessage);
        }
        else {
            this.view.setText(RunningTextView.getFormat(this.view).format(this.view.targetValue).toString());
        }
    }
}
