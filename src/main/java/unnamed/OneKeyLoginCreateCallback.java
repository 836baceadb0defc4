/*
 * When the login dialog on the pattern-creation screen is confirmed, this callback opens the
 * one-key login screen with a lock_patten_login marker extra, then finishes this activity.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.OneKeyLoginActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.LockPatternCreatActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

public class OneKeyLoginCreateCallback implements CustomAlertDialog.ConfirmCallback {
    final LockPatternCreatActivity activity;

    public OneKeyLoginCreateCallback( LockPatternCreatActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent( this.activity, OneKeyLoginActivity.class );
        intent.putExtra( "lock_patten_login", "lock_patten_login" );
        this.activity.startActivity( intent );
        this.activity.overridePendingTransition( R.layout.main_in, R.layout.main_out );
        this.activity.finish();
        // The main tab activity is also finished through its static instance when one exists, so
        // neither screen stays beneath the login screen; a null instance is skipped.
        if ( MainTabFragmentActivity.instance != null ) {
            MainTabFragmentActivity.instance.finish();
        }
    }
}
