/*
 * Builds the forum home tab: onCreateView inflates the layout, initViews wires the entry rows and
 * an eight-tile grid, and applyTheme paints the day or night colors. Taps on rows and tiles open
 * forum screens, but the tiles open only when the network is up; list screens get an activity_type
 * extra that selects the board. onAttach registers a local broadcast receiver that reapplies the
 * theme and relays a hint-reset broadcast, and onDestroyView unregisters it. onResume either asks
 * the server for the sign-in status, through callback objects that hold this fragment, or marks
 * the label as signed from a stored flag. Grid rows are rebuilt from the parallel title, icon and
 * hint arrays whenever a hint flag or the theme changes.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.BbsReplyActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchActivity;
import com.daldevan.anxindainew.entity.GridViewItemEntity;
import com.daldevan.anxindainew.ui.BBSMineTopicActivity;
import com.daldevan.anxindainew.ui.BbsAcctountActivity;
import com.daldevan.anxindainew.ui.GoldMoneyMarketNewActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.MyListBbsActivity;
import com.daldevan.anxindainew.widget.MyGridView;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import unnamed.AppPreferences;
import unnamed.ApiRequest;
import unnamed.DiscoverGridAdapter;
import unnamed.ExclamationToast;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.SignInCancelHandler;
import unnamed.SignInStatusUpdater;
import unnamed.SkinSettings;

/**
 * 论坛首页
 */
public class TabBBSNewFragment extends BaseFragment implements
		View.OnClickListener, AdapterView.OnItemClickListener {
	private TextView titleTextView;

	/**
	 * Inflated in onCreateView; every view lookup in initViews goes through it, so initViews must
	 * run after inflation.
	 */
	private View rootView;
	private RelativeLayout notifyLayout;// 通知提醒
	private RelativeLayout publishLayout;// 马上发帖
	private RelativeLayout essenceLayout;// 精华贴
	private RelativeLayout rewardLayout;// 奖励贴
	private RelativeLayout commonQuestionLayout;// 常见问题
	private RelativeLayout layoutLatestActivity;// 最新活动
	private RelativeLayout goldShopLayout;// 金币商城
	private RelativeLayout myTopicsLayout;// 我的帖子
	private ArrayList<GridViewItemEntity> gridItems;
	private MyGridView gridView;
	private RelativeLayout appTopLayout;
	private RelativeLayout accountLayout;
	private RelativeLayout searchLayout;// 搜索
	private ImageView userPhotoView;
	private RelativeLayout bbsLayout;

	/**
	 * Created in onCreateView; onResume, the photo check in initViews and the receiver all read
	 * stored flags through it.
	 */
	private AppPreferences prefs;

	/**
	 * 有新通知的红点
	 */
	private View tipView;

	/**
	 * Tile icons, matched by index to titles; initViews and refreshGridItems index this array with
	 * positions from titles, so both arrays must keep the same length and order, and the case
	 * numbers in onItemClick follow that same order.
	 */
	private int[] iconResIds = new int[] { R.drawable.bbs_new_yonghudatang,
			R.drawable.bbs_new_anxindaodu, R.drawable.bbs_new_anxinhuodong,
			R.drawable.bbs_new_anxintouzi, R.drawable.bbs_new_anxinpengyouquan,
			R.drawable.bbs_new_wangdaijiaoliu,
			R.drawable.bbs_new_gushijiaoliu, R.drawable.bbs_new_anxingongyi };

	private DisplayImageOptions displayOptions;

	private ImageLoader imageLoader = ImageLoader.getInstance();

	/**
	 * Eight tile labels; their count sets how many grid items are built and which positions
	 * onItemClick handles.
	 */
	private String[] titles = new String[] { "用户大堂", "安心导读", "安心活动", "安心投资",
			"安心朋友圈", "网贷交流", "股市交流", "安心公益" };

	/**
	 * Per-tile red-dot flags; only indexes below titles.length (0 to 7) are copied into grid
	 * items, and setHintFlag writes by the same index, e.g. index 2 for the third tile.
	 */
	private boolean[] hintFlags = new boolean[12];
	/**
	 * Created once in initViews; refreshGridItems later swaps its items field directly instead of
	 * building a new adapter.
	 */
	private DiscoverGridAdapter gridAdapter;
	private TextView btmText1, btmText2, btmText3, btmText4;
	private View lineView0, lineView1, lineView2, lineView3, lineView4,
			lineView5;

	/**
	 * Set in onAttach; also used to send the reply-tip and hint-update broadcasts and to
	 * unregister the receiver.
	 */
	private LocalBroadcastManager broadcastManager;

	private ActionReceiver receiver;
	private TextView signTextView;

	/**
	 * Request code passed when the account screen is started for a result; onActivityResult
	 * compares against it before flipping the sign label.
	 */
	private static final int REQUEST_CODE_SIGN = 2015;

	@Override
	public void onResume() {
		// The stored flag defaults to true, so when nothing is saved the status is fetched from
		// the server; only an explicit false shows the signed label without a request.
		Boolean sign_boolean = prefs.getBoolean("isSign", true);
		if (sign_boolean) {
			requestSignInInfo();
		} else {
			signTextView.setText("已签到");
		}
		super.onResume();
	}

	@Override
	public void onDestroyView() {
		// Any exception from unregistering is printed and swallowed, so teardown still reaches
		// super.onDestroyView.
		try {
			broadcastManager.unregisterReceiver(receiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
		super.onDestroyView();
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Keeps the host activity; onCreateView, initViews and applyTheme all read it, and this
		// runs before them in the fragment lifecycle.
		this.activity = activity;
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("com.daldevan.anxindainew.zhanghu.login");
		filter.addAction("com.daldevan.anxindainew.acitivity_hint_dis");
		receiver = new ActionReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		// Local broadcasts only reach receivers in this app process. Of the three actions, only the
		// theme change and the hint reset are handled in ActionReceiver.
		broadcastManager.registerReceiver(receiver, filter);
	}

	/**
	 * Plain factory with no argument bundle; the fragment reads no input state.
	 */
	public static TabBBSNewFragment newInstance() {
		TabBBSNewFragment tabFaXianFragment = new TabBBSNewFragment();
		return tabFaXianFragment;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Order matters: prefs must exist before initViews, which reads the photo path and the
		// activity hint flag, and initViews must run before applyTheme, which uses gridAdapter and
		// every view it looks up.
		rootView = inflater.inflate(R.layout.layout_tab_fragment_bbs_new, null);
		prefs = new AppPreferences(activity);
		initViews();
		applyTheme();
		return rootView;
	}

	private void initViews() {
		
		bbsLayout = (RelativeLayout) rootView.findViewById(R.id.bbs);
		btmText1 = (TextView) rootView.findViewById(R.id.textview_btm);
		btmText2 = (TextView) rootView.findViewById(R.id.textview_btm2);
		btmText3 = (TextView) rootView.findViewById(R.id.textview_btm3);
		btmText4 = (TextView) rootView.findViewById(R.id.textview_btm4);
		// 签到
		signTextView = (TextView) rootView.findViewById(R.id.img_qiandao);

		// 通知提醒
		notifyLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_tongzhitixing);
		// 马上发帖
		publishLayout = (RelativeLayout) rootView
				.findViewById(R.id.bbs_new_mashangfatie);
		// 精华贴
		essenceLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_jinghuatie);
		// 奖励贴
		rewardLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_jianglitie);
		// 常见问题
		commonQuestionLayout = (RelativeLayout) rootView
				.findViewById(R.id.layout_changjianwenti);
		// 最新活动
		layoutLatestActivity = (RelativeLayout) rootView
				.findViewById(R.id.layout_zuixinhuodong);
		// 金币商城
		goldShopLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_jinbishangcheng);
		// 我的帖子
		myTopicsLayout = (RelativeLayout) rootView
				.findViewById(R.id.rl_wodetiezi);
		// 搜索
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.rela_search);
		searchLayout.setOnClickListener(this);

		notifyLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		essenceLayout.setOnClickListener(this);
		essenceLayout.setOnClickListener(this);
		rewardLayout.setOnClickListener(this);
		commonQuestionLayout.setOnClickListener(this);
		layoutLatestActivity.setOnClickListener(this);
		goldShopLayout.setOnClickListener(this);
		myTopicsLayout.setOnClickListener(this);
		lineView0 = rootView.findViewById(R.id.line0);
		lineView1 = rootView.findViewById(R.id.line1);
		lineView2 = rootView.findViewById(R.id.line2);
		lineView3 = rootView.findViewById(R.id.line3);
		lineView4 = rootView.findViewById(R.id.line4);
		lineView5 = rootView.findViewById(R.id.line5);
		accountLayout = (RelativeLayout) rootView.findViewById(R.id.account);
		appTopLayout = (RelativeLayout) rootView.findViewById(R.id.appTop);
		titleTextView = (TextView) rootView.findViewById(R.id.text_view_title);

		titleTextView.setText("社区");
		gridView = (MyGridView) rootView.findViewById(R.id.gridView);
		gridItems = new ArrayList<GridViewItemEntity>();
		// Builds the first items from the parallel arrays; hintFlags keeps values set while this
		// fragment instance lives, so a recreated view shows them again.
		for (int i = 0; i < titles.length; i++) {
			GridViewItemEntity itemEntity = new GridViewItemEntity();
			itemEntity.setDrawable(iconResIds[i]);
			itemEntity.setTitle(titles[i]);
			itemEntity.setIshint(hintFlags[i]);
			gridItems.add(itemEntity);
		}
		// The adapter must exist before the setHintFlag call below, because that call goes through
		// refreshGridItems and writes into gridAdapter.
		gridAdapter = new DiscoverGridAdapter(activity, gridItems);
		gridView.setAdapter(gridAdapter);
		gridView.setOnItemClickListener(this);
		// A stored true flag lights the red dot on tile 2, the third tile.
		if (prefs.getBoolean("Tab_bbsActivity", false))
			setHintFlag(2, true);
		userPhotoView = (ImageView) rootView.findViewById(R.id.userPhoto);
		userPhotoView.setOnClickListener(this);
		tipView = rootView.findViewById(R.id.view_tip);
		// fromBackground is a static flag on MainTabFragmentActivity; the tip stays visible until
		// the notification row is tapped, which clears it.
		if (MainTabFragmentActivity.fromBackground) {
			tipView.setVisibility(View.VISIBLE);
		}
		// The photo loads only when a path was saved; otherwise the view keeps the image from its
		// layout.
		if (!prefs.getString("user_img_path", "").equals("")) {
			loadUserPhoto(userPhotoView, prefs.getString("user_img_path", ""));
		}
	}

	/**
	 * Writes one flag and rebuilds every grid item; index must be below 12 or an
	 * ArrayIndexOutOfBoundsException is thrown, and indexes 8 to 11 are stored but never shown.
	 */
	private void setHintFlag(int index, boolean flag) {
		this.hintFlags[index] = flag;
		refreshGridItems();
	}

	/**
	 * Builds a fresh list rather than editing the existing items, then swaps it into the adapter
	 * and notifies it so the grid redraws with the current hints.
	 */
	private void refreshGridItems() {
		List<GridViewItemEntity> list = new ArrayList<GridViewItemEntity>();
		for (int i = 0; i < this.titles.length; i++) {
			GridViewItemEntity itemEntity = new GridViewItemEntity();
			itemEntity.setDrawable(iconResIds[i]);
			itemEntity.setTitle(titles[i]);
			itemEntity.setIshint(hintFlags[i]);
			list.add(itemEntity);
		}
		gridAdapter.items = list;
		gridAdapter.notifyDataSetChanged();
	}

	/**
	 * 加载用户头像
	 * 
	 * @param view
	 * @param url
	 */
	private void loadUserPhoto(ImageView view, String url) {
		// The placeholder color shows while loading, for an empty URL and on failure; memory and
		// disk caching let the photo reappear without another download, and the displayer rounds
		// the corners with a 200-pixel radius.
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.nocolor)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.nocolor)
				.showImageOnFail(R.color.nocolor).cacheInMemory(true)
				.cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200))
				.build();
		imageLoader.displayImage(url, view, displayOptions, null);
	}

	/**
	 * 日夜间模式切换
	 */
	private void applyTheme() {
		SkinSettings skinSettings = new SkinSettings(activity);
		// Mode 0 takes the day palette; any other value takes the night palette.
		int skin = skinSettings.getSkinMode();
		// The adapter's mode is set before either branch rebuilds the rows, so the new items draw
		// in the chosen mode.
		gridAdapter.themeMode = skin;
		gridAdapter.notifyDataSetChanged();
		if (skin == 0) {
			refreshGridItems();
			essenceLayout
					.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			rewardLayout
					.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			commonQuestionLayout
					.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			layoutLatestActivity
					.setBackgroundResource(R.drawable.imageview_faxian_girdview_selector);
			appTopLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.title_background));
			btmText1.setTextColor(activity.getResources().getColor(
					R.color.short_description_color));
			btmText2.setTextColor(activity.getResources().getColor(
					R.color.short_description_color));
			btmText3.setTextColor(activity.getResources().getColor(
					R.color.short_description_color));
			btmText4.setTextColor(activity.getResources().getColor(
					R.color.short_description_color));
			accountLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_gray_bg));
			titleTextView.setTextColor(activity.getResources().getColor(
					R.color.title_text_color));
			lineView0.setBackgroundColor(activity.getResources().getColor(
					R.color.btn_hongbao_red));
			lineView1.setBackgroundColor(activity.getResources().getColor(
					R.color.btn_hongbao_red));
			lineView2.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			lineView3.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_gray_bg));
			lineView4.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			lineView5.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			gridView.setBackgroundColor(activity.getResources().getColor(
					R.color.line_color));
			searchLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.title_background));
			publishLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.title_background));
			notifyLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.title_background));
			goldShopLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.white));
			myTopicsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.btn_hongbao_red));

		} else {
			refreshGridItems();
			btmText1.setTextColor(activity.getResources().getColor(
					R.color.notice_listview_daohang));
			btmText2.setTextColor(activity.getResources().getColor(
					R.color.notice_listview_daohang));
			btmText3.setTextColor(activity.getResources().getColor(
					R.color.notice_listview_daohang));
			btmText4.setTextColor(activity.getResources().getColor(
					R.color.notice_listview_daohang));
			essenceLayout
					.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			rewardLayout
					.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			commonQuestionLayout
					.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			layoutLatestActivity
					.setBackgroundResource(R.drawable.bbs_list_bg_selector_night);
			appTopLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.night_title_background));
			accountLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_black_bg));
			titleTextView.setTextColor(activity.getResources().getColor(
					R.color.text_hui));
			lineView0.setBackgroundColor(activity.getResources().getColor(
					R.color.text_hui));
			lineView1.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			lineView2.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			lineView3.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			lineView4.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			lineView5.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			gridView.setBackgroundColor(activity.getResources().getColor(
					R.color.black_second));
			accountLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.invest_item_black_bg));
			searchLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.night_title_background));
			publishLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.night_title_background));
			notifyLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.night_title_background));
			goldShopLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.black_card));
			myTopicsLayout.setBackgroundColor(activity.getResources().getColor(
					R.color.black_card));
		}
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Connectivity is checked first; with no network only a toast appears and nothing opens.
		if (MyNetworkBroadcastReceiver.isNetworkAvailable(this.activity)) {
			// Positions follow the titles array, and each one opens the same list screen with a
			// board code, e.g. position 3 sends activity_type 4; any position above 7 matches no
			// case and does nothing.
			switch (position) {
			case 0:// 用户大堂
				Intent intent0 = new Intent(activity, MyListBbsActivity.class);
				intent0.putExtra("activity_type", 2);
				startActivity(intent0);
				break;
			case 1:// 安心导读
				Intent intent1 = new Intent(activity, MyListBbsActivity.class);
				intent1.putExtra("activity_type", 9);
				startActivity(intent1);
				break;
			case 2:// 安心活动
				Intent intent2 = new Intent(activity, MyListBbsActivity.class);
				intent2.putExtra("activity_type", 10);
				startActivity(intent2);
				break;
			case 3:// 安心投资
				Intent intent3 = new Intent(activity, MyListBbsActivity.class);
				intent3.putExtra("activity_type", 4);
				startActivity(intent3);
				break;
			case 4:// 安心朋友圈
				Intent intent4 = new Intent(activity, MyListBbsActivity.class);
				intent4.putExtra("activity_type", 6);
				startActivity(intent4);
				break;
			case 5:// 网贷交流
				Intent intent5 = new Intent(activity, MyListBbsActivity.class);
				intent5.putExtra("activity_type", 11);
				startActivity(intent5);
				break;
			case 6:// 股市交流
				Intent intent6 = new Intent(activity, MyListBbsActivity.class);
				intent6.putExtra("activity_type", 12);
				startActivity(intent6);
				break;
			case 7:// 安心公益
				Intent intent7 = new Intent(activity, MyListBbsActivity.class);
				intent7.putExtra("activity_type", 13);
				startActivity(intent7);
				break;
			}
		} else {
			new ExclamationToast(this.activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试")
					.showShort();
		}
	}

	/**
	 * Returns a new array without the element at position and leaves the input unchanged. A
	 * negative position, or one past the length, gives an empty array; a position equal to the
	 * length copies every element. Example: [a,b,c] with position 1 gives [a,c]. An element that
	 * is not a JSON object makes getJSONObject throw JSONException, which is printed, and that
	 * element is skipped.
	 */
	public JSONArray removeItemAt(JSONArray jsonArray, int position) {
		JSONArray result = new JSONArray();
		if (position < 0 || position > jsonArray.length()) {
			return result;
		}

		for (int i = 0; i < position; i++) {
			try {
				result.put(jsonArray.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		for (int i = position + 1; i < jsonArray.length(); i++) {
			try {
				result.put(jsonArray.getJSONObject(i));
			} catch (JSONException e) {
				e.printStackTrace();
			}
		}
		return result;
	}

	/**
	 * Static access to the sign label of a given instance, for code outside the fragment that
	 * updates it.
	 */
	public static TextView getSignTextView(TabBBSNewFragment instance) {
		return instance.signTextView;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {

		case R.id.userPhoto:// 帐户
			AppPreferences userPrefs = new AppPreferences(activity);
			// The login flag picks the target: signed-in users open the account screen for a
			// result, and others open login with a tabid extra of shequ.
			if (userPrefs.getBoolean("isdenglu", false)) {// 登录
				Intent intent = new Intent(activity, BbsAcctountActivity.class);
				// Started through the host activity, so the result is delivered to the activity's
				// onActivityResult; this fragment's handler sees REQUEST_CODE_SIGN only if the
				// activity passes it on.
				activity.startActivityForResult(intent, REQUEST_CODE_SIGN);
				activity.overridePendingTransition(R.layout.main_in,
						R.layout.main_out);
			} else {
				Intent intent = new Intent(activity, LoginActivity.class);
				intent.putExtra("tabid", "shequ");
				startActivity(intent);// 打开登录界面
			}

			break;
		// Opening the reply list also hides the red dot and clears the static flag so a rebuilt
		// view does not show it again, then sends a local broadcast with the reply-tip action.
		case R.id.layout_tongzhitixing:// 通知提醒
			startActivity(new Intent(activity, BbsReplyActivity.class));
			tipView.setVisibility(View.INVISIBLE);
			MainTabFragmentActivity.fromBackground = false;
			// 提示新的帖子被回复
			Intent intentReplyHint = new Intent();
			intentReplyHint.setAction("action_bbs_myreply_red_tips");
			broadcastManager.sendBroadcast(intentReplyHint);
			break;
		case R.id.bbs_new_mashangfatie: // 发帖
			startActivity(new Intent(activity, PublishActivity.class));
			break;

		case R.id.rela_search:// 搜索
			// 搜索页面
			Intent intentSearch = new Intent(activity, SearchActivity.class);
			startActivity(intentSearch);
			break;

		case R.id.rl_jinbishangcheng:
			// 金币商城
			Intent buyinvest = new Intent(activity,
					GoldMoneyMarketNewActivity.class);
			startActivity(buyinvest);
			activity.overridePendingTransition(R.layout.main_in,
					R.layout.main_out);

			break;

		case R.id.rl_wodetiezi:// 我的帖子
			startActivity(new Intent(activity, BBSMineTopicActivity.class));
			activity.overridePendingTransition(R.layout.main_in,
					R.layout.main_out);
			break;

		// The four fixed rows reuse the list screen with codes 111, 222, 333 and 444, none of
		// which the grid tiles use.
		case R.id.layout_jinghuatie:// 精华帖
			Intent intent111 = new Intent(activity, MyListBbsActivity.class);
			intent111.putExtra("activity_type", 111);
			startActivity(intent111);
			break;

		case R.id.layout_jianglitie:// 奖励帖
			Intent intent222 = new Intent(activity, MyListBbsActivity.class);
			intent222.putExtra("activity_type", 222);
			startActivity(intent222);
			break;

		case R.id.layout_changjianwenti:// 常见问题
			Intent intent333 = new Intent(activity, MyListBbsActivity.class);
			intent333.putExtra("activity_type", 333);
			startActivity(intent333);
			break;

		case R.id.layout_zuixinhuodong:// 最新活动
			Intent intent444 = new Intent(activity, MyListBbsActivity.class);
			intent444.putExtra("activity_type", 444);
			startActivity(intent444);
			break;

		default:
			break;
		}
	}

	/**
	 * 请求签到数据
	 */
	private void requestSignInInfo() {
		// The user id is empty when none is stored; SignInStatusUpdater handles the response and
		// SignInCancelHandler handles cancellation, both built around this fragment.
		RequestParams params = new RequestParams();
		params.put("axid", prefs.getString("userid", ""));
		params.put("cmd", "signininfo");
		params.put("ma", "1");
		new ApiRequest("http://bbs.forum.example/tools/signInHandler.ashx",
				activity, params).send(new SignInStatusUpdater(this),
				new SignInCancelHandler(this));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only a successful result that carries the account request code marks the label as
		// signed; cancelled results and other codes leave it unchanged.
		if (resultCode == activity.RESULT_OK) {
			switch (requestCode) {
			case REQUEST_CODE_SIGN:
				signTextView.setText("已签到");
				break;
			}
		}

	}

	/**
	 * 内部接收器
	 */
	class ActionReceiver extends BroadcastReceiver {

		/**
		 * Private constructor; the enclosing fragment creates the only instance, in onAttach.
		 */
		private ActionReceiver() {
		}

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			// A theme broadcast repaints every view, so it depends on onCreateView having run,
			// because applyTheme touches gridAdapter and the layout fields.
			if (action.equals("com.daldevan.anxindainew.background.model")) {
				applyTheme();
			}
			// 红点重置逻辑
			if (action
					.equals("com.daldevan.anxindainew.acitivity_hint_dis")) {
				// The stored flag defaults to true, so the update broadcast goes out only when the
				// flag was explicitly saved as false.
				boolean t = prefs.getBoolean("Tab_bbsHintYaoQing", true);
				if (!t) {
					Intent intent1 = new Intent();
					intent1.setAction("com.daldevan.anxindainew.update_sethint_dis");
					broadcastManager.sendBroadcast(intent1);
				}
			}
		}

	}

}
