/*
 * Opens the TabBBSFragment menu through its static openMenu and sets loaded, which the close and
 * menu-select listeners clear again.
 */
package unnamed;

import android.view.View;

import com.daldevan.anxindainew.ui.fragment.TabBBSFragment;

public class PopupOpenClickListener implements View.OnClickListener {
	final TabBBSFragment fragment;

	public PopupOpenClickListener(TabBBSFragment aThemedMetrialTest) {
		fragment = aThemedMetrialTest;
	}

	@Override
	public void onClick(View v) {
		TabBBSFragment.openMenu(fragment);
		fragment.loaded = true;
	}
}
