/*
 * Shows one forum board's post list, picked by the "activity_type" intent extra (2 when absent),
 * inside a single-page ViewPager whose tab strip is hidden. initViews binds the views, then
 * loadTabFragment chooses the board fragment and title before the pager adapter is built around
 * that fragment. The bottom bar starts a login-gated publish flow through a two-option popup whose
 * listener is given this activity, while the public openPublishPage and openImagePicker start the
 * two publish routes. The details header toggles the description between three ellipsized lines
 * and full text, and fragment results arrive through onSuccess and onFailure.
 */
package com.daldevan.anxindainew;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.ui.fragment.BBSANDROIDFragment;
import com.daldevan.anxindainew.ui.fragment.BBSAXDDFragment;
import com.daldevan.anxindainew.ui.fragment.BBSAXGYFragment;
import com.daldevan.anxindainew.ui.fragment.BBSGSJLFragment;
import com.daldevan.anxindainew.ui.fragment.BBSHDZQFragment;
import com.daldevan.anxindainew.ui.fragment.BBSIOSFragment;
import com.daldevan.anxindainew.ui.fragment.BBSJQZWFragment;
import com.daldevan.anxindainew.ui.fragment.BBSJRJCFragment;
import com.daldevan.anxindainew.ui.fragment.BBSWDJLFragment;
import com.daldevan.anxindainew.ui.fragment.BBSYHDTFragment;
import com.daldevan.anxindainew.ui.fragment.BaseBbsListFragment;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;

import java.util.ArrayList;

import unnamed.BBSPagerAdapter;
import unnamed.BBSPhotoSourceListener;
import unnamed.EventTracker;
import unnamed.ImagePicker;
import unnamed.LoginChecker;
import unnamed.SkinSettings;
import unnamed.StringPickerPopup;

public class BBSListActivity extends BaseOnClickFragmentActivity
		implements View.OnClickListener, BaseBbsListFragment.ResultCallback {
	/**
	 * One title for the one fragment handed to the adapter, so the pager always has a single page.
	 */
	private static final String[] TAB_TITLES = new String[] {"最新"};
	private static final int DEFAULT_ACTIVITY_TYPE = 2;
	private RelativeLayout detailsLayout;
	private RelativeLayout topBar;
	private BBSPagerAdapter pagerAdapter;
	private BaseBbsListFragment boardFragment;
	private PagerSlidingTabStrip tabStrip;
	private TextView titleView;
	private TextView totalPostView;
	private TextView descView;
	private TextView publishView;
	private ArrayList<String> imagePaths;
	/**
	 * Raw extra value; it is also sent on as the bbs type to the publish page and the image
	 * picker.
	 */
	private int activityType;
	/**
	 * True while the description shows its full text; starts collapsed to match the three-line
	 * setup in initViews.
	 */
	private boolean expanded = false;
	private Activity hostActivity = this;
	private RelativeLayout bottomLayout;
	// default value
	private int selectedType = DEFAULT_ACTIVITY_TYPE;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bbslist);

		showBackButton();
		setTitleText("用户大堂");

		// initViews must run before applyTheme, because applyTheme reads bottomLayout and
		// publishView, which are assigned there.
		hideMenu();
		initViews();
		applyTheme();
	}

    @SuppressLint("ResourceAsColor")
    public void applyTheme() {
        // Skin type 0 gets the day background and dark grey text; any other value gets the night
        // variants.
        int theme = new SkinSettings(this).getSkinType();
        if (theme == 0) {
            bottomLayout.setBackgroundResource(R.drawable.listview_item_bg_selector);
            publishView.setTextColor(0xff333333);
        } else {
            bottomLayout.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
            publishView.setTextColor(Color.GRAY);
        }
    }

	private void initViews() {
		Intent intent = getIntent();
		activityType = intent.getIntExtra("activity_type", DEFAULT_ACTIVITY_TYPE);
		topBar = (RelativeLayout) findViewById(R.id.appTop);
		titleView = (TextView) findViewById(R.id.text_view_title);
        detailsLayout = (RelativeLayout) findViewById(R.id.rl_details);
        totalPostView = (TextView) findViewById(R.id.txt_num_totalpost);
        descView = (TextView) findViewById(R.id.txt_desc);
        publishView = (TextView) findViewById(R.id.fatie);

        descView.setLines(3);
		descView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
		detailsLayout.setOnClickListener(this);

		// The bar is made visible before loadTabFragment runs, so that types 9 and 15 can hide it
		// again there.
		bottomLayout = (RelativeLayout) findViewById(R.id.layout_bottom);
		bottomLayout.setVisibility(View.VISIBLE);
		bottomLayout.setOnClickListener(this);

		setTextDrawable(publishView, R.drawable.fatie);

		loadTabFragment();
		// Built after loadTabFragment so boardFragment is already chosen; for an unlisted type it
		// is still null here.
		pagerAdapter = new BBSPagerAdapter(getSupportFragmentManager(), TAB_TITLES, boardFragment);
		ViewPager pager = (ViewPager) findViewById(R.id.pager);
		pager.setAdapter(pagerAdapter);
		
		tabStrip = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		tabStrip.setDividerColor(Color.TRANSPARENT);
		tabStrip.setViewPager(pager);
		// The strip is bound to the pager but hidden, since there is only one tab.
		tabStrip.setVisibility(View.GONE);
	}

	/**
	 * Uses half the drawable's minimum size, e.g. 48x48 becomes 24x24, and places it left of the
	 * text with a 7-pixel gap.
	 */
	private void setTextDrawable(TextView v, int res) {
	    Drawable image = ContextCompat.getDrawable(this, res);
	    int w = image.getMinimumWidth()/2;
	    int h = image.getMinimumHeight()/2;
	    image.setBounds(0, 0, w, h);
	    v.setCompoundDrawables(image, null, null, null);
	    int padding = 7;
	    v.setCompoundDrawablePadding(padding);
	}

	/**
	 * Each listed type gets its own fragment subclass (given the top bar and title view) and its
	 * own title; types 9 and 15 also hide the publish bar. No default case exists, so other values
	 * keep the default title and a null fragment.
	 */
	private void loadTabFragment() {
		switch (activityType) {
			case 2: {
				selectedType = 2;
				BBSYHDTFragment yhdtFragment = BBSYHDTFragment.newInstance(topBar, titleView);
				boardFragment = yhdtFragment;
				setTitleText("用户大堂");
				break;
			}
			case 4: {
				selectedType = 4;
				BBSJRJCFragment jrjcFragment = BBSJRJCFragment.newInstance(topBar, titleView);
				boardFragment = jrjcFragment;
				setTitleText("安心投资");
				break;
			}
			case 6: {
				selectedType = 6;
				BBSJQZWFragment jqzwFragment = BBSJQZWFragment.newInstance(topBar, titleView);
				boardFragment = jqzwFragment;
				setTitleText("安心朋友圈");
				break;
			}
			case 9: {
				selectedType = 9;
				BBSAXDDFragment axddFragment = BBSAXDDFragment.newInstance(topBar, titleView);
				boardFragment = axddFragment;
				setTitleText("安心导读");
				bottomLayout.setVisibility(View.GONE);
				break;
			}
			case 10: {
				selectedType = 10;
				BBSHDZQFragment hdzqFragment = BBSHDZQFragment.newInstance(topBar, titleView);
				boardFragment = hdzqFragment;
				setTitleText("安心活动");
				break;
			}
			case 11: {
				selectedType = 11;
				BBSWDJLFragment wdjlFragment = BBSWDJLFragment.newInstance(topBar, titleView);
				boardFragment = wdjlFragment;
				setTitleText("网贷交流");
				break;
			}
			case 12: {
				selectedType = 12;
				BBSGSJLFragment gsjlFragment = BBSGSJLFragment.newInstance(topBar, titleView);
				boardFragment = gsjlFragment;
				setTitleText("股市交流");
				break;
			}
			case 13: {
				selectedType = 13;
				BBSAXGYFragment axgyFragment = BBSAXGYFragment.newInstance(topBar, titleView);
				boardFragment = axgyFragment;
				setTitleText("安心公益");
				break;
			}
			case 14: {
				selectedType = 14;
				BBSANDROIDFragment androidFragment = BBSANDROIDFragment.newInstance(topBar, titleView);
				boardFragment = androidFragment;
				setTitleText("安卓讨论区");
				break;
			}
			case 15: {
				selectedType = 15;
				BBSIOSFragment iosFragment = BBSIOSFragment.newInstance(topBar, titleView);
				boardFragment = iosFragment;
				setTitleText("苹果讨论区");
				bottomLayout.setVisibility(View.GONE);
				break;
			}
		}
	}

	public static Activity getHostActivity(BBSListActivity thisActivity) {
		return thisActivity.hostActivity;
	}

	private void showPublishChooser() {
	    // Offers two publish options; the chosen one is handled by the listener, which receives
	    // this activity.
	    new StringPickerPopup(this).show(new String[] {"发表图文", "发表文字"}, new BBSPhotoSourceListener(this));
	}

	public void openPublishPage() {
		Intent intent = new Intent(this, BbsPublishActivity.class);
		intent.putExtra("bbs_type", activityType);
		startActivity(intent);
		overridePendingTransition(R.layout.main_in, R.layout.main_out);
	}

	public void openImagePicker() {
	    ImagePicker picker = ImagePicker.getInstance(hostActivity);
	    picker.setShowCamera(true);
	    // Up to 9 images with the camera shown; results come back under request code 2.
	    picker.setMaxCount(9);
	    picker.setMultiSelect(true);
	    picker.setBbsType(activityType);
	    picker.setForBbs(true);
	    picker.setSelectedList(imagePaths);
	    picker.startPicker(hostActivity, 2);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.layout_bottom:
				// Board 9 never opens the chooser, but the pubArticle event below is still
				// recorded because it sits outside this check.
				if ((activityType != 9)) {
					LoginChecker checker = new LoginChecker();
					// The chooser opens only when checkLogin returns true for this activity.
					if (checker.checkLogin(BBSListActivity.this, "0")) {
						showPublishChooser();
					}
				}
				EventTracker.onEvent(hostActivity, "pubArticle");
				break;
			case R.id.rl_details:
				// Collapsing brings the bottom bar back unless the board is type 9, then restores
				// the three-line ellipsized view.
				if (expanded) {
					if (selectedType == 9) {
						bottomLayout.setVisibility(View.GONE);
					} else {
						bottomLayout.setVisibility(View.VISIBLE);
					}
					descView.setLines(3);
					descView.setEllipsize(TextUtils.TruncateAt.valueOf("END"));
					expanded = false;
				} else {
					// Expanding hides the bottom bar and lifts the line limit so the whole
					// description shows.
					bottomLayout.setVisibility(View.GONE);
					descView.setSingleLine(false);
					descView.setEllipsize(null);
					expanded = true;
				}
				break;
			default:
				// Do nothing!
				break;
		}
	}

	@Override
	public void onSuccess(String totalPost) {
		// A null count is ignored, so the previous text stays.
		if (totalPost != null) {
			totalPostView.setText(totalPost);
		}
	}

	@Override
	public void onFailure(String result) {
		// The failure text replaces the board description.
		if (result != null) {
			descView.setText(result);
		}
	}
}
