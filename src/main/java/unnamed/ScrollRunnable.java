/*
 * Starts the activity's move animation between its animStart and animEnd values, read when run
 * executes rather than when the runnable is built.
 */
package unnamed;

import com.daldevan.anxindainew.BankCardInfoActivity;

public class ScrollRunnable implements Runnable {
    final BankCardInfoActivity activity;

    public ScrollRunnable(BankCardInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BankCardInfoActivity.startMoveAnimation(this.activity, BankCardInfoActivity.getAnimStart(this.activity),
                BankCardInfoActivity.getAnimEnd(this.activity));
    }
}
