/*
 * OK handler for the one-key-login password dialog. It verifies the entered password under the
 * action "OneKeyLogin".
 */
package unnamed;

import android.app.AlertDialog;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import com.daldevan.anxindainew.AccountSecurityActivity;

class KeyLoginSubmitListener implements View.OnClickListener {
    final KeyLoginSwitchListener parent;
    private final EditText text;
    private final AlertDialog dialog;

    KeyLoginSubmitListener(KeyLoginSwitchListener parent, EditText editText, AlertDialog alertDialog) {
        this.parent = parent;
        this.text = editText;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        // Every space is removed, so all-space input counts as empty and only a toast appears.
        String password = this.text.getText().toString().replace(" ", "");
        if (password.equals("")) {
            new ExclamationToast(AccountSecurityActivity.getContext(this.parent.activity), Gravity.BOTTOM, false, "输入不能为空！").showShort();
        } else {
            AccountSecurityActivity.showLoadingFor(this.parent.activity);
            // The dialog is passed to PasswordVerifyTask rather than dismissed here.
            this.parent.activity.new PasswordVerifyTask(this.dialog, password).execute("OneKeyLogin");
        }
    }
}
