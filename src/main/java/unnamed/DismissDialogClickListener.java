/*
 * Click listener that dismisses the dialog InvesDetialNewActivity2.getCalcDialog returns for its
 * activity, looking it up on each click rather than keeping its own reference.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.InvesDetialNewActivity2;

public class DismissDialogClickListener implements View.OnClickListener {

    final InvesDetialNewActivity2 activity;

    public DismissDialogClickListener(InvesDetialNewActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        InvesDetialNewActivity2.getCalcDialog(activity).dismiss();
    }

}
