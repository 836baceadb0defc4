/*
 * Cancel handler for the password dialog that GesturePwdSwitchListener opens when the gesture
 * checkbox reads checked. It closes the dialog and restores the flag, checkbox and edit-gesture
 * row from the saved preference.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.R;

class GesturePwdCloseCancelListener implements View.OnClickListener {
    final GesturePwdSwitchListener parent;
    private final AlertDialog dialog;

    GesturePwdCloseCancelListener(GesturePwdSwitchListener parent, AlertDialog dialog) {
        this.parent = parent;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        this.dialog.dismiss();
        // "ishandon" defaults to false, so a missing preference leaves the checkbox unchecked and
        // the row gone.
        AccountSecurityActivity.setHandOn(parent.activity, AccountSecurityActivity.getPrefs(parent.activity).getBoolean("ishandon", false));
        RelativeLayout relativeLayout = (RelativeLayout) parent.activity.findViewById(R.id.rela_xiugaishoushi);
        if (AccountSecurityActivity.isHandOn(parent.activity)) {
            relativeLayout.setVisibility(View.VISIBLE);
        } else {
            relativeLayout.setVisibility(View.GONE);
        }
        AccountSecurityActivity.getHandCheckbox(parent.activity).setChecked(AccountSecurityActivity.isHandOn(parent.activity));
    }
}
