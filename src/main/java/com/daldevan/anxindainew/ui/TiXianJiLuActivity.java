/*
 * Shows the user's withdrawal records in a two-tab ViewPager: the first tab gets all six status
 * groups, the second only the group at index 2. onCreate registers a local broadcast receiver,
 * finds the views and sends the first list request; each later broadcast with the refresh action
 * sends another request tagged with refreshType instead of normalType. The request gets a response
 * listener and an error listener built on this activity. The public static helpers let such
 * outside classes reach the private views, adapter, progress dialog, request and grouping code.
 * parseRecords turns the XML reply into TiXianEntity items, and buildGroups sorts them by state
 * into the six groups the adapter shows.
 */
package com.daldevan.anxindainew.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v4.view.ViewPager;
import android.util.Xml;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.TiXianEntity;
import com.daldevan.anxindainew.entity.TiXianListEntity;
import com.daldevan.anxindainew.ui.fragment.TiXianJiLuAuditFragment;
import com.daldevan.anxindainew.ui.fragment.TiXianJiLuSucceedFragment;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.PagerSlidingTabStrip;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.HttpClient2;
import unnamed.TiXianJiLuResponseListener;
import unnamed.TiXianJiLuErrorListener;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.LoadingDialog;

public class TiXianJiLuActivity extends BaseOnClickFragmentActivity {

	// 提现结果分组样式标题
	private static final String[] statusTexts = {
			"审核中", "提现中", "提现成功", "审核失败", "已取消提现", "审核失败并退款" };
	// 提现结果分组样式图标
	private static final int[] statusIcons = { R.drawable.tixianjilu_shenhezhong, // 审核中
			R.drawable.tixianjilu_tixianzhong, // 提现中
			R.drawable.tixianjilu_tixianchenggong, // 提现成功
			R.drawable.tixianjilu_shenheshibai, // 审核失败
			R.drawable.tixianjilu_yiquxiaotixian, // 已取消提现
			R.drawable.tixianjilu_shenheshibaibingtuikuan // 审核失败并退款
			};

	// 用于展示审核记录和提现成功记录的选项卡标题

	private static final String[] tabTitles = { "审核记录", "提现成功" };

	// UI相关成员变量
	private PagerSlidingTabStrip tabs; // pagerSlidingTabStrip效果类似与viewpagerIndicator
	private TiXianPagerAdapter pagerAdapter; // 用于展示审核记录和提现成功记录的pagerAdapter
	/**
	 * Created only on the first show after a dismiss, and set back to null by
	 * dismissProgressDialog.
	 */
	private LoadingDialog progressDialog = null;
	private AppPreferences prefs = null;
	private LoadingView loadingView; // 加载中显示的自定义view
	private ViewPager viewPager; // 用于显示审核记录和提现成功记录

	// 其他成员变量
	private String refreshType = "type_refresh";
	/**
	 * Passed to HttpClient2.request as the request type for the first load from initViews;
	 * refreshType is passed instead when the refresh broadcast arrives.
	 */
	private String normalType = "type_normal";
	/**
	 * Kept in a field so onDestroy can unregister the same receiver instance that onCreate
	 * registered.
	 */
	private TiXianRefreshReceiver refreshReceiver;
	private LocalBroadcastManager broadcastManager;

	// 以下静态方法供请求回调等外部类访问私有成员
	public static PagerSlidingTabStrip getTabs(TiXianJiLuActivity activity) {
		return activity.tabs;
	}

	public static void setPagerAdapter(TiXianJiLuActivity activity, TiXianPagerAdapter adapter) {
		activity.pagerAdapter = adapter;
	}

	public static TiXianPagerAdapter getPagerAdapter(TiXianJiLuActivity activity) {
		return activity.pagerAdapter;
	}

	public static LoadingView getLoadingView(TiXianJiLuActivity activity) {
		return activity.loadingView;
	}

	public static ViewPager getViewPager(TiXianJiLuActivity activity) {
		return activity.viewPager;
	}

	public static String getRefreshType(TiXianJiLuActivity activity) {
		return activity.refreshType;
	}

	public static String getNormalType(TiXianJiLuActivity activity) {
		return activity.normalType;
	}

	/**
	 * Unregistering here pairs with the registration in onCreate; the catch keeps any failure of
	 * unregistering from escaping onDestroy.
	 */
	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			broadcastManager.unregisterReceiver(refreshReceiver);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_tixianjilu);
		setTitleText("提现记录");
		// 注册本地广播
		IntentFilter filter = new IntentFilter();
		// This action must match the string checked in TiXianRefreshReceiver.onReceive, and a
		// sender must broadcast it through LocalBroadcastManager, because only that manager's
		// registry is used.
		filter.addAction("com.daldevan.anxindainew.tixianjilu.refresh");
		refreshReceiver = new TiXianRefreshReceiver();
		broadcastManager = LocalBroadcastManager.getInstance(this);
		broadcastManager.registerReceiver(refreshReceiver, filter);
		// prefs must exist before initViews, because initViews calls requestList, which reads the
		// user id and password from it.
		prefs = new AppPreferences(this);
		initViews(); // 初始化ui控件

		// 初始化返回按钮和Menu按钮事件
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		rela_back.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});

		RelativeLayout rela_menu = (RelativeLayout) findViewById(R.id.rela_menu);
		rela_menu.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
			}
		});
	}

	public static void showProgress(TiXianJiLuActivity activity) {
		activity.showProgressDialog();
	}

	/**
	 * 显示加载动画
	 */
	private void showProgressDialog() {
		// Reuses the current dialog if one exists, so repeated shows do not stack dialogs.
		if (progressDialog == null)
			progressDialog = LoadingDialog.create(this);
		progressDialog.show();
	}

	public static void hideProgress(TiXianJiLuActivity activity) {
		activity.dismissProgressDialog();
	}

	/**
	 * 隐藏加载动画
	 */
	private void dismissProgressDialog() {
		if (progressDialog != null) {
			progressDialog.dismiss();
			// Clearing the field makes a second dismiss a no-op and lets the next show create a
			// new dialog.
			progressDialog = null;
		}
	}

	/**
	 * 初始化界面控件
	 */
	private void initViews() {
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		loadingView.setVisibility(View.VISIBLE);
		tabs = (PagerSlidingTabStrip) findViewById(R.id.tabs);
		viewPager = (ViewPager) findViewById(R.id.pager);
		// The first load is tagged normalType; only broadcasts trigger loads tagged refreshType.
		requestList(normalType);
	}

	/**
	 * 请求提现记录
	 */
	public static void fetchRecords(TiXianJiLuActivity activity, String type) {
		activity.requestList(type);
	}

	private void requestList(String type) {
		RequestParams params = new RequestParams();
		params.put("cmd", "drawlist");
		params.put("pl", "2");
		// Missing preferences are sent as empty strings rather than left out of the parameters.
		params.put("uid", prefs.getString("userid", ""));
		params.put("pwd", prefs.getString("userpwd", ""));
		params.put("s", 10000);
		HttpClient2 client = new HttpClient2("https://www.lending-platform.example/pub/mobileucenter.aspx", this,
				params);
		EmptyLog.logMessage("提现记录：===https://www.lending-platform.example/pub/mobileucenter.aspx");
		// The type string and this activity are handed to the client and the two listener classes,
		// which receive the server reply or the error.
		client.request(type, new TiXianJiLuResponseListener(this), new TiXianJiLuErrorListener(this));
	}

	public static List<TiXianEntity> groupRecords(TiXianJiLuActivity activity, List<TiXianEntity> records) {
		return activity.buildGroups(records);
	}

	/**
	 * 按状态分组记录
	 * 
	 * @param records 解析出的提现记录
	 * @return 返回一个分组结果列表,一共有审核中，提现中，提现成功，审核失败，已取消提现，审核失败并退款6个分组
	 */
	private List<TiXianEntity> buildGroups(List<TiXianEntity> records) {
		// Always returns six groups in statusTexts order, whatever the input; a group with no
		// matching records still appears, with an empty list and count "0".
		List<TiXianEntity> groups = new ArrayList<TiXianEntity>();

		TiXianEntity record1 = new TiXianEntity();
		record1.setTitle_hint(statusTexts[0]);
		record1.setImage_hint(statusIcons[0]);
		List<TiXianListEntity> records1 = new ArrayList<TiXianListEntity>();

		TiXianEntity record2 = new TiXianEntity();
		record2.setTitle_hint(statusTexts[1]);
		record2.setImage_hint(statusIcons[1]);
		List<TiXianListEntity> records2 = new ArrayList<TiXianListEntity>();

		TiXianEntity record3 = new TiXianEntity();
		record3.setTitle_hint(statusTexts[2]);
		record3.setImage_hint(statusIcons[2]);
		List<TiXianListEntity> records3 = new ArrayList<TiXianListEntity>();

		TiXianEntity record4 = new TiXianEntity();
		record4.setTitle_hint(statusTexts[3]);
		record4.setImage_hint(statusIcons[3]);
		List<TiXianListEntity> records4 = new ArrayList<TiXianListEntity>();

		TiXianEntity record5 = new TiXianEntity();
		record5.setTitle_hint(statusTexts[4]);
		record5.setImage_hint(statusIcons[4]);
		List<TiXianListEntity> records5 = new ArrayList<TiXianListEntity>();

		TiXianEntity record6 = new TiXianEntity();
		record6.setTitle_hint(statusTexts[5]);
		record6.setImage_hint(statusIcons[5]);
		List<TiXianListEntity> records6 = new ArrayList<TiXianListEntity>();

		// records must not be null; a null state makes the string switch throw a
		// NullPointerException, and states other than "1" to "6" fall through and are dropped.
		for (int i = 0; i < records.size(); i++) {
			String addTime = records.get(i).getAddtime();
			String amount = records.get(i).getAmount();
			String id = records.get(i).getId();
			String state = records.get(i).getState();
			// Example: a record with state "3" and amount "100" becomes a TiXianListEntity in
			// records3, which fills the group at index 2, the one the adapter shows on the second
			// tab.
			switch (state) {
			case "1":
				TiXianListEntity entity1 = new TiXianListEntity();
				entity1.setAddtime(addTime);
				entity1.setMoney(amount);
				entity1.setState("1");
				entity1.setID(id);
				records1.add(entity1);
				break;
			case "2":
				TiXianListEntity entity2 = new TiXianListEntity();
				entity2.setAddtime(addTime);
				entity2.setMoney(amount);
				entity2.setState("2");
				entity2.setID(id);
				records2.add(entity2);
				break;
			case "3":
				TiXianListEntity entity3 = new TiXianListEntity();
				entity3.setAddtime(addTime);
				entity3.setMoney(amount);
				entity3.setState("3");
				entity3.setID(id);
				records3.add(entity3);
				break;
			case "4":
				TiXianListEntity entity4 = new TiXianListEntity();
				entity4.setAddtime(addTime);
				entity4.setMoney(amount);
				entity4.setState("4");
				entity4.setID(id);
				records4.add(entity4);
				break;
			case "5":
				TiXianListEntity entity5 = new TiXianListEntity();
				entity5.setAddtime(addTime);
				entity5.setMoney(amount);
				entity5.setState("5");
				entity5.setID(id);
				records5.add(entity5);
				break;
			case "6":
				TiXianListEntity entity6 = new TiXianListEntity();
				entity6.setAddtime(addTime);
				entity6.setMoney(amount);
				entity6.setState("6");
				entity6.setID(id);
				records6.add(entity6);
				break;
			}
		}
		// The add order fixes the group indexes; TiXianPagerAdapter reads index 2 as the success
		// group, so reordering these lines changes what the second tab shows.
		groups.add(fillGroup(record1, records1));
		groups.add(fillGroup(record2, records2));
		groups.add(fillGroup(record3, records3));
		groups.add(fillGroup(record4, records4));
		groups.add(fillGroup(record5, records5));
		groups.add(fillGroup(record6, records6));
		return groups;
	}

	/**
	 * Attaches the list and stores its size as a string, e.g. a list of 4 items gives num_hint
	 * "4".
	 */
	private TiXianEntity fillGroup(TiXianEntity record, List<TiXianListEntity> list) {
		if (record == null || list == null) {
			record.setNum_hint("0");
		} else {
			record.setList(list);
			record.setNum_hint(list.size() + "");
		}

		return record;
	}

	/**
	 * 解析服务器返回的数据
	 * 
	 * @param data 服务器返回的XML
	 * @return 返回除去不需要的标签后的提现数据列表
	 * @throws Exception
	 */
	public List<TiXianEntity> parseRecords(String data) throws Exception {
		// Stays null until START_DOCUMENT is seen, so the method returns null if setInput or the
		// first event fails.
		List<TiXianEntity> records = null;
		XmlPullParser pullParser = Xml.newPullParser();
		try {
			pullParser.setInput(new StringReader(data));
			int eventType = pullParser.getEventType();
			TiXianEntity record = null;
			while (eventType != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
				case XmlPullParser.START_DOCUMENT:
					records = new ArrayList<TiXianEntity>();
					break;
				case XmlPullParser.START_TAG:
					String startTagName = null;
					startTagName = pullParser.getName();
					// A draw start tag opens a new record; the break skips the field checks, since
					// draw itself carries no value.
					if ("draw".equals(startTagName)) {
						record = new TiXianEntity();
						break;
					}

					// Tags seen before the first draw start tag are ignored, because record is
					// still null.
					if (record != null) {
						if ("id".equals(startTagName)) {
							// nextText reads the element's text and moves the parser to its end
							// tag, so the loop's next() continues after the field.
							record.setId(pullParser.nextText());
						} else if ("amount".equals(startTagName)) {
							record.setAmount(pullParser.nextText());
						} else if ("addtime".equals(startTagName)) {
							record.setAddtime(pullParser.nextText());
						} else if ("confirmtime".equals(startTagName)) {
							record.setConfirmtime(pullParser.nextText());
						} else if ("state".equals(startTagName)) {
							record.setState(pullParser.nextText());
						} else if ("realamount".equals(startTagName)) {
							record.setRealamount(pullParser.nextText());
						}
					}
					break;
				case XmlPullParser.END_TAG:
					String endTagName = null;
					endTagName = pullParser.getName();
					if ("draw".equals(endTagName)) {
						// Each closing draw tag adds the current record, e.g.
						// <draw><id>7</id><state>3</state></draw> adds one entity with id "7" and
						// state "3".
						records.add(record);
					}
					break;
				}

				eventType = pullParser.next();
			}
		} catch (Exception e) {
			// Parse errors are printed and swallowed, so callers get the records completed before
			// the error rather than an exception.
			e.printStackTrace();
		}

		return records;
	}

	/**
	 * ViewPager对应的adapter
	 */
	public class TiXianPagerAdapter extends FragmentPagerAdapter {
		private TiXianJiLuAuditFragment auditFragment;
		private TiXianJiLuSucceedFragment succeedFragment;
		private List<TiXianEntity> records;
		private TiXianEntity succeedEntity;

		public TiXianPagerAdapter(FragmentManager fm,
				List<TiXianEntity> records) {
			super(fm);
			this.records = records;
			// Depends on buildGroups' fixed order: index 2 is the success group, and a list with
			// fewer than three entries throws IndexOutOfBoundsException.
			succeedEntity = records.get(2);
			// Both fragments are built once here, and getItem returns these same instances; new
			// data reaches them only through updateFragments.
			auditFragment = TiXianJiLuAuditFragment.newInstance(this.records);
			succeedFragment = TiXianJiLuSucceedFragment
					.newInstance(succeedEntity);
		}

		@Override
		public Fragment getItem(int position) {
			// Positions 0 and 1 match tabTitles; any other position throws, since getCount returns
			// 2.
			switch (position) {
			case 0:
				return this.auditFragment;
			case 1:
				return succeedFragment;
			default:
				throw new IllegalStateException("No fragment at position "
						+ position);
			}
		}

		/**
		 * Updates both fragments in place; nothing changes when records is null, and succeedEntity
		 * is passed through without a null check.
		 */
		public void updateFragments(List<TiXianEntity> records,
				TiXianEntity succeedEntity) {
			if (records != null) {
				auditFragment.updateRecords(records);
				succeedFragment.updateEntity(succeedEntity);
			}
		}

		@Override
		public CharSequence getPageTitle(int position) {
			// position indexes tabTitles directly, so it must be 0 or 1.
			return tabTitles[position];
		}

		@Override
		public int getCount() {
			return tabTitles.length;
		}

	}

	/**
	 * 接收提现结果改变的本地广播，以刷新提现记录
	 */
	class TiXianRefreshReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// Checks the same action the IntentFilter registered in onCreate.
			if (intent.getAction().equals("com.daldevan.anxindainew.tixianjilu.refresh")) {
				// Uses the outer activity instance, so the refresh request goes through the same
				// prefs and listeners as the first load.
				fetchRecords(TiXianJiLuActivity.this, refreshType);
			}
		}

	}

}
