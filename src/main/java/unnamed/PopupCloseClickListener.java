/*
 * Handles the popup close button of TabBBSFragment by closing the menu and clearing loaded,
 * undoing what PopupOpenClickListener sets.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabBBSFragment;

public class PopupCloseClickListener implements View.OnClickListener {
	final TabBBSFragment fragment;

	public PopupCloseClickListener(TabBBSFragment aThemedMetrialTest) {
		fragment = aThemedMetrialTest;
	}

	@Override
	public void onClick(View v) {
		fragment.closeMenu();
		fragment.loaded = false;
	}
}
