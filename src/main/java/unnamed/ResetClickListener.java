/*
 * Click listener on the unlock screen that opens the activity's login prompt, passing an empty
 * string as the prompt text.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

public class ResetClickListener implements View.OnClickListener {
    final LockPatternUnlockActivity activity;

    public ResetClickListener( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        this.activity.showLoginPrompt( "" );
    }
}
