/*
 * Confirm click for the password dialog it is attached to. It strips spaces from the input and
 * warns if nothing remains; otherwise it shows loading and runs the check task.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountPasswordConfirmListener implements View.OnClickListener {
    final SetAccountActivity activity;
    private final EditText passwordInput;
    private final AlertDialog dialog;

    public SetAccountPasswordConfirmListener(SetAccountActivity activity, EditText passwordInput, AlertDialog dialog) {
        this.activity = activity;
        this.passwordInput = passwordInput;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String pwd = passwordInput.getText().toString().replace(" ", "");
        if (pwd.equals("")) {
            new ExclamationToast(activity, Gravity.BOTTOM, false, "\u8f93\u5165\u4e0d\u80fd\u4e3a\u7a7a\uff01").show();
        } else {
            SetAccountActivity.showLoadingFromTask(activity);
            // Sends the same creatlockpattern action as the enable-gesture-lock confirm button.
            activity.new PasswordCheckTask(dialog, pwd).execute("creatlockpattern");
        }
    }
}
