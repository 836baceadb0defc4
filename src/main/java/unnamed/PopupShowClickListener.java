/*
 * Each click builds a new MenuPopupWindow from the fragment's menu click listener and theme mode.
 * The window is stored on the fragment and shown at the bottom center of the bbs view, with zero
 * offset.
 */
package unnamed;

import android.view.Gravity;
import android.view.View;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragment;

public class PopupShowClickListener implements View.OnClickListener {
	final TabBBSFragment fragment;

	public PopupShowClickListener(TabBBSFragment aThemedMetrialTest) {
		fragment = aThemedMetrialTest;
	}

	@Override
	public void onClick(View v) {
		TabBBSFragment.setPopupMenu(fragment, new MenuPopupWindow(fragment.activity,
				TabBBSFragment.getMenuClickListener(fragment), true, TabBBSFragment.getThemeMode(fragment)));
		TabBBSFragment.getPopupMenu(fragment).showAtLocation((View) fragment.activity.findViewById(R.id.bbs),
				Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
	}

}
