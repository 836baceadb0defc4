package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.YuEShengXiActivity;

/**
 * Closes the dialog without investing. activity.amount keeps its adjusted value. For
 * YuEShengXiActivity it closes the withdrawal password dialog without opening the service.
 */
public class DismissDialogListener implements View.OnClickListener {
    final ExperienceInvestCallback owner;
    final YuEShengXiActivity activity;

    DismissDialogListener(ExperienceInvestCallback owner) {
        this.owner = owner;
        this.activity = null;
    }

    public DismissDialogListener(YuEShengXiActivity activity) {
        this.owner = null;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity != null) {
            YuEShengXiActivity.getAlertDialog(activity).dismiss();
            return;
        }
        owner.activity.dialog.dismiss();
    }
}
