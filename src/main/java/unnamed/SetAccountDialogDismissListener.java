/*
 * Dismisses the AlertDialog it was built with when the bound view is clicked, and changes nothing
 * else.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.SetAccountActivity;

public class SetAccountDialogDismissListener implements View.OnClickListener {
    final SetAccountActivity activity;
    private final AlertDialog dialog;

    public SetAccountDialogDismissListener(SetAccountActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
