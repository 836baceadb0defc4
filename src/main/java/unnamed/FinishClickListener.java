/*
 * Click listener that closes the pattern-creation screen by finishing its activity, with no other
 * state change or navigation.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

public class FinishClickListener implements View.OnClickListener {
    final LockPatternCreatActivity activity;

    public FinishClickListener( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        this.activity.finish();
    }
}
