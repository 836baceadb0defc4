/*
 * Another empty dismiss callback: onDismissed has no body, and the InvesDetialDiYaDaiActivity1
 * reference is held but never used.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class NoOpCancelCallbackAlt implements CustomAlertDialog.DismissCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public NoOpCancelCallbackAlt(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
	}
}
