/*
 * Handles taps on the menu popup. Every tap dismisses the popup first, and only the view with id
 * guanyuwomen goes on to open OurVersionInfoActivity with a custom transition.
 */
package unnamed;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.daldevan.anxindainew.OurVersionInfoActivity;
import com.daldevan.anxindainew.R;

/**
 * Click listener for the items of the menu popup
 */
public class AboutClickListener implements View.OnClickListener {
	private Context context;
	private MainMenuPopup dialog;
	
	public AboutClickListener(Context context, MainMenuPopup dialog) {
		this.context = context;
		this.dialog = dialog;
	}
	
	@Override
	public void onClick(View view) {
		dialog.dismiss();
		switch (view.getId()) {
		case R.id.guanyuwomen:
			Intent intent = new Intent(context, OurVersionInfoActivity.class);
			// The context must be an Activity, because the following line casts it to apply the
			// enter and exit animation.
			context.startActivity(intent);
			((Activity) context).overridePendingTransition(R.layout.main_in, R.layout.main_out);
			break;
		default:
			break;
		}
	}
}
