package unnamed;

import android.view.View;

/**
 * Closes the dialog without investing. activity.amount keeps its adjusted value.
 */
class DismissDialogListener implements View.OnClickListener {
    final ExperienceInvestCallback owner;

    DismissDialogListener(ExperienceInvestCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.activity.dialog.dismiss();
    }
}
