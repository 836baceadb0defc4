/*
 * Only the message is shown, in a CustomAlertDialog with a single button labelled "确定" that
 * belongs to the given activity.
 */
package unnamed;

import android.app.Activity;

/**
 * Shows the server's notice for a bid that did not go through (an investNo other than "0") in a
 * one-button dialog.
 */
public class InvestNoticeHelper {

	public void showNotice(Activity activity, String investNo, String message) {
		new CustomAlertDialog(activity, "确定", message).show();
	}
}
