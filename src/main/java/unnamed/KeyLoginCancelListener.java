/*
 * Cancel handler for the one-key-login password dialog. It closes the dialog and sets the checkbox
 * back to the saved "isOneKeyLogin" value.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.AccountSecurityActivity;

class KeyLoginCancelListener implements View.OnClickListener {
    final KeyLoginSwitchListener parent;
    private final AlertDialog dialog;

    KeyLoginCancelListener(KeyLoginSwitchListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The value defaults to true when the preference is absent, so the checkbox ends up
        // checked in that case.
        boolean isoneloginb = AccountSecurityActivity.getPrefs(this.parent.activity).getBoolean("isOneKeyLogin", true);
        EmptyLog.logMessage("--->" + isoneloginb);
        AccountSecurityActivity.getOneKeyCheckbox(this.parent.activity).setChecked(isoneloginb);
    }
}
