/*
 * OK button of the disable-gesture-lock dialog. It sends the typed password to the check task with
 * the closelockpattern action, or shows a warning when the input is empty.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.SetAccountActivity;

class SetAccountDisableLockConfirmListener implements View.OnClickListener {
    final SetAccountLockToggleListener owner;
    private final EditText passwordInput;
    private final AlertDialog dialog;

    SetAccountDisableLockConfirmListener(SetAccountLockToggleListener owner, EditText lockValidate, AlertDialog forceLockDialog) {
        this.owner = owner;
        this.passwordInput = lockValidate;
        this.dialog = forceLockDialog;
    }

    @Override
    public void onClick(View v) {
        // All spaces are stripped first, so input made only of spaces counts as empty: "  "
        // becomes "" and shows the toast.
        String pwd = passwordInput.getText().toString().replace(" ", "");
        if (pwd.equals("")) {
            new ExclamationToast(owner.activity, Gravity.BOTTOM, false, "\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a\uff01").show();
        } else {
            // The dialog is not dismissed here; it is passed to the task, so it stays open while
            // the password is checked.
            SetAccountActivity.showLoadingFromTask(owner.activity);
            owner.activity.new PasswordCheckTask(dialog, pwd)
                    .execute("closelockpattern");
        }
    }
}
