/*
 * Closes LoginListPopup when a touch is released above the lin_all container and consumes every
 * touch rootView receives.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.daldevan.anxindainew.R;

class PopupTouchListener implements View.OnTouchListener
{
	final LoginListPopup popup;

	PopupTouchListener(LoginListPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		// Example: with lin_all top at 240, lifting at y 100 closes the popup, while lifting at
		// 300 keeps it open.
		int top = popup.rootView.findViewById(R.id.lin_all).getTop();
		int y = (int) event.getY();
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (y < top) {
				popup.dismiss();
			}
		}
		return true;
	}
}
