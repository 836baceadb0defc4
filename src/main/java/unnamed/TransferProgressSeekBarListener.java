/*
 * Turns each seek bar move on the transfer screen into a discount rate, then has the activity
 * recalculate and fetch the receivable amount again.
 */
package unnamed;

import android.widget.SeekBar;

import com.daldevan.anxindainew.ApplyTransferActivity;

public class TransferProgressSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final ApplyTransferActivity activity;

    public TransferProgressSeekBarListener(ApplyTransferActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Stored as progress plus one, so position 0 is kept as 1 and position 3 as 4.
        ApplyTransferActivity.setProgressValue(activity, progress + 1);
        // each seek bar step is 0.5, starting at 0.5
        activity.discountRate = ((double) progress) / 2.0d + 0.5d;
        EmptyLog.logMessage("progress" + activity.discountRate);
        ApplyTransferActivity.recalculate(activity);
        ApplyTransferActivity.refetchReceiveMoney(activity);
    }
}
