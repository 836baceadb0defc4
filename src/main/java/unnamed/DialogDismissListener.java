/*
 * Click listener that dismisses the dialog it was built with whenever its view is tapped, and does
 * nothing else.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class DialogDismissListener implements View.OnClickListener {

    final InvesDetialNewActivity3 activity;
    private final AlertDialog dialog;

    public DialogDismissListener(final InvesDetialNewActivity3 activity, final AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }

}
