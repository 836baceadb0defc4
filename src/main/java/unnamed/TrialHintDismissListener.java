/*
 * Button handler for TrialHintDialog that dismisses its dialog; dismissing skips the cancel
 * listener, so the activity stays open.
 */
package unnamed;

import android.view.View;

class TrialHintDismissListener implements View.OnClickListener {
	final TrialHintDialog trialDialog;
	TrialHintDismissListener(TrialHintDialog trialDialog) {
		this.trialDialog = trialDialog;
	}

	@Override
	public void onClick(View view) {
		trialDialog.dialog.dismiss();
	}
}
