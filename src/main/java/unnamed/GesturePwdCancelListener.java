/*
 * Cancel handler for the password dialog that GesturePwdSwitchListener opens when the gesture
 * checkbox reads unchecked. It closes the dialog and returns the gesture flag, checkbox and
 * edit-gesture row to the saved preference.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.R;

class GesturePwdCancelListener implements View.OnClickListener {
    final GesturePwdSwitchListener parent;
    private final AlertDialog dialog;

    GesturePwdCancelListener(GesturePwdSwitchListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // The flag is re-read from "ishandon" (false when absent), which discards the state the
        // click gave the checkbox.
        AccountSecurityActivity.setHandOn(parent.activity, AccountSecurityActivity.getPrefs(parent.activity).getBoolean("ishandon", false));
        RelativeLayout relativeLayout = (RelativeLayout) parent.activity.findViewById(R.id.rela_xiugaishoushi);
        // The edit-gesture row is visible only while the flag is on.
        if (AccountSecurityActivity.isHandOn(parent.activity)) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        AccountSecurityActivity.getHandCheckbox(parent.activity).setChecked(AccountSecurityActivity.isHandOn(parent.activity));
    }
}
