/*
 * Closes LoginListPopup when the menu key arrives; it returns false for all keys so normal
 * handling continues.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class PopupKeyListener implements View.OnKeyListener
{
	final LoginListPopup popup;

	PopupKeyListener(LoginListPopup popup) {
		this.popup = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// 销毁弹出框
			popup.dismiss();
		}
		return false;
	}


}
