/*
 * Acts on the server's YuEShengXiEntity answer when the user confirms the result dialog.
 */
package unnamed;

import android.content.Intent;

import com.daldevan.anxindainew.entity.YuEShengXiEntity;
import com.daldevan.anxindainew.ui.YuEShengXiActivity;
import com.daldevan.anxindainew.ui.YuEShengXiYIKaiTongActivity;

/**
 * After the answer to opening balance interest: once opened, the summary of the opened service
 * replaces this screen; otherwise the user stays to try again.
 */
public class PasswordResultCallback implements CustomAlertDialog.ConfirmCallback {
	final YuEShengXiActivity activity;
	private final YuEShengXiEntity entity;

	public PasswordResultCallback(YuEShengXiActivity activity, YuEShengXiEntity entity) {
		this.activity = activity;
		this.entity = entity;
	}

	@Override
	public void onConfirm() {
		// An error number of 0 counts as success. A null entity or any other number leaves the
		// screen as it is.
		if (entity != null && entity.getErrorNo() == 0) {
			activity.startActivity(new Intent(activity, YuEShengXiYIKaiTongActivity.class));
			// finish removes this screen, so pressing back on the summary does not return to the
			// opening form.
			activity.finish();
		}
	}
}
