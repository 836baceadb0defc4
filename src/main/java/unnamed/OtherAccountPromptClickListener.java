/*
 * Click listener on the unlock screen that asks the activity to show its login prompt, with a
 * fixed confirmation question as the text.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.LockPatternUnlockActivity;

public class OtherAccountPromptClickListener implements View.OnClickListener {
    final LockPatternUnlockActivity activity;

    public OtherAccountPromptClickListener( LockPatternUnlockActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onClick( View v ) {
        this.activity.showLoginPrompt( "确定用其他帐号登录？" );
    }
}
