/*
 * Runnable that erases whatever pattern is drawn on the creation screen's pattern view each time
 * it runs.
 */
package unnamed;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

public class PatternCreateResetTask implements Runnable {
    final LockPatternCreatActivity activity;

    public PatternCreateResetTask( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void run() {
        LockPatternCreatActivity.patternViewOf( this.activity ).clearPattern();
    }
}
