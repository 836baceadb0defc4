/*
 * Shows seven news-category fragments in a ViewPager, with a scrollable row of radio buttons as
 * tabs and an indicator line beneath them. DiscoverNewsPageListener and
 * DiscoverNewsTabCheckListener keep tabs and pages in step. They reach this activity's private
 * views through the static accessors and updateIndicator. updateTabTextSize enlarges the selected
 * tab's text and logs one EventTracker event per selection.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.WindowManager;
import android.widget.HorizontalScrollView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.InfoHYZXFragment;
import com.daldevan.anxindainew.ui.fragment.InfoJRHTFragment;
import com.daldevan.anxindainew.ui.fragment.InfoLTJHFragment;
import com.daldevan.anxindainew.ui.fragment.InfoMTBDFragment;
import com.daldevan.anxindainew.ui.fragment.InfoTJYDFragment;
import com.daldevan.anxindainew.ui.fragment.InfoWXWZFragment;
import com.daldevan.anxindainew.ui.fragment.InfoYCJPFragment;

import java.util.ArrayList;
import java.util.List;

import unnamed.DiscoverNewsPageListener;
import unnamed.DiscoverNewsTabCheckListener;
import unnamed.EventTracker;

/**
 * class for 安心资讯
 */
public class DiscoverNewsActivity extends BaseOnClickFragmentActivity {

  private RadioButton tabButton1;
  private RadioButton tabButton2;
  private RadioButton tabButton3;
  private RadioButton tabButton4;
  private RadioButton tabButton5;
  private RadioButton tabButton6;
  private RadioButton tabButton7;
  /**
   * Set to this activity in onCreate and used as the context for EventTracker events.
   */
  private Context context;

  private RadioGroup tabGroup;
  private HorizontalScrollView tabScroll;
  private View indicatorLine;
  private ViewPager viewPager;
  private List<Fragment> fragments;
  private LocalBroadcastManager broadcastManager;
  private RelativeLayout headerLayout;

  /**
   * These static accessors expose private views to the listener classes, which receive this
   * activity as obj.
   */
  public static RadioGroup getTabGroup(DiscoverNewsActivity obj) {
    return obj.tabGroup;
  }

  public static ViewPager getViewPager(DiscoverNewsActivity obj) {
    return obj.viewPager;
  }

  public static HorizontalScrollView getTabScroll(DiscoverNewsActivity obj) {
    return obj.tabScroll;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.layout_activity_bbs);
    setTitleText("安心资讯");

    context=this;

    hideMenu();
    showBackButton();

    initViews();
  }

  /**
   * The order sets each page's index: page i pairs with tab rb_(i+1) and with the event name
   * chosen in updateTabTextSize for position i.
   */
  private void initFragments() {
    fragments = new ArrayList<>();
    fragments.add(InfoJRHTFragment.newInstance());
    fragments.add(InfoMTBDFragment.newInstance());
    fragments.add(InfoYCJPFragment.newInstance());
    fragments.add(InfoTJYDFragment.newInstance());
    fragments.add(InfoLTJHFragment.newInstance());
    fragments.add(InfoWXWZFragment.newInstance());
    fragments.add(InfoHYZXFragment.newInstance());
  }

  private void initViews() {
    initFragments();

    tabButton1 = ((RadioButton) findViewById(R.id.rb_1));
    tabButton2 = ((RadioButton) findViewById(R.id.rb_2));
    tabButton3 = ((RadioButton) findViewById(R.id.rb_3));
    tabButton4 = ((RadioButton) findViewById(R.id.rb_4));
    tabButton5 = ((RadioButton) findViewById(R.id.rb_5));
    tabButton6 = ((RadioButton) findViewById(R.id.rb_6));
    tabButton7 = ((RadioButton) findViewById(R.id.rb_7));

    indicatorLine = findViewById(R.id.view_bottom_line);
    tabScroll = ((HorizontalScrollView) findViewById(R.id.tabs));
    tabGroup = ((RadioGroup) findViewById(R.id.radioGroup));
    viewPager = ((ViewPager) findViewById(R.id.pager));
    // The offscreen limit equals the page count, 7, so every fragment stays attached once created
    // rather than being rebuilt on swipe.
    viewPager.setOffscreenPageLimit(fragments.size());

    viewPager.setAdapter(new DiscoverNewsActivity.NewsPagerAdapter(getSupportFragmentManager(), fragments));

    // Page 0 and the first tab are set before either listener is attached, so no listener fires.
    // updateTabTextSize(0) is called directly to style the first tab and log its event.
    viewPager.setCurrentItem(0);
    updateTabTextSize(0);

    viewPager.setOnPageChangeListener(new DiscoverNewsPageListener(this));

    RadioButton title = (RadioButton) tabGroup.getChildAt(0);
    title.setChecked(true);

    tabGroup.setOnCheckedChangeListener(new DiscoverNewsTabCheckListener(this));
  }

  /**
   * For positions 0 to 6, sets the selected tab to 14 and the other six to 12, then logs that
   * tab's event. Any other position changes nothing and logs nothing.
   */
  public void updateTabTextSize(int position) {
    if (position == 0) {
      tabButton1.setTextSize(14.0f);
      tabButton2.setTextSize(12.0f);
      tabButton3.setTextSize(12.0f);
      tabButton4.setTextSize(12.0f);
      tabButton5.setTextSize(12.0f);
      tabButton6.setTextSize(12.0f);
      tabButton7.setTextSize(12.0f);

      EventTracker.logEvent(context, "infoTodayTopic");

    }
    else if (position == 1) {
      tabButton1.setTextSize(12.0f);
      tabButton2.setTextSize(14.0f);
      tabButton3.setTextSize(12.0f);
      tabButton4.setTextSize(12.0f);
      tabButton5.setTextSize(12.0f);
      tabButton6.setTextSize(12.0f);
      tabButton7.setTextSize(12.0f);

      EventTracker.logEvent(context, "infoMediaReport");

    }
    else if (position == 2) {
      tabButton1.setTextSize(12.0f);
      tabButton2.setTextSize(12.0f);
      tabButton3.setTextSize(14.0f);
      tabButton4.setTextSize(12.0f);
      tabButton5.setTextSize(12.0f);
      tabButton6.setTextSize(12.0f);
      tabButton7.setTextSize(12.0f);

      EventTracker.logEvent(context, "infoOriginal");

    }
    else if (position == 3) {
      tabButton1.setTextSize(12.0f);
      tabButton2.setTextSize(12.0f);
      tabButton3.setTextSize(12.0f);
      tabButton4.setTextSize(14.0f);
      tabButton5.setTextSize(12.0f);
      tabButton6.setTextSize(12.0f);
      tabButton7.setTextSize(12.0f);

      EventTracker.logEvent(context, "infoImportantNews");

    }
    else if (position == 4) {
      tabButton1.setTextSize(12.0f);
      tabButton2.setTextSize(12.0f);
      tabButton3.setTextSize(12.0f);
      tabButton4.setTextSize(12.0f);
      tabButton5.setTextSize(14.0f);
      tabButton6.setTextSize(12.0f);
      tabButton7.setTextSize(12.0f);

      EventTracker.logEvent(context, "infoStory");

    }
    else if (position == 5) {
      tabButton1.setTextSize(12.0f);
      tabButton2.setTextSize(12.0f);
      tabButton3.setTextSize(12.0f);
      tabButton4.setTextSize(12.0f);
      tabButton5.setTextSize(12.0f);
      tabButton6.setTextSize(14.0f);
      tabButton7.setTextSize(12.0f);

      EventTracker.logEvent(context, "infoWXArticle");

    }
    else if (position == 6) {
      tabButton1.setTextSize(12.0f);
      tabButton2.setTextSize(12.0f);
      tabButton3.setTextSize(12.0f);
      tabButton4.setTextSize(12.0f);
      tabButton5.setTextSize(12.0f);
      tabButton6.setTextSize(12.0f);
      tabButton7.setTextSize(14.0f);

      EventTracker.logEvent(context, "infoIndustry");

    }

  }

  /**
   * Static bridge so that code outside this class can move the private indicator.
   */
  public static void updateIndicator(DiscoverNewsActivity obj, int position,
                                     int offset) {
    obj.moveIndicator(position, offset);
  }

  /**
   * Sets the indicator's left margin to the tab's left edge plus offset. For example, tab 2 with
   * left 200 and offset 30 gives a margin of 230. At position 0 with offset 0 or less, the margin
   * is left unchanged. A position outside the group's children makes view null and getLeft throws.
   */
  private void moveIndicator(int position, int offset) {
    final View view = tabGroup.getChildAt(position);
    final int left = view.getLeft() + offset;

    if (position > 0 || offset > 0) {
      RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) indicatorLine.getLayoutParams();
      params.leftMargin = left;
      indicatorLine.setLayoutParams(params);
    }
  }

  /**
   * Width of the default display in pixels, read through the WindowManager service.
   */
  public int getScreenWidth() {
    return ((WindowManager) getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getWidth();
  }

  /**
   * Returns the view's x coordinate on screen, which is the first element filled by
   * getLocationOnScreen.
   */
  public int getViewScreenX(View v) {
    int[] location = new int[2];
    v.getLocationOnScreen(location);
    return location[0];
  }

  /**
   * Serves pages from the list it is given. The one-argument constructor leaves the list null, so
   * getCount reports 0.
   */
  class NewsPagerAdapter extends FragmentStatePagerAdapter {
    private List<Fragment> pageFragments;

    public NewsPagerAdapter(FragmentManager fragmentManager) {
      super(fragmentManager);
    }

    public NewsPagerAdapter(FragmentManager fragmentManager, List<Fragment> fragments) {
      super(fragmentManager);
      pageFragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
      // Returns the fragment instance already in the list rather than creating a new one.
      return pageFragments.get(position);
    }

    @Override
    public int getCount() {
      return pageFragments == null ? 0 : pageFragments.size();
    }
  }
}
