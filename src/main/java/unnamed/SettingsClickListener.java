/*
 * Starts SetXinBiaoTiXingActivity with a plain intent; it asks for no result, so this listener
 * gets nothing back from the form.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.ui.SetXinBiaoTiXingActivity;
import com.daldevan.anxindainew.ui.XinBiaoTiXingActivity;

/**
 * The reminder list's add entry: opens the form for a new reminder. The form broadcasts a refresh
 * of the list when a reminder was added.
 */
public class SettingsClickListener implements View.OnClickListener {
	final XinBiaoTiXingActivity activity;

	public SettingsClickListener(XinBiaoTiXingActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.startActivity(new Intent(activity, SetXinBiaoTiXingActivity.class));
	}
}
