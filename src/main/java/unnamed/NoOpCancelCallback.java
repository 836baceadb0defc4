/*
 * A dismiss callback for InvesDetialDiYaDaiActivity1 whose onDismissed does nothing; the stored
 * activity is never read.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity1;

public class NoOpCancelCallback implements CustomAlertDialog.DismissCallback {
	final InvesDetialDiYaDaiActivity1 activity;

	public NoOpCancelCallback(final InvesDetialDiYaDaiActivity1 activity) {
		this.activity = activity;
	}

	@Override
	public void onDismissed() {
	}
}
