/*
 * Dismiss handler for a withdrawal dialog; onDismissed does nothing, so closing the dialog leaves
 * the screen as it is.
 */
package unnamed;

import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

public class DrawMoneyCancelCallback implements CustomAlertDialog.DismissCallback {

	final DrawMoneyNewActivity activity;

	public DrawMoneyCancelCallback(DrawMoneyNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {

	}
}
