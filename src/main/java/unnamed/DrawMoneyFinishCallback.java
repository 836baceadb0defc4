/*
 * Dismiss handler that closes the withdrawal screen by finishing the activity once the dialog is
 * dismissed.
 */
package unnamed;

import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

public class DrawMoneyFinishCallback implements CustomAlertDialog.DismissCallback {

	final DrawMoneyNewActivity activity;

	public DrawMoneyFinishCallback(DrawMoneyNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
		activity.finish();
	}
}
