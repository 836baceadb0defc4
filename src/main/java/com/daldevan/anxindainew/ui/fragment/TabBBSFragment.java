/*
 * Builds the community tab: a title bar, a ViewPager of six pages with a sliding tab strip, a menu
 * grid fragment shown over the strip, and a popup on the menu key. onAttach reads preferences and
 * the theme mode and registers a local broadcast receiver that repaints on theme changes.
 * onCreateView then finds the views, restores the saved tab order, wires the menu clicks and sets
 * up the pager before applyTheme colours everything. The static titles array is the shared tab
 * order: the adapter, the preferences and CacheTitlesTask all read it by index, and fragmentMap
 * turns each title back into its page.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.fragment.NewsMenuGridViewFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import java.util.HashMap;
import java.util.Map;

import unnamed.SkinSettings;
import unnamed.AppPreferences;
import unnamed.MenuPopupWindow;
import unnamed.MenuSelectListener;
import unnamed.PopupCloseClickListener;
import unnamed.PopupOpenClickListener;
import unnamed.PopupShowClickListener;
import unnamed.TopMenuClickListener;

@SuppressLint("InflateParams")
public class TabBBSFragment extends Fragment {
	/**
	 * Read from the "userid" preference in onAttach; empty when none is stored.
	 */
	String userId;
	/**
	 * 0 selects the day colours in applyTheme, and any other value selects the night colours.
	 */
	private int themeMode;
	private RelativeLayout bbsLayout;
	public Activity activity;
	private FragmentManager childFragmentManager = null;
	/**
	 * Static, so one order is shared by every instance and survives re-creation of the view;
	 * initViews overwrites its entries in place with the stored order.
	 */
	public static String[] titles = { "用户大堂", "示例导读", "示例活动", "示例投资", "示例朋友圈", "网贷交流" };
	public static boolean nightMode = false;
	/**
	 * Static, so it refers to the pager of the most recently created view; CacheTitlesTask moves
	 * it back to the first page.
	 */
	public static ViewPager viewPager;
	/**
	 * Page i is stored in fragmentMap under titles[i] as the titles stand before the stored order
	 * is read.
	 */
	public Fragment[] pages;

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity = activity;
		// preferences and themeMode are set here, before onCreateView, because initViews and
		// applyTheme read them.
		preferences = new AppPreferences(activity);
		themeMode = new SkinSettings(this.activity).getThemeMode();
		userId = preferences.getString("userid", "");
		// The receiver stays registered until onDestroyView, which unregisters it through the same
		// LocalBroadcastManager.
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction("com.daldevan.anxindainew.background.model");
		themeReceiver = new ThemeChangeReceiver();
		localBroadcastManager = LocalBroadcastManager.getInstance(activity);
		localBroadcastManager.registerReceiver(themeReceiver, intentFilter);
	}

	public static TabBBSFragment newInstance() {
		TabBBSFragment fragment = new TabBBSFragment();
		return fragment;
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// With a null parent, the root's layout_ attributes are not resolved against container.
		rootView = inflater.inflate(R.layout.layout_activity_shequ, null);
		// initViews must run before applyTheme, which colours the views it finds, including the
		// tab strip found in initPager.
		initViews();
		applyTheme();
		return rootView;
	}

	private void initViews() {
		titleText = (TextView) rootView.findViewById(R.id.text_view_title);
		titleText.setText("社区");
		titleLayout = (RelativeLayout) rootView.findViewById(R.id.title_relativelayout);
		bbsLayout = (RelativeLayout) rootView.findViewById(R.id.bbs);
		line1 = rootView.findViewById(R.id.line);
		line2 = rootView.findViewById(R.id.line2);
		line3 = rootView.findViewById(R.id.line3);
		line4 = rootView.findViewById(R.id.line4);
		line5 = rootView.findViewById(R.id.line5);
		tabStripMenu = (RelativeLayout) rootView.findViewById(R.id.tab_strip_menu);
		tabCoverMenu = (RelativeLayout) rootView.findViewById(R.id.tab_cover_menu);
		tabCoverLayout = (RelativeLayout) rootView.findViewById(R.id.tab_cover_relativelatyout);
		tabStripLayout = (RelativeLayout) rootView.findViewById(R.id.tab_strip_relativelatyout);

		// Pages are keyed by title, so getItem can still find each page after the titles are
		// reordered. Stored titles must therefore match these strings exactly, or getItem returns
		// null.
		fragmentMap = new HashMap<String, Fragment>();
		for (int i = 0; i < titles.length; i++) {
			fragmentMap.put(titles[i], pages[i]);
		}
		// Stored titles keep the user's tab order; the first run stores the defaults.
		if (preferences.getString("0BBSCONTENT_NEW", "").equals("")) {
			for (int i = 0; i < titles.length; i++) {
				preferences.saveString(i + "BBSCONTENT_NEW", titles[i]);
			}
		} else {
			for (int i = 0; i < titles.length; i++) {
				titles[i] = preferences.getString(i + "BBSCONTENT_NEW", "");
			}
		}
		// Cached for the menu transactions; showMenuFragment and hideMenuFragment fetch it again
		// if it is still null.
		childFragmentManager = getChildFragmentManager();
		tabStripMenu.setOnClickListener(new PopupOpenClickListener(this));
		tabCoverMenu.setOnClickListener(new PopupCloseClickListener(this));
		RelativeLayout rela_menu = (RelativeLayout) rootView.findViewById(R.id.rela_menu);
		rela_menu.setOnClickListener(new PopupShowClickListener(this));
		// Runs last because the adapter's getItem needs fragmentMap and the reordered titles.
		initPager();
	}

	private void initPager() {

		getActivity();
		pagerAdapter = new TabPagerAdapter(getChildFragmentManager());
		viewPager = (ViewPager) rootView.findViewById(R.id.pager);
		viewPager.setAdapter(pagerAdapter);
		// Keeps one page on each side of the current one alive.
		viewPager.setOffscreenPageLimit(1);
		tabStrip = (PagerSlidingTabStrip) rootView.findViewById(R.id.tabs);
		// The strip reads page count and titles from the pager's adapter, so it is bound after
		// setAdapter.
		tabStrip.setViewPager(viewPager);
	}

	public void reloadPages() {
	}

	private PagerSlidingTabStrip tabStrip;
	private RelativeLayout titleLayout;
	private TextView titleText;
	private RelativeLayout tabStripLayout;
	private RelativeLayout tabCoverLayout;
	private RelativeLayout tabCoverMenu;
	private RelativeLayout tabStripMenu;
	private TabPagerAdapter pagerAdapter;
	private View rootView;
	private AppPreferences preferences;
	private Map<String, Fragment> fragmentMap;
	private View line1;
	private View line2;
	private View line3;
	private View line4;
	private View line5;

	/**
	 * Static accessors for the popup that onKeyDown creates.
	 */
	public static MenuPopupWindow getPopupMenu(TabBBSFragment obj) {
		return obj.popupMenu;
	}
	public static void setPopupMenu(TabBBSFragment object, MenuPopupWindow menu) {
		object.popupMenu = menu;
	}
	private MenuPopupWindow popupMenu;
	private ThemeChangeReceiver themeReceiver;
	private LocalBroadcastManager localBroadcastManager;

	@Override
	public void onDestroyView() {
		try {
			// An exception from unregistering is only printed, so teardown still reaches
			// super.onDestroyView().
			this.localBroadcastManager.unregisterReceiver(this.themeReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	private void applyTheme() {
		// Both branches set the same fifteen colours, so switching modes repaints every view; a
		// view added to one branch needs a colour in the other as well.
		if (themeMode == 0) {
			titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.title_background));
			bbsLayout.setBackgroundColor(activity.getResources().getColor(R.color.back_bg_grey));
			titleText.setTextColor(activity.getResources().getColor(R.color.black));
			tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tabStrip.setUnderlineColor(activity.getResources().getColor(R.color.line_color));
			line1.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
			line2.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
			line3.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
			line4.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
			line5.setBackgroundColor(activity.getResources().getColor(R.color.line_color));
			tabCoverLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tabStripLayout.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tabStripMenu.setBackgroundColor(activity.getResources().getColor(R.color.white));
			tabCoverMenu.setBackgroundColor(activity.getResources().getColor(R.color.white));
		} else {
			titleLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			bbsLayout.setBackgroundColor(activity.getResources().getColor(R.color.black_invest));
			titleText.setTextColor(activity.getResources().getColor(R.color.text_hui));
			tabStrip.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			tabStrip.setUnderlineColor(activity.getResources().getColor(R.color.black_second));
			line1.setBackgroundColor(activity.getResources().getColor(R.color.black));
			line3.setBackgroundColor(activity.getResources().getColor(R.color.black_second));
			line2.setBackgroundColor(activity.getResources().getColor(R.color.black_second));
			line4.setBackgroundColor(activity.getResources().getColor(R.color.black_second));
			line5.setBackgroundColor(activity.getResources().getColor(R.color.black_second));
			tabCoverLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			tabStripLayout.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			tabStripMenu.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
			tabCoverMenu.setBackgroundColor(activity.getResources().getColor(R.color.night_title_background));
		}
	}

	/**
	 * Static entry point that opens the menu of the given fragment.
	 */
	public static void openMenu(TabBBSFragment obj) {
		obj.showMenuLayout();
	}

	/**
	 * Hides the tab strip, shows the cover bar and adds the menu grid; closeMenu undoes all three.
	 */
	private void showMenuLayout() {
		tabStripLayout.setVisibility(View.INVISIBLE);
		tabCoverLayout.setVisibility(View.VISIBLE);
		showMenuFragment();
	}

	public void closeMenu() {
		tabStripLayout.setVisibility(View.VISIBLE);
		tabCoverLayout.setVisibility(View.INVISIBLE);
		// popBackStack removes the top child back-stack entry, which is the menu grid only when
		// closeMenu follows an open.
		hideMenuFragment();
	}

	private void showMenuFragment() {
		if (childFragmentManager == null) {
			childFragmentManager = getChildFragmentManager();
		}
		MenuSelectListener listener = new MenuSelectListener(this);
		// The grid receives the title-to-page map and a MenuSelectListener bound to this fragment.
		NewsMenuGridViewFragment fragment = new NewsMenuGridViewFragment(listener, fragmentMap);
		FragmentTransaction transaction = childFragmentManager.beginTransaction();
		// The same show and hide animations serve for enter, exit, pop-enter and pop-exit.
		transaction.setCustomAnimations(R.anim.popshow_anim, R.anim.pophidden_anim, R.anim.popshow_anim, R.anim.pophidden_anim);
		transaction.add(R.id.menu_girdview_fragment, fragment);
		// Putting the grid on the back stack lets hideMenuFragment, or the back key, remove it
		// with popBackStack.
		transaction.addToBackStack(null);
		transaction.commit();
	}

	private void hideMenuFragment() {
		if (childFragmentManager == null) {
			childFragmentManager = getChildFragmentManager();
		}
		childFragmentManager.popBackStack();
	}

	/**
	 * Each position gets its page from fragmentMap by the title at that index, so reordering
	 * titles and then calling notifyDataSetChanged changes which page sits where.
	 */
	class TabPagerAdapter extends FragmentStatePagerAdapter {
		public TabPagerAdapter(FragmentManager fm) {
			super(fm);

		}

		/**
		 * Left empty, so the adapter neither removes nor saves pages that leave the offscreen
		 * range.
		 */
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
		}

		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page, which is how a new
			// title order takes effect.
			return POSITION_NONE;
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// The modulo keeps the index in range; position 7 with six titles reads titles[1].
			return titles[position % titles.length].toUpperCase();
		}

		@Override
		public int getCount() {
			return titles.length;
		}

		@Override
		public Fragment getItem(int position) {
			return fragmentMap.get(titles[position]);
		}
	}

	/**
	 * Returns true for every key, so each key reaches the caller as handled. Only the menu key
	 * shows a popup, anchored at the bottom centre of the R.id.bbs view.
	 */
	public boolean onKeyDown(int keyCode, KeyEvent event) {

		if (keyCode == KeyEvent.KEYCODE_MENU) {
			// A new popup is built on each menu key, using the shared click listener and the
			// current theme mode.
			popupMenu = new MenuPopupWindow(activity, menuClickListener, false, themeMode);
			if (popupMenu.isShowing()) {
				return true;
			}
			popupMenu.showAtLocation((View) activity.findViewById(R.id.bbs), Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM, 0, 0);
		}
		return true;
	}

	/**
	 * Created when the fragment is constructed and passed to each popup that onKeyDown builds.
	 */
	private View.OnClickListener menuClickListener = new TopMenuClickListener(this);

	public static View.OnClickListener getMenuClickListener(TabBBSFragment obj) {
		return obj.menuClickListener;
	}

	public static int getThemeMode(TabBBSFragment obj) {
		return obj.themeMode;
	}

	class ThemeChangeReceiver extends BroadcastReceiver {
		@Override
		public void onReceive(Context context, Intent intent) {
			// The mode is read again from SkinSettings; the intent carries only the action.
			if (!intent.getAction().equals("com.daldevan.anxindainew.background.model")) {
				return;
			}
			// Re-reads the mode and repaints all the views.
			TabBBSFragment.this.themeMode = new SkinSettings(TabBBSFragment.this.activity).getThemeMode();
			TabBBSFragment.this.applyTheme();
		}
	}

	/**
	 * Writes the current titles to preferences off the main thread, then refreshes the pager and
	 * the strip and returns to the first page.
	 */
	public class CacheTitlesTask extends AsyncTask<Void, Void, String[]> {
		private CacheTitlesTask() {
		}

		/**
		 * The argument is ignored; this public constructor lets code outside TabBBSFragment create
		 * the task.
		 */
		public CacheTitlesTask(CacheTitlesTask other) {
			this();
		}

		protected String[] saveTitles(Void... v) {
			try {
				// Waits 200 ms before writing. An interrupt skips the writes but still returns
				// null, so onPostExecute refreshes the tabs either way.
				Thread.sleep(200);
				for (int i = 0; i < titles.length; i++) {
					// Each title goes to the key i + "BBSCONTENT_NEW", the same keys initViews
					// reads; for example, titles[2] goes to "2BBSCONTENT_NEW".
					TabBBSFragment.this.preferences.saveString(i + "BBSCONTENT_NEW", titles[i]);
				}
				return null;
			} catch (InterruptedException e) {
				return null;
			}
		}

		protected void updateTabs(String[] v) {
			super.onPostExecute(v);
			// Runs on the main thread; POSITION_NONE makes the adapter rebuild every page in the
			// new order before the strip redraws its labels.
			TabBBSFragment.this.pagerAdapter.notifyDataSetChanged();
			TabBBSFragment.this.tabStrip.notifyDataSetChanged();
			// Uses the static pager, so it moves the pager of the most recently created view.
			TabBBSFragment.viewPager.setCurrentItem(0);
		}

		@Override
		protected String[] doInBackground(Void... v) {
			return saveTitles(v);
		}

		@Override
		protected void onPostExecute(String[] result) {
			updateTabs(result);
		}
	}

	public boolean loaded = false;

}
