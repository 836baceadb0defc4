/*
 * Handles clicks on the gesture password checkbox by asking for the account password in a dialog.
 * The checkbox's current state picks the branch. When unchecked, the OK button verifies with
 * "creatlockpattern"; when checked, with "closelockpattern". Both cancel handlers restore the
 * saved "ishandon" state, and each branch logs its own tracking event.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.R;

public class GesturePwdSwitchListener implements View.OnClickListener {
    final AccountSecurityActivity activity;

    public GesturePwdSwitchListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (!AccountSecurityActivity.getHandCheckbox(activity).isChecked()) {
            AccountSecurityActivity.scheduleDialogFor(activity);
            AlertDialog alertDialog = new AlertDialog.Builder(AccountSecurityActivity.activity).create();
            // Touches outside the dialog are ignored, so it ends only through its buttons.
            alertDialog.setCanceledOnTouchOutside(false);
            // A placeholder EditText is set before show() so the dialog window can take keyboard
            // input for the field in the layout set later.
            alertDialog.setView(new EditText(AccountSecurityActivity.activity));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            // The content is replaced after show(), so the buttons and field are looked up in
            // alert_edittext_pwd.
            window.setContentView(R.layout.alert_edittext_pwd);
            Button cancelButton = (Button) window.findViewById(R.id.cancel);
            EditText editText = (EditText) window.findViewById(R.id.editPwd);
            cancelButton.setOnClickListener(new GesturePwdCancelListener(this, alertDialog));
            Button okButton = (Button) window.findViewById(R.id.ok);
            okButton.setOnClickListener(new GesturePwdSubmitListener(this, editText, alertDialog));
            EventTracker.trackEvent(AccountSecurityActivity.getContext(activity), "accountOpenGesturePwd");
        } else {
            // The checked branch builds the same dialog but wires the close handlers.
            AccountSecurityActivity.scheduleDialogFor(activity);
            AlertDialog alertDialog = new AlertDialog.Builder(AccountSecurityActivity.activity).create();
            alertDialog.setCanceledOnTouchOutside(false);
            alertDialog.setView(new EditText(AccountSecurityActivity.activity));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            window.setContentView(R.layout.alert_edittext_pwd);
            Button cancelButton = (Button) window.findViewById(R.id.cancel);
            EditText editText = (EditText) window.findViewById(R.id.editPwd);
            cancelButton.setOnClickListener( new GesturePwdCloseCancelListener(this,alertDialog));
            ((Button) window.findViewById(R.id.ok)).setOnClickListener(new GesturePwdCloseSubmitListener(this,editText,alertDialog));
            EventTracker.trackEvent(AccountSecurityActivity.getContext(activity), "accountCloseGesturePwd");
        }
    }
}
