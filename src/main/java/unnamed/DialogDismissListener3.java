/*
 * Click listener that dismisses the alert dialog passed in at construction. It is used for a
 * button on an account security dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.AccountSecurityActivity;

public class DialogDismissListener3 implements View.OnClickListener {
    final AccountSecurityActivity activity;
    private final AlertDialog dialog;

    public DialogDismissListener3(AccountSecurityActivity accountSecurityActivity, AlertDialog alertDialog) {
        this.activity = accountSecurityActivity;
        this.dialog = alertDialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
