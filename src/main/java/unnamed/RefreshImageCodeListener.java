/*
 * Keeps the password-change screen it was built with and, on every click of its view, passes that
 * screen to the screen's static reloadImageCode.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ModifyPassWordCodeActivity;

/**
 * A tap on the picture code loads a new one.
 */
public class RefreshImageCodeListener implements View.OnClickListener {
	final ModifyPassWordCodeActivity activity;

	public RefreshImageCodeListener(ModifyPassWordCodeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		ModifyPassWordCodeActivity.reloadImageCode(activity);
	}
}
