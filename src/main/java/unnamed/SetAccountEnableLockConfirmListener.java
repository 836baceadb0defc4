/*
 * OK button of the enable-gesture-lock dialog. It strips spaces from the typed password and, if
 * anything remains, shows loading and runs the password check task with the creatlockpattern
 * action.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.SetAccountActivity;

class SetAccountEnableLockConfirmListener implements View.OnClickListener {
    final SetAccountLockToggleListener owner;
    private final EditText passwordInput;
    private final AlertDialog dialog;

    SetAccountEnableLockConfirmListener(SetAccountLockToggleListener owner, EditText lockValidate, AlertDialog forceLockDialog) {
        this.owner = owner;
        passwordInput = lockValidate;
        dialog = forceLockDialog;
    }

    @Override
    public void onClick(View v) {
        String pwd = passwordInput.getText().toString().replace(" ", "");
        // An empty or all-space entry only shows a toast and leaves the dialog open for another
        // try.
        if (pwd.equals("")) {
            new ExclamationToast(owner.activity, Gravity.BOTTOM, false, "\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a\uff01").show();
        } else {
            SetAccountActivity.showLoadingFromTask(owner.activity);
            owner.activity.new PasswordCheckTask(dialog, pwd).execute("creatlockpattern");
        }
    }
}
