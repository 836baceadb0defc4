/*
 * Click listener for the pattern-creation screen that asks the activity to show its login prompt
 * with a fixed question text.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.LockPatternCreatActivity;

public class ConfirmOtherAccountClickListener implements View.OnClickListener {
    final LockPatternCreatActivity activity;

    public ConfirmOtherAccountClickListener( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        this.activity.showLoginPrompt( "\u786e\u5b9a\u7528\u5176\u4ed6\u5e10\u53f7\u767b\u5f55\uff1f" );
    }
}
