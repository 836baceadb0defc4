/*
 * Starts a lockout on the unlock screen by clearing and disabling the pattern view, then running a
 * 30001 ms countdown that ticks every 1000 ms and re-enables the view when it finishes.
 */
package unnamed;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

public class LockoutStartTask implements Runnable {
    final LockPatternUnlockActivity activity;

    public LockoutStartTask( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockPatternUnlockActivity.patternViewOf( this.activity ).clearPattern();
        LockPatternUnlockActivity.patternViewOf( this.activity ).setEnabled( false );
        new LockoutCountDownTimer( this, 30001L, 1000L ).start();
    }
}
