/*
 * Closes MainMenuPopup when a touch lifts above the lin_all container and consumes every touch
 * rootView receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.R;

class MainMenuTouchListener implements View.OnTouchListener
{
	final MainMenuPopup menu;

	MainMenuTouchListener(MainMenuPopup menu) {
		this.menu = menu;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		// Example: with lin_all top at 300, lifting at y 120 closes the menu, while lifting at 450
		// keeps it open.
		int top = menu.rootView.findViewById(R.id.lin_all).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				menu.dismiss();
			}
		}
		return true;
	}
}
