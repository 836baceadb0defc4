/*
 * A dismiss callback with an empty onDismissed; its constructor only stores an
 * InvesDetialDiYaDaiActivity1 that the class never uses afterwards.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class NoOpCancelCallbackSecond implements CustomAlertDialog.DismissCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public NoOpCancelCallbackSecond(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
	}
}
