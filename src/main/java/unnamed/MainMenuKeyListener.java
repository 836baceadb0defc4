/*
 * Closes MainMenuPopup on the menu key; returning false leaves every key, including menu, to
 * normal handling afterwards.
 */
package unnamed;

import android.view.KeyEvent;
import android.view.View;

class MainMenuKeyListener implements View.OnKeyListener
{
	final MainMenuPopup menu;

	MainMenuKeyListener(MainMenuPopup popup) {
		this.menu = popup;
	}

	@Override
	public boolean onKey(View v, int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_MENU) {
			menu.dismiss();
		}
		return false;
	}
}
