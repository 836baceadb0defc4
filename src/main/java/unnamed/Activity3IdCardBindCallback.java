/*
 * A confirm callback for CustomAlertDialog that, on confirmation, opens IdCardBindActivity from
 * the InvesDetialNewActivity3 given to its constructor.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.IdCardBindActivity;
import com.daldevan.anxindainew.InvesDetialNewActivity3;

public class Activity3IdCardBindCallback implements CustomAlertDialog.ConfirmCallback {
    final InvesDetialNewActivity3 activity;
    public Activity3IdCardBindCallback(InvesDetialNewActivity3 activity)
    {
        this.activity = activity;
    }

    @Override
    public void onConfirm() {
        // The stored activity serves as both the Context for the intent and the component that
        // launches it.
        Intent it = new Intent(activity, IdCardBindActivity.class);
        activity.startActivity(it);
    }
}
