/*
 * Reacts to a click on the gesture-lock checkbox by asking for the account password in a custom
 * dialog before the change takes effect. The checkbox state after the click picks the branch:
 * checked wires the dialog to the enable listeners, unchecked to the disable listeners. Both
 * branches build the same dialog layout and differ only in their listeners, each of which receives
 * this object so it can reach the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountLockToggleListener implements View.OnClickListener {
    /**
     * Read by the nested cancel and confirm listeners through their owner reference.
     */
    final SetAccountActivity activity;

    public SetAccountLockToggleListener(SetAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // isChecked already holds the new state when onClick runs, so checked means the user is
        // turning the lock on.
        if (SetAccountActivity.getGestureCheckBox(activity)
                .isChecked()) {
            // 开启手势密码
            SetAccountActivity.triggerRefresh(activity);
            AlertDialog forceLockDialog = new AlertDialog.Builder(activity).create();
            // Outside taps do not close the dialog, which leaves the cancel button to restore the
            // saved state.
            forceLockDialog.setCanceledOnTouchOutside(false);
            EditText lockEditText = new EditText(activity);
            // Setting an EditText as the dialog view lets the dialog window take soft-keyboard
            // input, which the password field of the replacement layout needs.
            forceLockDialog.setView(lockEditText);
            forceLockDialog.show();
            Window properLockView = forceLockDialog.getWindow();
            // Called after show so this layout replaces the content AlertDialog installs when it
            // is shown; the cancel, editPwd and ok views are looked up in it.
            properLockView.setContentView(R.layout.alert_edittext_pwd);
            Button btnLockCancel = (Button) properLockView
                    .findViewById(R.id.cancel);
            EditText lockValidate = (EditText) properLockView
                    .findViewById(R.id.editPwd);
            btnLockCancel.setOnClickListener(new SetAccountEnableLockCancelListener(this, forceLockDialog));
            Button btnLockOk = (Button) properLockView.findViewById(R.id.ok);
            btnLockOk.setOnClickListener(new SetAccountEnableLockConfirmListener(this, lockValidate, forceLockDialog));
        } else {
            // 关闭手势密码
            SetAccountActivity.triggerRefresh(activity);
            final AlertDialog forceLockDialog = new AlertDialog.Builder(activity)
                    .create();
            forceLockDialog.setCanceledOnTouchOutside(false);
            EditText lockEditText = new EditText(activity);
            forceLockDialog.setView(lockEditText);
            forceLockDialog.show();
            Window properLockView = forceLockDialog.getWindow();
            properLockView.setContentView(R.layout.alert_edittext_pwd);
            Button btnLockCancel = (Button) properLockView
                    .findViewById(R.id.cancel);
            EditText lockValidate = (EditText) properLockView
                    .findViewById(R.id.editPwd);
            btnLockCancel.setOnClickListener(new SetAccountDisableLockCancelListener(this, forceLockDialog));
            Button btnLockOk = (Button) properLockView.findViewById(R.id.ok);
            btnLockOk.setOnClickListener(new SetAccountDisableLockConfirmListener(this, lockValidate, forceLockDialog));
        }
    }
}
