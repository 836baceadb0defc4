/*
 * Runnable that erases whatever pattern is drawn on the unlock screen's pattern view each time it
 * runs, leaving the error count untouched.
 */
package unnamed;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

public class PatternUnlockResetTask implements Runnable {
    final LockPatternUnlockActivity activity;

    public PatternUnlockResetTask( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockPatternUnlockActivity.patternViewOf( this.activity ).clearPattern();
    }
}
