/*
 * Builds the community tab: a header with the user's avatar, membership level and sign-in icon, an
 * eight-cell grid of forum boards with counts and badges, a row of shortcut entries, and a
 * pull-to-refresh wrapper around them. onAttach must run first, because it stores the host
 * activity that every view lookup, preference read and request here uses. onCreateView then finds
 * and fills the views, colors them for the current theme, shows a loading dialog and requests the
 * board counts. The count and sign-in requests report back through listener objects given this
 * fragment, and parseBbsForms turns XML text into count entities. The static accessors expose
 * private views and the loading dialog to any code holding a fragment reference, and clicks open
 * the board, reply, publish, search, account or login screens only while the network is available.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v4.widget.SwipeRefreshLayout.OnRefreshListener;
import android.util.Log;
import android.util.Xml;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.BbsReplyActivity;
import com.daldevan.anxindainew.LoginActivity;
import com.daldevan.anxindainew.PublishActivity;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.SearchActivity;
import com.daldevan.anxindainew.entity.BBsTNumEntity;
import com.daldevan.anxindainew.ui.BbsAcctountActivity;
import com.daldevan.anxindainew.ui.MainTabFragmentActivity;
import com.daldevan.anxindainew.ui.MyListBbsActivity;
import com.loopj.android.http.RequestParams;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.readystatesoftware.viewbadger.BadgeView;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.SkinSettings;
import unnamed.SignInSuccessListener;
import unnamed.SignInFailListener;
import unnamed.BbsCountSuccessListener;
import unnamed.BbsCountFailListener;
import unnamed.BbsReceiver;
import com.daldevan.anxindainew.utils.MyNetworkBroadcastReceiver;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;
import unnamed.ExclamationToast;

public class TabBBSGridFragment extends Fragment implements OnRefreshListener,OnClickListener{

	/**
	 * Set in onAttach and used by everything below, so no method here works before the fragment is
	 * attached.
	 */
	public Activity activity;
	private View rootView;
	private AppPreferences prefs;
	/**
	 * itemIds, itemIcons and itemTitles are parallel arrays: index i of each describes the same
	 * grid cell.
	 */
	private int themeMode, itemIds[], dividerIds[], itemIcons[];
	private boolean signed;
	private RelativeLayout headerLayout,replyLayout,goodPointLayout,
							faqLayout,activityLayout,containerLayout,
							searchLayout, digestLayout, publishLayout;
	/**
	 * These lists and itemLayouts are filled in one loop in itemIds order, so index i in every
	 * list is the same cell; applyTheme and the static accessors rely on that order.
	 */
	private List<TextView> countTexts, badgeTexts,titleTexts;
	private String itemTitles[];
	private List<RelativeLayout> itemLayouts;
	private List<View> dividerViews;
	private TextView topicCountText,replyCountText,followCountText,vipText,titleText,subtitleText;
	private ImageView avatarView,vipIcon,signIcon;
	private BbsReceiver receiver;
	private LocalBroadcastManager broadcastManager;
	private SwipeRefreshLayout refreshLayout;
	private LoadingDialog loadingDialog;
	private List<BBsTNumEntity> entities;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	private DisplayImageOptions displayOptions;
	private BadgeView badgeView;
	private View redDot;
	
	/**
	 * The three item arrays must stay in matching order. For example, index 0 pairs the user forum
	 * cell with the title "用户大堂" and the bbs_user_forum icon. The numbers in the Chinese comment
	 * are the activity_type values onClick sends for each board.
	 */
	public TabBBSGridFragment() {
		itemIds = new int[]{
				R.id.tab_bbs_item_user_forum,
				R.id.tab_bbs_item_wheather,
				R.id.tab_bbs_item_activity,
				R.id.tab_bbs_item_hope,
				R.id.tab_bbs_item_circle_accounts,
				R.id.tab_bbs_item_online_loan,
				R.id.tab_bbs_item_stocks,
				R.id.tab_bbs_item_article
		};
		
//		用户大堂(2)     安心导读(9)      安心活动(10)	 安心投资(4)
//					安心朋友圈(6)             网贷交流(11)
//					股市交流(12)        安心公益(13)
		itemTitles = new String[]{
				"用户大堂","安心导读","安心活动","安心投资",
				"安心朋友圈","网贷交流","股市交流","安心公益"
		};
		
		itemIcons = new int[]{
				R.drawable.bbs_user_forum,
				R.drawable.bbs_wheather_forum,
				R.drawable.bbs_activity_forum,
				R.drawable.bbs_hope_forum,
				R.drawable.bbs_circle_account_forum,
				R.drawable.bbs_loan_forum,
				R.drawable.bbs_stock_forum,
				R.drawable.bbs_article_forum
		};
		
		// Eight horizontal and two vertical dividers; their order does not matter because
		// applyTheme gives them all the same color.
		dividerIds = new int[]{
				R.id.tab_bbs_grid_h_divider_3,
				R.id.tab_bbs_grid_h_divider_1,
				R.id.tab_bbs_grid_h_divider_2,
				R.id.tab_bbs_grid_h_divider_4,
				R.id.tab_bbs_grid_h_divider_5,
				R.id.tab_bbs_grid_h_divider_6,
				R.id.tab_bbs_grid_h_divider_7,
				R.id.tab_bbs_grid_h_divider_8,
				R.id.tab_bbs_grid_v_divider_1,
				R.id.tab_bbs_grid_v_divider_2
		};
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Inflated with no parent, so the root element's layout params from the XML are not
		// applied.
		rootView = inflater.inflate(R.layout.fragment_tab_grid_bbs, null);
		// initViews fills the lists and fields that applyTheme reads, so it must run first. The
		// dialog is shown before the request is sent so that it is already up when the reply comes
		// back.
		initViews();
		applyTheme();
		showLoading();
		requestBbsCount();
		return rootView;
	}

	@SuppressLint("CutPasteId")
	private void initViews(){
		// Needs the activity stored in onAttach.
		prefs = new AppPreferences(activity);
		countTexts      = new ArrayList<TextView>();
		badgeTexts      = new ArrayList<TextView>();
		titleTexts		= new ArrayList<TextView>();
		itemLayouts     = new ArrayList<RelativeLayout>();
		dividerViews    = new ArrayList<View>();
		
		//	各板块格子的图标、标题和数量
		for(int i = 0; i < itemIds.length; i++){
			// Every cell uses the same child ids, so children are looked up inside the cell, not
			// from rootView.
			RelativeLayout itemLayout = (RelativeLayout) rootView.findViewById(itemIds[i]);
			ImageView itemIcon = (ImageView) itemLayout.findViewById(R.id.bbs_grid_item_icon);
			itemIcon.setImageResource(itemIcons[i]);
			
			TextView title = (TextView) itemLayout.findViewById(R.id.bbs_grid_item_title);
			title.setText(itemTitles[i]);
			
			TextView countText = (TextView) itemLayout.findViewById(R.id.bbs_grid_item_count);
			countTexts.add(countText);
			
			TextView badgeText = (TextView) itemLayout.findViewById(R.id.bbs_grid_item_badge);
			badgeTexts.add(badgeText);
			
			itemLayout.setOnClickListener(this);
			itemLayouts.add(itemLayout);
			titleTexts.add(title);
		}
		
		//	分割线
		for(int i = 0; i < dividerIds.length; i++){
			View dividerView = rootView.findViewById(dividerIds[i]);
			dividerViews.add(dividerView);
		}
		
		headerLayout    = (RelativeLayout) rootView.findViewById(R.id.tab_bbs_grid_header);
		RelativeLayout linearLayout = (RelativeLayout) rootView.findViewById(R.id.layout_qdcs);
		// The "NEW" badge sits on the user info row. It shows while the preference
		// isNew_GoldMoneyMarket_New is true, and also when that preference was never written,
		// since the default is true.
		badgeView = new BadgeView(activity, linearLayout);
		badgeView.setText("NEW");
		badgeView.setTextColor(Color.WHITE);
		badgeView.setTextSize(10);
		badgeView.setGravity(Gravity.CENTER);
		badgeView.setBadgePosition(2);
		badgeView.setBadgeMargin(20);
		if(prefs.getBoolean("isNew_GoldMoneyMarket_New",true))
			badgeView.show();
		// The reply red dot is shown when the static flag MainTabFragmentActivity.fromBackground
		// is set; clicking the reply row hides it and clears the flag.
		redDot = rootView.findViewById(R.id.tab_bbs_reply_red_dot);
		if(MainTabFragmentActivity.fromBackground){
			
			redDot.setVisibility(View.VISIBLE);
		}
		vipIcon = (ImageView) rootView.findViewById(R.id.qdcs_vip_grade);
		vipText = (TextView) rootView.findViewById(R.id.tab_bbs_user_level);
		// Maps the stored membership name to an icon: "特权会员" gets grade5, "财富会员" gets grade1, and
		// "一般会员", any other value or an empty string gets grade3. onRefresh repeats this mapping,
		// so both copies must change together.
		String uservipStr = prefs.getString("Uservip", "");
		if(uservipStr.equals("特权会员")){
			vipIcon.setImageResource(R.drawable.vip_grade5);
			
		}else if(uservipStr.equals("一般会员")){
			vipIcon.setImageResource(R.drawable.vip_grade3);
			
		}else if(uservipStr.equals("财富会员")){
			vipIcon.setImageResource(R.drawable.vip_grade1);
			
		}else
			vipIcon.setImageResource(R.drawable.vip_grade3);
		vipText.setText(uservipStr);
		//查看其回复
		replyLayout		= (RelativeLayout) rootView.findViewById(R.id.tab_bbs_reply);
		//发帖区
		publishLayout	= (RelativeLayout) rootView.findViewById(R.id.tab_bbs_publish);
		//签到Icon的小图标
		signIcon = (ImageView) rootView.findViewById(R.id.tab_bbs_sign);
		//精华
		goodPointLayout = (RelativeLayout) rootView.findViewById(R.id.tab_bbs_good_point);
		//帮助中心
		faqLayout		= (RelativeLayout) rootView.findViewById(R.id.tab_bbs_faq);
		//活动
		activityLayout	= (RelativeLayout) rootView.findViewById(R.id.tab_bbs_activity);
		digestLayout = (RelativeLayout) rootView.findViewById(R.id.tab_bbs_digest);
		subtitleText = (TextView) rootView.findViewById(R.id.gold_cmy_detail_type);
		//查找
		searchLayout = (RelativeLayout) rootView.findViewById(R.id.tab_bbs_search_view);
		
		// The user info row opens the account screen or the login screen in onClick.
		linearLayout.setOnClickListener(this);
		replyLayout.setOnClickListener(this);
		publishLayout.setOnClickListener(this);
		goodPointLayout.setOnClickListener(this);
		digestLayout.setOnClickListener(this);
		faqLayout.setOnClickListener(this);
		activityLayout.setOnClickListener(this);
		searchLayout.setOnClickListener(this);
		containerLayout = (RelativeLayout) rootView.findViewById(R.id.tab_bbs_grid_container);
		
		titleText       = (TextView) rootView.findViewById(R.id.tab_bbs_title);
		titleText.setText("社区");
		// The title color set here is overwritten by applyTheme, which onCreateView calls right
		// after.
		titleText.setTextColor(activity.getResources().getColor(R.color.night_daytime));
		topicCountText  = (TextView) rootView.findViewById(R.id.tab_bbs_item_topic_count);
		replyCountText  = (TextView) rootView.findViewById(R.id.tab_bbs_item_reply_count);
		followCountText = (TextView) rootView.findViewById(R.id.tab_bbs_item_follow_count);
		avatarView      = (ImageView) rootView.findViewById(R.id.tab_bbs_user_avatar);
		refreshLayout = (SwipeRefreshLayout) rootView.findViewById(R.id.tab_bbs_refresh);
		refreshLayout.setOnRefreshListener(this);
		// Pulling down calls onRefresh on this fragment.
		refreshLayout.setColorSchemeResources(R.color.bbs_sign_color);
		
		//用户的头像图标的加载
		String  iconPath = prefs.getString("user_img_path", "");
		// With no stored path the avatar is not loaded and the image view keeps whatever the
		// layout gives it.
		if(!iconPath.equals("")){
			loadAvatar(avatarView, iconPath);
			
		}
	}
	
	/**
	 * Rebuilt on every call. The default avatar color is shown while loading, for an empty URL and
	 * on failure; the image is cached in memory and on disk and drawn with a 200-pixel corner
	 * radius, which rounds it.
	 */
	private void loadAvatar(ImageView view, String url){
		displayOptions = new DisplayImageOptions.Builder()
				.showImageOnLoading(R.color.account_default_avatar)
				.bitmapConfig(Bitmap.Config.ARGB_8888)
				.showImageForEmptyUri(R.color.account_default_avatar)
				.showImageOnFail(R.color.account_default_avatar)
				.cacheInMemory(true)
				.cacheOnDisc(true)
				.displayer(new RoundedBitmapDisplayer(200))
				.build();
		
		// No loading listener is passed, so nothing is called back when loading finishes.
		imageLoader.displayImage(url, view, displayOptions, null);
	}
	
	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only OK results count. Request code 2015 is the code used to open the account screen
		// from the user info row; that result hides the sign icon.
		if(resultCode == Activity.RESULT_OK){
			switch (requestCode) {
			// 从用户信息界面返回
			case 2015:
				signIcon.setVisibility(View.INVISIBLE);
				break;

			default:
				break;
			}
		}
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		// Stored before any view exists; initViews, applyTheme and the requests all read it.
		this.activity = activity;
		
		// The receiver gets this fragment and listens for both actions on the local broadcast
		// manager; onDestroyView unregisters it.
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.daldevan.anxindainew.background.model");
		filter.addAction("action_goldmoneymarket_hongdian_bbsAccountActivity");
		receiver = new BbsReceiver(this);
		broadcastManager = LocalBroadcastManager.getInstance(activity);
		broadcastManager.registerReceiver(receiver, filter);
	}

	@Override
	public void onClick(View v) {
		// Every click is gated on network availability. When offline, only a bottom toast is shown
		// and no screen opens.
		if(MyNetworkBroadcastReceiver.isNetworkAvailable(activity)){
			Intent intent = null;
			// Each grid cell opens the same list screen with its board number, for example
			// tab_bbs_item_article sends 13 and tab_bbs_item_user_forum sends 2, matching the
			// constructor's comment. The shortcut rows send 111, 222, 333 and 444.
			switch (v.getId()) {
			//安心公益的点开后的界面
			case R.id.tab_bbs_item_article:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 13);
				startWithTransition(intent);
				break;
			//股市论坛的点开后的界面
			case R.id.tab_bbs_item_stocks:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 12);
				startWithTransition(intent);
				break;
			//网络贷款论坛的点开后的界面
			case R.id.tab_bbs_item_online_loan:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 11);
				startWithTransition(intent);
				break;
			//安心朋友圈的点开的界面
			case R.id.tab_bbs_item_circle_accounts:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 6);
				startWithTransition(intent);
				break;
			//投资论坛的点开后的界面
			case R.id.tab_bbs_item_hope:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 4);
				startWithTransition(intent);
				break;
			//安心活动的点开后的界面
			case R.id.tab_bbs_item_activity:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 10);
				startWithTransition(intent);
				break;
			//安心导读的点开后的界面
			case R.id.tab_bbs_item_wheather:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 9);
				startWithTransition(intent);
				break;
			//用户大堂的点开后的界面
			case R.id.tab_bbs_item_user_forum:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 2);
				startWithTransition(intent);
				break;
				//精华的点开后的界面
			case R.id.tab_bbs_good_point:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 111);
				startWithTransition(intent);
				break;
			//加精的界面
			case R.id.tab_bbs_digest:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 222);
				startWithTransition(intent);
				break;
				
			//常见问题的帮助界面
			case R.id.tab_bbs_faq:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 333);
				startWithTransition(intent);
				break;
			//活动的点开后的界面
			case R.id.tab_bbs_activity:
				intent = new Intent(activity, MyListBbsActivity.class);
				intent.putExtra("activity_type", 444);
				startWithTransition(intent);
				break;
			//我的回复的点开后的界面
			case R.id.tab_bbs_reply:
				// Besides opening the reply screen, this hides the red dot, clears the static flag
				// so a newly created view will not show the dot again, and broadcasts
				// action_bbs_myreply_red_tips locally.
				intent = new Intent(activity, BbsReplyActivity.class);
				startWithTransition(intent);
				redDot.setVisibility(View.GONE);
				MainTabFragmentActivity.fromBackground = false;
				Intent intent1 = new Intent();
				intent1.setAction("action_bbs_myreply_red_tips");
				broadcastManager.sendBroadcast(intent1);
				break;
				
//				发帖的点击
			case R.id.tab_bbs_publish:
				// Login state is read fresh from the "isdenglu" preference, with false as the
				// default. A user who is not logged in is sent to the login screen with tabid
				// "shequ".
				AppPreferences preps = new AppPreferences(activity);
				boolean isLogin  = preps.getBoolean("isdenglu", false);
				if(isLogin){
					intent = new Intent(activity, PublishActivity.class);
					startWithTransition(intent);
				}else{
					intent = new Intent( activity , LoginActivity.class);
					intent.putExtra("tabid", "shequ");
					startWithTransition(intent);
				}
				break;
				
			case R.id.tab_bbs_search_view:
				intent = new Intent(activity, SearchActivity.class);
				startWithTransition(intent);
				break;
				
//			用户信息
			case R.id.layout_qdcs:
				AppPreferences prefsStore = new AppPreferences(activity);
				boolean flag = prefsStore.getBoolean("isdenglu", false);
				if(flag){
					intent = new Intent(activity, BbsAcctountActivity.class);
					// Started from the host activity with code 2015 instead of through
					// startWithTransition, because this screen needs a request code; the same zoom
					// transition is applied by hand.
					activity.startActivityForResult(intent, 2015);
					activity.overridePendingTransition(R.layout.zoom_enter, R.layout.zoom_exit);
				}else{
					intent = new Intent( activity , LoginActivity.class);
					intent.putExtra("tabid", "shequ");
					startWithTransition(intent);
				}
				
				break;

			default:
				break;
			}
		}else
			new ExclamationToast(activity, Gravity.BOTTOM, true, "无网络连接，请稍后再试").show();		
	}
	
	/**
	 * Starts through the fragment, then sets the zoom enter and exit animations on the host
	 * activity.
	 */
	private void startWithTransition(Intent intent){
		startActivity(intent);
		activity.overridePendingTransition(R.layout.zoom_enter, R.layout.zoom_exit);
	}
	
	//	按主题模式设置各部分的颜色
	public void applyTheme(){
	 // A theme mode of 0 gives the day palette; any other value gives the night palette.
	 themeMode = new SkinSettings(activity).getThemeMode();
	 	if(themeMode == 0){
	 		 
	 		//最上面标题的颜色
	 		headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.bbs_header_day_bg));
	 		
	 		// Iterates by itemIds.length over lists built in initViews, so this must only be
	 		// called after initViews has run.
	 		for(int i = 0; i < itemIds.length; i++){
	 			//板块格子的背景
	 			itemLayouts.get(i).setBackgroundDrawable(activity.getResources()
	 										.getDrawable(R.drawable.global_grey_selector));
	 			titleTexts.get(i).setTextColor(activity.getResources().getColor(R.color.text_color_white));
	 			countTexts.get(i).setTextColor(activity.getResources().getColor(R.color.text_color_white));
	 			badgeTexts.get(i).setTextColor(activity.getResources().getColor(R.color.text_color_white));
	 		}
	 		
	 		
	 		
	 		for(int i = 0; i < dividerIds.length; i++)
	 			dividerViews.get(i).setBackgroundColor(activity.getResources()
	 									.getColor(R.color.night_daytime_divider));
	 		titleText.setTextColor(activity.getResources().getColor(R.color.night_daytime));
	 		subtitleText.setTextColor(activity.getResources().getColor(R.color.night_daytime));
	 		searchLayout.setBackgroundColor(activity.getResources()
	 									.getColor(R.color.global_bg_lower));
	 		containerLayout.setBackgroundColor(activity.getResources()
	 									.getColor(R.color.global_bg_lower));
	 	}else{
	 		// The night branch sets the same views as the day branch, so any view added to one
	 		// branch needs a matching line in the other.
	 		headerLayout.setBackgroundColor(activity.getResources().getColor(R.color.global_content_bg));  //标题部分的颜色
	 		
	 		for(int i = 0; i < itemIds.length; i++){ 
	 			itemLayouts.get(i).setBackgroundDrawable(activity.getResources()
	 										.getDrawable(R.drawable.night_global_grey_selector));
	 			titleTexts.get(i).setTextColor(activity.getResources().getColor(R.color.night_daytime_text_color));
	 			countTexts.get(i).setTextColor(activity.getResources().getColor(R.color.night_daytime_text_color));
	 			badgeTexts.get(i).setTextColor(activity.getResources().getColor(R.color.night_daytime_text_color));
	 		}
	 		
	 		for(int i = 0; i < dividerIds.length; i++)
	 			dividerViews.get(i).setBackgroundColor(activity.getResources()
	 									.getColor(R.color.night_mode_bbs_color));
	 										
	 		titleText.setTextColor(activity.getResources().getColor(R.color.night_daytime_text_color));
	 		subtitleText.setTextColor(activity.getResources().getColor(R.color.night_daytime_text_color));
	 			
	 		searchLayout.setBackgroundColor(activity.getResources()
	 									.getColor(R.color.night_item_bg_lower));
	 		containerLayout.setBackgroundColor(activity.getResources()
	 										.getColor(R.color.night_item_bg_lower));
	 	}
	}
	
	private void requestBbsCount(){
		
		
		// Sent without parameters; the listeners get this fragment to handle the reply or the
		// failure.
		ApiRequest request = new ApiRequest("http://bbs.p2p-lender.example/pub/mobilebbsformcount.aspx", 
				activity, 
				null);
		request.send(new BbsCountSuccessListener(this), 
				new BbsCountFailListener(this));
	}
	
		//这个读板块中的各部分的名字和数量的
		public List<BBsTNumEntity> parseBbsForms(String string){
			// Expects bbsForm elements with fid, name, cy and ct children. For example,
			// <bbsForm><fid>2</fid><name>A</name></bbsForm> gives one entity with fid "2" and name
			// "A". The result list is replaced at START_DOCUMENT, so each call discards the
			// previous result.
			XmlPullParser pullParser = Xml.newPullParser();
			BBsTNumEntity entity = null;
			try {
				pullParser.setInput(new StringReader(string));
				int event = pullParser.getEventType();
				while(event != XmlPullParser.END_DOCUMENT){
					switch (event) {
						case XmlPullParser.START_DOCUMENT:
							entities = new ArrayList<BBsTNumEntity>();
							break;
	
						case XmlPullParser.START_TAG:
							String name = pullParser.getName();
							// A new entity starts at each bbsForm tag, and break skips the
							// child-field checks for that tag.
							if("bbsForm".equals(name)){
								entity = new BBsTNumEntity();
								break;
							}
							
							// Child tags that appear before the first bbsForm are ignored because
							// no entity exists yet.
							if(entity != null){
								if("fid".equals(name)){
									// nextText reads the element's text and moves to its end tag,
									// so the END_TAG case sees only bbsForm and other unread end
									// tags.
									entity.setFid(pullParser.nextText());
								}
								else if("name".equals(name)){
									entity.setName(pullParser.nextText());
								}
								else if("cy".equals(name)){
									entity.setCy(pullParser.nextText());
								}
								else if("ct".equals(name)){
									entity.setCt(pullParser.nextText());
								}
							}
							break;
	
						case XmlPullParser.END_TAG:
							if("bbsForm".equals(pullParser.getName())){
								// The entity is added only when its bbsForm closes, so a truncated
								// last element is dropped.
								entities.add(entity);
							}
							break;
					}
					event = pullParser.next();
				}
			} catch (Exception e) {
				// Parse errors are only logged, and the entities collected up to that point are
				// returned.
				Log.e("xml pull error", e.toString());
			}
			return entities;
		}
		
		/**
		 * Exposes the "NEW" badge so code outside this fragment can hide or show it.
		 */
		public static BadgeView getBadgeView(TabBBSGridFragment fragment){
			return fragment.badgeView;
		}
		
		//签到信息的请求
		private void requestSignIn(){
			// Sends the stored userid as axid (an empty string when none is stored), the command
			// "signininfo" and ma "1".
			RequestParams params = new RequestParams();
			params.put("axid", prefs.getString("userid", ""));
			params.put("cmd", "signininfo");
			params.put("ma", "1");
			
			ApiRequest request = new ApiRequest("http://bbs.p2p-lender.example/tools/signInHandler.ashx", 
					activity, 
					params);
			request.send(new SignInSuccessListener(this), 
					new SignInFailListener(this));
		}
		
		public static ImageView getSignIcon(TabBBSGridFragment tabBBSGridFragment){
			return tabBBSGridFragment.signIcon;
		}
		
		
		@Override
		public void onResume() {
			// Runs on every resume, including the first one after onCreateView, so prefs and
			// signIcon are already set. When "isSign" is true or missing, sign-in info is
			// requested; otherwise the icon is hidden.
			if(prefs.getBoolean("isSign", true))
				 requestSignIn();
			else
				signIcon.setVisibility(View.INVISIBLE);
			super.onResume();
		}
		
		@Override
		public void onRefresh() {
			// Nothing in this method turns the spinner off; getRefreshLayout exposes the layout
			// for that.
			refreshLayout.setRefreshing(true);
			
			
			// Repeats the avatar and membership setup from initViews so that changes stored since
			// the view was created appear.
			String iconPath = prefs.getString("user_img_path", "");
			if(!iconPath.equals("")){
				loadAvatar(avatarView, iconPath);
			}
			
			 String uservipStr = prefs.getString("Uservip", "");
			  if(uservipStr.equals("特权会员")){
					vipIcon.setImageResource(R.drawable.vip_grade5);
					
				}else if(uservipStr.equals("一般会员")){
					vipIcon.setImageResource(R.drawable.vip_grade3);
					
				}else if(uservipStr.equals("财富会员")){
					vipIcon.setImageResource(R.drawable.vip_grade1);
					
				}else
					vipIcon.setImageResource(R.drawable.vip_grade3);
				vipText.setText(uservipStr);
			// Counts are requested on every refresh; sign-in info is requested only when "isSign"
			// is true or missing.
			requestBbsCount();
			signed = prefs.getBoolean("isSign", true);
			
			if(signed)
				requestSignIn();
		}
		
		public static SwipeRefreshLayout getRefreshLayout(TabBBSGridFragment fragment){
			return fragment.refreshLayout;
		}
		
		/**
		 * Returns a raw list of TextViews in itemIds order, so index i is the count label of grid
		 * cell i.
		 */
		public static List getCountTexts(TabBBSGridFragment fragment){
			return fragment.countTexts;
		}
		
		/**
		 * Same order as getCountTexts, holding the badge labels.
		 */
		public static List getBadgeTexts(TabBBSGridFragment fragment){
			return fragment.badgeTexts;
		}
		
		private void showLoading(){
			// Created lazily; hideLoading clears the field, so the next call creates a new dialog.
			if(loadingDialog == null){
				loadingDialog = LoadingDialog.create(activity);
			}
			loadingDialog.show();
		}
		
		private void hideLoading(){
			// Safe to call twice, because the second call finds the field null and does nothing.
			if(loadingDialog != null){
				loadingDialog.dismiss();
				loadingDialog = null;
			}
		}
		/**
		 * Static entry point to the private hideLoading.
		 */
		public static void hideLoadingFor(TabBBSGridFragment fragment){
			fragment.hideLoading();
		}
		
		@Override
		public void onDestroyView() {
			try {
				// Any exception from unregistering is caught and only printed, so the view
				// teardown in super still runs.
				broadcastManager.unregisterReceiver(receiver);
			} catch (Exception e) {
				e.printStackTrace();
			}
			super.onDestroyView();
		}
		
	
}
