package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.LockPatternActivity;
import com.daldevan.anxindainew.LoginActivityNew;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;

/**
 * Confirm callback for the login dialog of the lock pattern activity.
 * onConfirm: navigates to LoginActivityNew with the appropriate tab ID
 * and finishes the main tab activity if it is open.
 */
public class LockPatternLoginConfirmListener implements CustomAlertDialog.ConfirmCallback {

    final LockPatternActivity activity;

    public LockPatternLoginConfirmListener(LockPatternActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(activity, LoginActivityNew.class);
        // tabid mirrors the lock type: splash and pushReceiver pass through, and any other type
        // becomes hand. getLockType must not be null.
        if (LockPatternActivity.getLockType(activity).equals("splash")) {
            intent.putExtra("tabid", "splash");
        } else if (LockPatternActivity.getLockType(activity).equals("pushReceiver")) {
            intent.putExtra("tabid", "pushReceiver");
        } else {
            intent.putExtra("tabid", "hand");
        }
        activity.startActivity(intent);
        activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
        activity.finish();
        // MainTabFragmentActivity.instance is a static reference and may be null. Finishing it
        // keeps the main tabs from staying open under the login screen.
        if (MainTabFragmentActivity.instance != null) {
            MainTabFragmentActivity.instance.finish();
        }
    }
}
