/*
 * Routes menu grid selections for the forum tab fragment. One reserved position starts a
 * background task. Any other position closes the menu, clears the fragment's loaded flag and turns
 * the static pager to that page index.
 */
package unnamed;

import com.daldevan.anxindainew.fragment.NewsMenuGridViewFragment;
import com.daldevan.anxindainew.ui.fragment.TabBBSFragment;

public class MenuSelectListener implements NewsMenuGridViewFragment.OnMenuSelectListener{
	final TabBBSFragment fragment;
	
	public MenuSelectListener(TabBBSFragment tabBBSFragment){
		fragment = tabBBSFragment;
	}

	@Override
	public void onMenuSelected(int position) {
		// 10000 starts the fragment's background task instead of switching pages
		if (position == 10000) {
			fragment.new CacheTitlesTask(null).execute(new Void[0]);
		} else{
			fragment.closeMenu();
			fragment.loaded = false;
			TabBBSFragment.viewPager.setCurrentItem(position);
		}
	}
}
