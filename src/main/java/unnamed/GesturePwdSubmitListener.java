/*
 * OK handler for the password dialog opened when the gesture checkbox reads unchecked. It verifies
 * the entered password under the action "creatlockpattern".
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.AccountSecurityActivity;

class GesturePwdSubmitListener implements View.OnClickListener {
    final GesturePwdSwitchListener parent;
    private final EditText text;
    private final AlertDialog dialog;

    GesturePwdSubmitListener(GesturePwdSwitchListener parent, EditText text, AlertDialog dialog) {
        this.parent = parent;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        // Spaces are stripped everywhere, so blank or all-space input only shows the empty-input
        // toast.
        String input = this.text.getText().toString().replace(" ", "");
        if (input.equals("")) {
            new ExclamationToast(AccountSecurityActivity.activity, Gravity.BOTTOM, false, "输入不能为空！").showShort();
        } else {
            AccountSecurityActivity.showLoadingFor(parent.activity);
            // The dialog goes to PasswordVerifyTask instead of being closed here.
            parent.activity.new PasswordVerifyTask(this.dialog, input).execute("creatlockpattern");
        }
    }
}
