/*
 * OK handler for a password dialog on the account security activity. It verifies the entered
 * password under the action "creatlockpattern".
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.AccountSecurityActivity;

public class PwdSubmitListener implements View.OnClickListener {
    final AccountSecurityActivity activity;
    private final EditText text;
    private final AlertDialog dialog;

    public PwdSubmitListener(AccountSecurityActivity accountSecurityActivity, EditText editText, AlertDialog alertDialog) {
        this.activity = accountSecurityActivity;
        this.text = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Spaces are stripped throughout, so input made only of spaces is treated as empty and
        // only a toast appears.
        String input = this.text.getText().toString().replace(" ", "");
        if (input.equals("")) {
            new ExclamationToast(AccountSecurityActivity.activity, Gravity.BOTTOM, false, "输入不能为空！").showShort();
        } else {
            AccountSecurityActivity.showLoadingFor(activity);
            // The dialog goes to PasswordVerifyTask along with the password instead of being
            // dismissed here.
            activity.new PasswordVerifyTask(this.dialog, input).execute("creatlockpattern");
        }
    }
}
