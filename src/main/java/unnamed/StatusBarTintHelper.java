/*
 * All the work happens in the constructor; creating the object tints the given activity's window
 * once.
 */
package unnamed;

import android.app.Activity;
import android.os.Build;

import com.daldevan.anxindainew.R;

/**
 * Gives the screen's status bar the colour of the app's title bar.
 */
public class StatusBarTintHelper {

	public StatusBarTintHelper(Activity activity) {
		// setStatusBarColor exists from Lollipop on; older devices keep their default status bar.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			activity.getWindow().setStatusBarColor(
					activity.getResources().getColor(R.color.title_background));
		}
	}
}
