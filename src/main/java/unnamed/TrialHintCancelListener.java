/*
 * Cancel handler for TrialHintDialog. When the dialog is cancelled rather than dismissed, it
 * finishes the recorded TiYanJinActivity, if there is one, and sets its exit transition.
 */
package unnamed;

import android.content.DialogInterface;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.TiYanJinActivity;

class TrialHintCancelListener implements DialogInterface.OnCancelListener {
	final TrialHintDialog trialDialog;
	TrialHintCancelListener(TrialHintDialog trialDialog) {
		this.trialDialog = trialDialog;
	}

	@Override
	public void onCancel(DialogInterface dialogInterface) {
		if (TiYanJinActivity.currentActivity != null) {
			TiYanJinActivity.currentActivity.finish();
			// The transition is set right after finish so that it replaces the default exit
			// animation.
			TiYanJinActivity.currentActivity.overridePendingTransition(R.layout.back_in, R.layout.back_out);
		}
	}
}
