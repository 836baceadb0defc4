/*
 * A dismiss callback that ignores dismissal entirely; it keeps an InvesDetialDiYaDaiActivity1
 * reference that none of its code reads.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class NoOpCancelCallbackFourth implements CustomAlertDialog.DismissCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public NoOpCancelCallbackFourth(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
	}
}
