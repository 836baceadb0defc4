/*
 * Confirm button of the prompt to buy a retroactive card. It opens the same store page as
 * RetroCardClickListener (id "170", request code 1001), logs the same event and closes the dialog.
 * Cancel only closes the dialog.
 */
package unnamed;

import android.app.AlertDialog;
import android.content.Intent;

import com.daldevan.anxindainew.BbsSignInNewActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewDetailActivity;

/**
 * 购买补签卡提示弹窗点击确认的监听.
 */
public class RetroCardPromptListener implements IosDialog.DialogCallback {
	final BbsSignInNewActivity activity;
	
	
	public RetroCardPromptListener(BbsSignInNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onConfirm(AlertDialog dialog) {
		Intent intent = new Intent(BbsSignInNewActivity.getContext(activity),GoldMoneyMarketNewDetailActivity.class);
		intent.putExtra("id", "170");
		activity.startActivityForResult(intent, 1001);
		EventTracker.onEvent(BbsSignInNewActivity.getContext(activity), "bbsCoinStoreRetroactiveCard");
		// The dialog is closed after the new screen is started, and cancel closes it as well.
		dialog.dismiss();
	}

	@Override
	public void onCancel(AlertDialog dialog) {
		dialog.dismiss();
	}

}
