/*
 * About-image handler for MainMenuPopup: closes the menu, then opens OurVersionInfoActivity with
 * custom transitions.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.OurVersionInfoActivity;
import com.daldevan.anxindainew.R;

class VersionInfoClickListener implements View.OnClickListener
{
	final MainMenuPopup menu;
	private final Activity activity;

	VersionInfoClickListener(MainMenuPopup menu, Activity activity) {
		this.menu = menu;
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		menu.dismiss();

		Intent toinfo = new Intent(activity, OurVersionInfoActivity.class);
		activity.startActivity(toinfo);
		// overridePendingTransition must follow startActivity directly to apply to this launch;
		// main_in is passed for entry and main_out for exit.
		activity.overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}
}
