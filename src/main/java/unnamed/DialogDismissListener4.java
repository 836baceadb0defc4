/*
 * Click listener that dismisses the specific AlertDialog given to its constructor.
 * DismissDialogClickListener instead looks its dialog up through getCalcDialog on each click.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class DialogDismissListener4 implements View.OnClickListener {

    final InvesDetialNewActivity2 activity;
    private final AlertDialog dialog;

    public DialogDismissListener4(InvesDetialNewActivity2 activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
