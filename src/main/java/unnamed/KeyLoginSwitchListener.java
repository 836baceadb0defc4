/*
 * Handles clicks on the one-key-login checkbox. If the saved "passLevel" says no login password
 * exists, it shows a toast, opens the login password screen and later restores the checkbox.
 * Otherwise it asks for the password in a dialog whose OK verifies with "OneKeyLogin" and whose
 * cancel restores the saved state. Each branch logs a tracking event.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.daldevan.anxindainew.AccountSecurityActivity;
import com.daldevan.anxindainew.ModLoginPwdActivity;
import com.daldevan.anxindainew.R;

public class KeyLoginSwitchListener implements View.OnClickListener {
    final AccountSecurityActivity activity;

    public KeyLoginSwitchListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Only the exact string "-2" takes this branch; a missing key reads as "" and opens the
        // dialog.
        if ("-2".equals(AccountSecurityActivity.getPrefs(activity).getString("passLevel", ""))) {
            new ExclamationToast(AccountSecurityActivity.getContext(activity), Gravity.BOTTOM, false, "请先设置登录密码").showShort();
            boolean isoneloginb = AccountSecurityActivity.getPrefs(activity).getBoolean("isOneKeyLogin", true);
            EmptyLog.logMessage("--->" + isoneloginb);
            // After 800 ms, the checkbox is reset on the activity's handler to the saved value
            // (true when absent), undoing the click's toggle.
            AccountSecurityActivity.getHandler(activity).postDelayed(new KeyLoginCheckRunnable(this, isoneloginb), 800L);
            Intent intent = new Intent(activity.getApplicationContext(), ModLoginPwdActivity.class);
            activity.startActivity(intent);
            activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
            EventTracker.trackEvent(AccountSecurityActivity.getContext(activity), "accountOpenKeyLogin");
        } else {
            AccountSecurityActivity.scheduleDialogFor(activity);
            AlertDialog alertDialog = new AlertDialog.Builder(AccountSecurityActivity.getContext(activity)).create();
            // Outside touches are ignored, so the dialog closes only through cancel or a later
            // step of verification.
            alertDialog.setCanceledOnTouchOutside(false);
            // The placeholder EditText set before show() lets the window take keyboard input for
            // editPwd in the layout set afterwards.
            alertDialog.setView(new EditText(AccountSecurityActivity.getContext(activity)));
            alertDialog.show();
            Window window = alertDialog.getWindow();
            // setContentView comes after show(), so findViewById below searches
            // alert_edittext_pwd.
            window.setContentView(R.layout.alert_edittext_pwd);
            Button button = (Button) window.findViewById(R.id.cancel);
            EditText editText = (EditText) window.findViewById(R.id.editPwd);
            button.setOnClickListener(new KeyLoginCancelListener(this, alertDialog));
            Button button2 = (Button) window.findViewById(R.id.ok);
            button2.setOnClickListener(new KeyLoginSubmitListener(this, editText, alertDialog));
            EventTracker.trackEvent(AccountSecurityActivity.getContext(activity), "accountCloseKeyLogin");
        }
    }
}
