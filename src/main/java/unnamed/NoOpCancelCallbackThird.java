/*
 * A do-nothing dismiss callback: the activity field is assigned once and no method of the class
 * reads it.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class NoOpCancelCallbackThird implements CustomAlertDialog.DismissCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public NoOpCancelCallbackThird(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
	}
}
