/*
 * Cancel button of the disable-gesture-lock dialog. It closes the dialog and rolls the
 * gesture-lock UI back to the value stored under ishandon, so the checkbox and the change-gesture
 * row match the saved setting.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SetAccountActivity;

class SetAccountDisableLockCancelListener implements View.OnClickListener {
    final SetAccountLockToggleListener owner;
    private final AlertDialog dialog;

    SetAccountDisableLockCancelListener(SetAccountLockToggleListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Reloading from preferences, with false as the default, undoes the checkbox flip that
        // opened this dialog.
        SetAccountActivity.setGestureEnabled(
                owner.activity,
                SetAccountActivity.getPrefs(owner.activity).getBoolean("ishandon", false));
        RelativeLayout rl = (RelativeLayout) owner.activity
                .findViewById(R.id.rela_xiugaishoushi);
        // The change-gesture row is shown only while the lock is enabled.
        if (SetAccountActivity.isGestureEnabled(owner.activity)) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
        SetAccountActivity.getGestureCheckBox(owner.activity)
                .setChecked(SetAccountActivity.isGestureEnabled(owner.activity));
    }
}
