/*
 * Cancel button of MainMenuPopup; closes the popup and does nothing else.
 */
package unnamed;

import android.view.View;

class MainMenuCancelListener implements View.OnClickListener {
    final MainMenuPopup menu;

    MainMenuCancelListener(MainMenuPopup menu) {
        this.menu = menu;
    }

    @Override
    public void onClick(View v) {
        menu.dismiss();
    }
}
