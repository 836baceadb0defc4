/*
 * Shows a monthly sign-in calendar on two ViewPager pages, fetches the month's sign-in data from
 * the server and lets the user spend a retroactive card to sign a past day. onCreate builds the
 * views and then calls loadMonthInfo, whose response goes to MonthDataCallback; bindMonth fills
 * one month GridView from a Month. A day click leads to onDaySelected, confirmRetroactive and then
 * useRetroactiveCard. The public static accessors take an activity instance and read or write its
 * private fields, so code outside this class can reach its views and state. initViews must run
 * before updateBackground and bindMonth, because both use the views it assigns.
 */
package com.daldevan.anxindainew;

import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.view.animation.Interpolator;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.mydatepicker.Days;
import com.daldevan.mydatepicker.DaysGirdViewAdapter;
import com.daldevan.mydatepicker.Month;
import com.daldevan.mydatepicker.RetroactiveBean;
import com.daldevan.mydatepicker.WeekGirdViewAdapter;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.AppPreferences;
import unnamed.DayItemClickListener;
import unnamed.HttpClient2;
import unnamed.IncomeRecordClickListener;
import unnamed.IosDialog;
import unnamed.LoadingDialog;
import unnamed.LogUtils;
import unnamed.MonthDataCallback;
import unnamed.MonthPageChangeListener;
import unnamed.NetworkErrorCallback4;
import unnamed.ResignCallback;
import unnamed.RetroCardClickListener;
import unnamed.RetroCardPromptListener;
import unnamed.SignInActionDialogListener;
import unnamed.SignInNewCloseClickListener;
import unnamed.SignInRuleClickListener;
import unnamed.SkinSettings;

public class BbsSignInNewActivity extends BaseOnClickFragmentActivity {
	/** From the month info: whether today can still be signed, and yesterday's and today's gold. */
	public boolean enabled;
	public String hint;
	public String message;
	/**
	 * monthNum is the two-character month text and monthPrefix the first seven characters of
	 * Month.getType(), both from the most recent bindMonth call; confirmRetroactive builds the
	 * request date from monthPrefix.
	 */
	private String monthNum, monthPrefix;
	/**
	 * Day number of today, taken from the last two characters of the current month's type;
	 * bindMonth updates it only when isCurrent is true, so other months reuse the last value.
	 */
	private int todayNum;

	private GridView firstMonthGrid, secondMonthGrid;

	public static GridView getFirstMonthGrid(BbsSignInNewActivity ea) {
		return ea.firstMonthGrid;
	}

	public static GridView getSecondMonthGrid(BbsSignInNewActivity ea) {
		return ea.secondMonthGrid;
	}

	private GridView weekGrid;
	private Button signRuleButton;
	private TextView lastButtonText;
	private ImageButton signButton;

	public static ImageButton getSignButton(BbsSignInNewActivity ea) {
		return ea.signButton;
	}

	/** 正在加载时显示数据的 占位View */
	private ViewStub loadingStub;

	public static ViewStub getLoadingStub(BbsSignInNewActivity ea) {
		return ea.loadingStub;
	}

	/**
	 * Grid cells for the most recently bound month, leading blank Days included; bindMonth
	 * replaces the list on every call.
	 */
	private ArrayList<Days> daysList;

	public static ArrayList getDaysList(BbsSignInNewActivity ea) {
		return ea.daysList;
	}

	/** 智慧豆 数量 */
	private TextView goldNumText;
	private TextView goToGoldText;
	private TextView monthTitleText;
	private TextView signInfoText;

	/**
	 * Number of retroactive cards the user holds; onDaySelected copies it into the RetroactiveBean
	 * check, and setRetroactiveCardNum2 is the only shown way to change it.
	 */
	private int retroactiveCardNum;

	public static TextView getSignInfoText(BbsSignInNewActivity ea) {
		return ea.signInfoText;
	}

	public static void setRetroactiveCardNum2(BbsSignInNewActivity ea,
			int retroactiveCardNum) {
		ea.retroactiveCardNum = retroactiveCardNum;

	}

	public static int getRetroactiveCardNum(BbsSignInNewActivity ea) {

		return ea.retroactiveCardNum;
	}

	public static TextView getLastButtonText(BbsSignInNewActivity ea) {
		return ea.lastButtonText;
	}

	private LinearLayout rootLayout;
	private LinearLayout calendarBg;

	public static TextView getErrorText(BbsSignInNewActivity ea) {
		return ea.errorText;
	}

	public static TextView getGoldNumText(BbsSignInNewActivity ea) {

		return ea.goldNumText;
	}

	public static TextView getGoToGoldText(BbsSignInNewActivity ea) {

		return ea.goToGoldText;
	}

	private CustomScroller scroller;
	private ArrayList<View> monthViews;
	protected boolean loaded;
	protected String signInfo;
	protected String goldInfo;
	public boolean signedToday;
	public String currentMonthData;
	public String previousMonthData;
	public Month currentMonth;
	public Month previousMonth;

	/**
	 * Column headers with Sunday first, so bindMonth's leading blank cells must count from Sunday.
	 */
	private String[] weekNames = new String[] { "日", "一", "二", "三", "四", "五", "六" };

	public static Context getContext(BbsSignInNewActivity ea) {
		return ea.context;
	}

	/**
	 * Field initializer, so the activity is its own Context before onCreate runs.
	 */
	private Context context = this;
	private AppPreferences prefs;
	private LoadingDialog progressDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_bbs_sign_in_new);
		prefs = new AppPreferences(context);

		showBackButton();
		setTitleText("签到");
		hideMenu();
		initTitleRightView();
		initViews();

		updateBackground();

		loadMonthInfo();
	}

	private TextView errorText;

	private void initViews() {
		rootLayout = (LinearLayout) findViewById(R.id.linear);
		loadingStub = (ViewStub) findViewById(R.id.stub_loading_view);
		// A ViewStub can be inflated only once, so this happens in initViews and not on each load.
		loadingStub.inflate();
		errorText = (TextView) findViewById(R.id.errorText);
		errorText.setOnClickListener(new SignInNewCloseClickListener(this));

		weekGrid = (GridView) findViewById(R.id.gridview_1);
		weekGrid.setAdapter(new WeekGirdViewAdapter(context, weekNames));
		LayoutInflater inflater = getLayoutInflater();
		monthViews = new ArrayList<View>();

		firstMonthView = inflater.inflate(R.layout.bbs_calendar_month, null);
		monthViews.add(firstMonthView);

		secondMonthView = inflater.inflate(R.layout.bbs_calendar_month, null);
		monthViews.add(secondMonthView);

		firstMonthGrid = (GridView) firstMonthView.findViewById(R.id.gridview_month);
		secondMonthGrid = (GridView) secondMonthView.findViewById(R.id.gridview_month);

		calendarPager = (ViewPager) findViewById(R.id.viewFlipper);
		calendarPager.setAdapter(new MyViewPagerAdapter(monthViews));
		calendarPager.setOnPageChangeListener(new MonthPageChangeListener(this));
		// Starts on the second month page; showPage(true) moves to the first.
		calendarPager.setCurrentItem(1);
		calendarBg = (LinearLayout) findViewById(R.id.rilibg);

		signRuleButton = (Button) findViewById(R.id.bbs_top_signRuler);
		lastButtonText = (TextView) findViewById(R.id.button_last);
		signButton = (ImageButton) findViewById(R.id.sign_signBtn);
		goldNumText = (TextView) findViewById(R.id.bbs_top_glodNum);
		goToGoldText = (TextView) findViewById(R.id.bbs_top_goToGlod);
		monthTitleText = (TextView) findViewById(R.id.sign_textView_month);
		signInfoText = (TextView) findViewById(R.id.bbs_top_signInfo);

		goToGoldText.setOnClickListener(new RetroCardClickListener(this));

		signRuleButton.setOnClickListener(new SignInRuleClickListener(this));

	}

	private View firstMonthView;
	private View secondMonthView;
	private ViewPager calendarPager;

	@SuppressLint("NewApi")
	protected void playFlipAnimation(float start, float end) {

		// Alpha dips to 0.2 and scale to 0.4 halfway through, then both return to 1, while
		// rotationY runs from start to end over 1200 ms; only firstMonthGrid is animated.
		PropertyValuesHolder pvh1 = PropertyValuesHolder.ofFloat("alpha", 1f, 0.2f, 1f);
		PropertyValuesHolder pvh2 = PropertyValuesHolder.ofFloat("rotationY", start, end);

		PropertyValuesHolder pvh4 = PropertyValuesHolder.ofFloat("scaleX", 1f, 0.4f, 1f);
		PropertyValuesHolder pvh5 = PropertyValuesHolder.ofFloat("scaleY", 1f, 0.4f, 1f);

		ObjectAnimator.ofPropertyValuesHolder(firstMonthGrid, pvh1, pvh2, pvh4, pvh5).setDuration(1200).start();

	}

	protected void showPage(boolean isPX) {

		if (isPX) {
			calendarPager.setCurrentItem(0);

		} else {
			calendarPager.setCurrentItem(1);
		}

	}

	private void initTitleRightView() {
		TextView textView = (TextView) this.findViewById(R.id.title_right_textView);
		textView.setVisibility(View.VISIBLE);
		textView.setOnClickListener(new IncomeRecordClickListener(this));
	}

	private void showLoading() {
		// dismissLoading sets the dialog to null, so after a dismiss the next showLoading creates
		// a new dialog.
		if (progressDialog == null) {
			progressDialog = LoadingDialog.create(context);
		}
		progressDialog.show();
	}

	public void dismissLoading() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

	/**
	 * Both requests post to this endpoint, and the "cmd" parameter picks the action; each also
	 * sends the user id and password stored in prefs.
	 */
	private String signUrl = "https://bbs.portal.example/tools/signInHandler.ashx";

	public static String getMonthNum(BbsSignInNewActivity ea) {

		return ea.monthNum;
	}

	public static void callLoadMonthInfo(BbsSignInNewActivity ea) {
		ea.loadMonthInfo();
	}

	private void loadMonthInfo() {
		RequestParams params = new RequestParams();
		params.put("cmd", "monthsignininfoext");
		params.put("axid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));

		// The result is handled by MonthDataCallback and network failures by
		// NetworkErrorCallback4.
		new HttpClient2(signUrl, context, params).request("",
				new MonthDataCallback(this), new NetworkErrorCallback4(this));

	}

	public static void signRetroactive(BbsSignInNewActivity ea,
			String selectDayDateStr) {
		ea.useRetroactiveCard(selectDayDateStr);

	}

	private void useRetroactiveCard(String selectDayDateStr) {

		showLoading();

		RequestParams params = new RequestParams();
		params.put("cmd", "usesignincard");
		params.put("date", selectDayDateStr);
		params.put("axid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));

		// Shows the loading dialog before sending; no error callback is passed, so only
		// ResignCallback receives the outcome.
		new HttpClient2(signUrl, context, params).request("",
				new ResignCallback(this, selectDayDateStr), null);
	}

	public void bindMonth(Month month, boolean isCurrent, GridView gridView) {
		// Takes the two characters after the first hyphen as the month number; if that hyphen is
		// at index 4, monthNum is the characters at index 5 and 6.
		int index = month.getType().indexOf("-");
		monthNum = month.getType().substring(index + 1, index + 3);
		monthTitleText.setText(monthNum + "月签到表");

		daysList = new ArrayList<Days>();
		if (month != null && month.getT() != null) {
			List<Days> list = month.getT();
			monthPrefix = month.getType().substring(0, 7);
			// 月初前补空位
			if (!list.get(0).getWeeks().equals("1")) {
				int freeCount = Integer.parseInt(list.get(0).getWeeks());
				for (int i = 0; i < freeCount; i++) {
					daysList.add(new Days(""));
				}
			}
			daysList.addAll(month.getT());
		}

		if (isCurrent) {
			// 获取当前日
			todayNum = Integer.parseInt(month.getType().substring(
					month.getType().length() - 2));
		}

		// Counts only the Days from the server, not the blank padding cells added above.
		int signinNum = month.getT().size();

		DaysGirdViewAdapter daysGirdViewAdapter = new DaysGirdViewAdapter(
				context, daysList, isCurrent, todayNum, signinNum);
		gridView.setAdapter(daysGirdViewAdapter);
		// The click listener holds the same Month and isCurrent flag, so a click is judged against
		// the month this grid shows.
		gridView.setOnItemClickListener(new DayItemClickListener(this,
				isCurrent, month));
	}

	public void onDaySelected(Days items, boolean isCurrent, int daysOfMonth) {

		// Blank padding cells have an empty date, so clicks on them do nothing.
		if (!TextUtils.isEmpty(items.getDate())) {
			// 补签
			RetroactiveBean bean = new RetroactiveBean();
			// Combines the cell's signed and today flags with the held card count, todayNum, the
			// clicked day number and the month length, so ifCanUseRetroactiveCard can decide
			// whether a card may be used.
			bean.setSigned(items.getIsSign()).setCurrentDay(items.getIsCurr())
					.setHasCurrentDay(isCurrent)
					.setRetroactiveCardNum(retroactiveCardNum)
					.setTodayNum(todayNum)
					.setSelectDayNum(Integer.parseInt(items.getDate()))
					.setMonthDaysNum(daysOfMonth);

			RetroCardPromptListener listener = new RetroCardPromptListener(this);

			// The listener is handed to the bean so that any prompt it shows can call back into
			// this activity; only a true result leads on to the confirm dialog.
			boolean ifCanUse = bean
					.ifCanUseRetroactiveCard(this, listener);
			confirmRetroactive(ifCanUse, items.getDate());
			LogUtils.info("ifCanUse:" + ifCanUse);
		}

	}

	private void confirmRetroactive(boolean ifCanUse, String selectDayDateStr) {

		// The full date is the stored month prefix, a hyphen and the clicked day text, so it uses
		// whichever month bindMonth handled last.
		String date = monthPrefix + "-" + selectDayDateStr;

		if (ifCanUse) {
			// Only after the user confirms does SignInActionDialogListener get the date to act on;
			// a false ifCanUse shows nothing.
			IosDialog.show(this, "提示", "您确定消耗1张补签卡，补签" + monthNum + "月"
					+ selectDayDateStr + "日的签到吗？",
					new SignInActionDialogListener(this, date));
		}

	}

	public void updateBackground() {

		SkinSettings settings = new SkinSettings(this);
		// Skin type 0 selects the day drawable and light background; every other value selects the
		// night style.
		if (settings.getSkinType() == 0) {// 判断日夜间模式
			calendarBg.setBackgroundResource(R.drawable.listview_item_bg_selector);
			rootLayout.setBackgroundColor(0xfff2f2f0);
		} else {
			calendarBg.setBackgroundResource(R.drawable.listview_item_bg_selector_night);
			rootLayout.setBackgroundColor(0xff181a1d);
		}
	}

	/**
	 * Serves the same two month views created in initViews instead of building new pages; each
	 * view is its own page key.
	 */
	public class MyViewPagerAdapter extends PagerAdapter {

		private List<View> views;

		public MyViewPagerAdapter(List<View> views) {
			this.views = views;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView(views.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			// Adds the page at child index 0 and returns the view itself, which isViewFromObject
			// then matches by identity.
			container.addView(views.get(position), 0);
			return views.get(position);
		}

		@Override
		public int getCount() {
			return views.size();
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/**
	 * Shrinks and fades pages as they move away from the centre and hides pages more than one
	 * width off screen.
	 */
	class ScalePageTransformer implements ViewPager.PageTransformer {
		private static final float minScale = 0.85f;
		private static final float alphaScale = 0.5f;

		@SuppressLint("NewApi")
		@Override
		public void transformPage(View view, float position) {
			int pageWidth = view.getWidth();
			int pageHeight = view.getHeight();

			if (position < -1) { // [-Infinity,-1)
									// This page is way off-screen to the left.
				view.setAlpha(0);

			} else if (position <= 1) { // [-1,1]
				// Modify the default slide transition to shrink the page as
				// well
				float scaleFactor = Math.max(minScale, 1 - Math.abs(position));
				float vertMargin = pageHeight * (1 - scaleFactor) / 2;
				float horzMargin = pageWidth * (1 - scaleFactor) / 2;
				if (position < 0) {
					// Shifts the page back toward the centre to make up for the shrink, by half
					// the horizontal scale loss less a quarter of the vertical loss.
					view.setTranslationX(horzMargin - vertMargin / 2);
				} else {
					view.setTranslationX(-horzMargin + vertMargin / 2);
				}

				// Scale the page down (between minScale and 1)
				view.setScaleX(scaleFactor);
				view.setScaleY(scaleFactor);

				// Fade the page relative to its size.
				view.setAlpha(alphaScale
						+ (((scaleFactor - minScale) / (1 - minScale)) * (1 - alphaScale)));
			} else { // (1,+Infinity]
						// This page is way off-screen to the right.
				view.setAlpha(0);
			}
		}

	}

	/**
	 * Forces every scroll to last scrollDuration, 1000 ms unless setScrollDuration changes it, so
	 * page flips run at one fixed speed.
	 */
	public class CustomScroller extends Scroller {

		// 固定的滚动时长
		private int scrollDuration = 1000;

		public CustomScroller(Context context) {
			super(context);
		}

		public CustomScroller(Context context, Interpolator interpolator) {
			super(context, interpolator);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy,
				int duration) {
			// The duration argument is ignored and replaced by scrollDuration.
			super.startScroll(startX, startY, dx, dy, scrollDuration);
		}

		@Override
		public void startScroll(int startX, int startY, int dx, int dy) {
			super.startScroll(startX, startY, dx, dy, scrollDuration);
		}

		public void setScrollDuration(int duration) {
			scrollDuration = duration;

		}

		public int getScrollDuration() {
			return scrollDuration;

		}

	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 1001 reloads the month data so the calendar reflects changes made in the
		// returned screen; other codes are only passed to the superclass.
		if (requestCode == 1001) {
			loadMonthInfo();
		}
	}

}
