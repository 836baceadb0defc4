/*
 * Network-error handler for a withdrawal request; it only hides the loading indicator and shows
 * the user no message.
 */
package unnamed;

import com.daldevan.anxindainew.ui.DrawMoneyNewActivity;

public class DrawMoneyFailCallback implements HttpClient2.ErrorCallback {

	final DrawMoneyNewActivity activity;

	public DrawMoneyFailCallback(DrawMoneyNewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String url) {
		activity.dismissLoading();
	}
}
