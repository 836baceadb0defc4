/*
 * Network error on the records request: hides both the progress indicator and the loading view,
 * then shows a retry toast whatever the request type was.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.ui.TiXianJiLuActivity;

public class TiXianJiLuErrorListener implements HttpClient2.ErrorCallback {
	final TiXianJiLuActivity activity;

	public TiXianJiLuErrorListener(TiXianJiLuActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onError(String type) {
		// Both indicators are hidden, so neither is left on screen, whichever one the request had
		// shown.
		TiXianJiLuActivity.hideProgress(activity);
		TiXianJiLuActivity.getLoadingView(activity).setVisibility(View.GONE);
		new ExclamationToast(activity, Gravity.BOTTOM, true, "网络不给力，请稍后再试！").showShort();
	}
}
