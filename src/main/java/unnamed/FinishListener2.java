/*
 * A dialog confirm callback that closes the bound InvesDetialDiYaDaiActivity by calling finish.
 */
package unnamed;

import com.daldevan.anxindainew.InvesDetialDiYaDaiActivity;

public class FinishListener2 implements CustomAlertDialog.ConfirmCallback {
	final InvesDetialDiYaDaiActivity activity;

	public FinishListener2(InvesDetialDiYaDaiActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm() {
		activity.finish();
	}
}
