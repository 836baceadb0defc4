/*
 * Shows the user's gold-coin totals and a paged list of records loaded from a server. initViews
 * puts the totals from the Intent on screen, sets up the pull-to-refresh list with header and
 * footer views, attaches the refresh, load-more and retry listeners, and then requests the first
 * page. requestData sends the user's id, name, a fixed 12 and a page number through ApiRequest.
 * Its response and error handlers are tagged with the request type and reach the adapter, list,
 * views and totalPages through the static accessors. parseIncomeXml turns the response XML into
 * MyGoldIncomeData records.
 */
package com.daldevan.anxindainew.ui;

import android.content.IntentFilter;
import android.os.Bundle;
import android.util.Xml;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.domain.MyGoldIncomeData;
import com.daldevan.anxindainew.listview.ZrcListView;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

import unnamed.ApiRequest;
import unnamed.AppPreferences;
import unnamed.GoldIncomeAdapter;
import unnamed.IncomeRecordErrorHandler;
import unnamed.IncomeRecordLoadMoreListener;
import unnamed.IncomeRecordRefreshListener;
import unnamed.IncomeRecordResponseHandler;
import unnamed.IncomeRecordTabClickListener;
import unnamed.IncomeRecordTabClickListener2;
import unnamed.LoadingDots;
import unnamed.RefreshHeader;

public class MyIncomeRecordActivity extends BaseOnClickFragmentActivity{
	private AppPreferences userSettings;
	private GoldIncomeAdapter incomeAdapter;
	private List<MyGoldIncomeData> incomeList;
	private TextView totalGoldView,yesterdayGoldView,noDataHint;
	private ZrcListView listView;
	private ImageView noDataIcon;
	private LoadingView loadingView;
	private String totalGold,yesterdayGold,url = "http://bbs.lending-app.example/pub/mobilebbspaymentlog.aspx";
	/**
	 * requestData compares these strings with equals. Only loadMoreType sends currentPage, and the
	 * other two always ask for page 1.
	 */
	private String refreshType = "type_refresh";
	private String normalType = "type_normal";
	private String loadMoreType = "type_loadmore";
	protected static final String logTag = null;
	/**
	 * Starts at 1. onLoadMore increments it before each load-more request.
	 */
	public int currentPage = 1;
	/**
	 * Stays 0 until a handler calls setTotalPages. While it is 0, onLoadMore only stops loading.
	 */
	private int totalPages;
	
	public static GoldIncomeAdapter getIncomeAdapter(
			MyIncomeRecordActivity activity) {
		return activity.incomeAdapter;
	}

	public static void setIncomeAdapter(MyIncomeRecordActivity activity,
			GoldIncomeAdapter incomeAdapter) {
		activity.incomeAdapter = incomeAdapter;
	}

	public static String getRefreshType(MyIncomeRecordActivity activity) {
		return activity.refreshType;
	}

	public static String getNormalType(MyIncomeRecordActivity activity) {
		return activity.normalType;
	}

	public static String getLoadMoreType(MyIncomeRecordActivity activity) {
		return activity.loadMoreType;
	}
	
	public static ImageView getNoDataIcon(MyIncomeRecordActivity activity) {
		return activity.noDataIcon;
	}

	public static TextView getNoDataHint(MyIncomeRecordActivity activity) {
		return activity.noDataHint;
	}

	public static LoadingView getLoadingView(MyIncomeRecordActivity activity) {
		return activity.loadingView;
	}

	public static ZrcListView getListView(MyIncomeRecordActivity activity) {
		return activity.listView;
	}

	public static void setTotalPages(MyIncomeRecordActivity activity, int totalPages) {
		activity.totalPages = totalPages;
	}
	
	@SuppressWarnings("rawtypes")
	public static void setIncomeList(MyIncomeRecordActivity activity, List incomeList) {
		activity.incomeList = incomeList;
	}

	@SuppressWarnings("rawtypes")
	public static List<MyGoldIncomeData> getIncomeList(MyIncomeRecordActivity activity) {
		return activity.incomeList;
	}
	    

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_my_gold_listview);
		IntentFilter filter = new IntentFilter();  
        filter.addAction("com.daldevan.anxindainew.bbslistview.refresh"); 
		setTitleText("金币记录");
		showBackButton();
		hideMenu();
		initViews();
	}
	
	private void initViews(){
		userSettings = new AppPreferences(this);
		// Both totals are shown exactly as the launching Intent passed them, under the keys
		// "yGold" and "tGold".
		yesterdayGold = getIntent().getStringExtra("yGold");
		totalGold = getIntent().getStringExtra("tGold");
		totalGoldView = (TextView) findViewById(R.id.my_Tincome);
		yesterdayGoldView = (TextView) findViewById(R.id.my_Yincome);
		totalGoldView.setText(totalGold);
		yesterdayGoldView.setText(yesterdayGold);
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint1);
		noDataHint.setVisibility(View.GONE);
		//加载出错图标
		noDataIcon = (ImageView) findViewById(R.id.imageview_nonu);
		noDataIcon.setVisibility(View.GONE);
		//加载中View
		loadingView = (LoadingView) findViewById(R.id.loading_view1);
		listView = (ZrcListView) findViewById(R.id.list_view1);
		RefreshHeader myHeader = new RefreshHeader(this);
		listView.setHeadable(myHeader);
		LoadingDots myFooter = new LoadingDots(this);
		listView.setFootable(myFooter);
		
		listView.startLoadMore();

		listView.setOnRefreshStartListener(new IncomeRecordRefreshListener(this));
		listView.setOnLoadMoreStartListener(new IncomeRecordLoadMoreListener(this));
		noDataIcon.setOnClickListener(new IncomeRecordTabClickListener(this));
		noDataHint.setOnClickListener(new IncomeRecordTabClickListener2(this));

		// The first load uses normal type, so it asks for page 1.
		requestData(normalType);
	}

	public void refresh() {
		requestData(refreshType);
	}

	public void onLoadMore() {
		// A new page is requested only while pages remain. For example, with totalPages 3 and
		// currentPage 2 it increments to 3 and requests page 3. A later call finds 3 > 3 false and
		// stops the footer.
		if(totalPages>currentPage){
			currentPage++;
			requestData(loadMoreType);
		}else{
			listView.stopLoadMore();
		}
	}

	//从服务器拉取金币记录
	public void requestData(String type) {
		// When no user id is stored, the empty default is sent.
		String userId = userSettings.getString("userid", "");
		// The list is shown and the no-data hint hidden before every request, so a retry clears an
		// earlier empty state.
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("uid", userId);
		params.put("uname", userSettings.getString("username", ""));
		params.put("tpp", 12);
		if(type.equals(loadMoreType)){
			params.put("page", currentPage);
		}else{
			params.put("page", 1);
		}
		// Both handlers receive the type, so the code that handles the result knows which kind of
		// request it is answering.
		new ApiRequest(url, this, params).execute( new IncomeRecordResponseHandler(this, type),  new IncomeRecordErrorHandler(this, type));
	}//requestData
	
	/**
	 * Walks the pull-parser events once. A log start tag creates a record, type, amount and
	 * addtime child tags fill it through nextText, and the matching end tag appends it. For
	 * example, a log element holding type "a" and amount "5" yields one record with addtime never
	 * set. Any exception is printed, and the records gathered up to that point are returned. The
	 * result is null only if parsing fails before the first event.
	 */
	public List<MyGoldIncomeData> parseIncomeXml(String xml)throws Exception {
		// 首先解析xml文档
		List<MyGoldIncomeData> incomeData = null;
		MyGoldIncomeData income = null;
		XmlPullParser parser = Xml.newPullParser(); // 由android.util.Xml创建一个XmlPullParser实例
		try {
			parser.setInput(new StringReader(xml)); // 设置输入流

			int eveType = parser.getEventType();
			while (eveType != XmlPullParser.END_DOCUMENT) {
				switch (eveType) {
				case XmlPullParser.START_DOCUMENT:// 文档开始事件,可以进行数据初始化处理
					// The list is created on the first event, so a document with no log elements
					// returns an empty list.
					incomeData = new ArrayList<MyGoldIncomeData>();
					break;
				case XmlPullParser.START_TAG:// 开始元素事件
					String name = parser.getName();
					
					if("log".equals(name)){
						income = new MyGoldIncomeData();
					}else {
						// Child tags seen before the first log element are ignored because no
						// record exists yet.
						if (income != null) {
							if ("type".equals(name)) {
								income.setType(parser.nextText());
							} else if ("amount".equals(name)) {
								income.setAmount(parser.nextText());
							} else if ("addtime".equals(name)) {
								income.setAddtime(parser.nextText());
							}
						}
					}
					break;
				case XmlPullParser.END_TAG:// 结束元素事件
					if ("log".equals(parser.getName())) {
						incomeData.add(income);
					}
					break;
				}
				eveType = parser.next();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}

		return incomeData;
	}
	

}
