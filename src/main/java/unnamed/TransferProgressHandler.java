/*
 * Handler that, on message code 1, moves the transfer screen's seek bar to the activity's stored
 * progress value; any other code is ignored.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.daldevan.anxindainew.ApplyTransferActivity;

public class TransferProgressHandler extends Handler {
    final ApplyTransferActivity activity;

    public TransferProgressHandler(ApplyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 1:
                // The stored value is written by TransferProgressSeekBarListener as the seek bar
                // progress plus one.
                ApplyTransferActivity.getSeekBar(activity).setProgress(ApplyTransferActivity.getProgressValue(activity));
                return;
            default:
                return;
        }
    }
}
