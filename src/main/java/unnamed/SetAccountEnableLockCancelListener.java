/*
 * Cancel button of the enable-gesture-lock dialog. It closes the dialog and restores the
 * gesture-lock flag, the change-gesture row and the checkbox from the value saved under ishandon.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SetAccountActivity;

class SetAccountEnableLockCancelListener implements View.OnClickListener {
    final SetAccountLockToggleListener owner;
    private final AlertDialog dialog;

    SetAccountEnableLockCancelListener(SetAccountLockToggleListener owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // The preference read defaults to false, so when nothing is saved the lock ends up
        // disabled and the row hidden.
        SetAccountActivity.setGestureEnabled(
                owner.activity,
                SetAccountActivity.getPrefs(owner.activity)
                        .getBoolean("ishandon", false));
        RelativeLayout rl = (RelativeLayout) owner.activity
                .findViewById(R.id.rela_xiugaishoushi);
        if (SetAccountActivity.isGestureEnabled(owner.activity)) {
            rl.setVisibility(View.VISIBLE);
        } else {
            rl.setVisibility(View.GONE);
        }
        // The checkbox is set last, from the restored flag, which undoes the tick that opened this
        // dialog.
        SetAccountActivity.getGestureCheckBox(owner.activity)
                .setChecked(SetAccountActivity.isGestureEnabled(owner.activity));
    }
}
