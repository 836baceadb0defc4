/*
 * Gold-coin mall home screen: a header with an ad carousel, page indicator and category grid sits
 * above a ListView of recommended products shown two per row. Startup sends three tagged requests
 * through getDataFromWeb, and SetDataForBack picks a handler by tag, so responses may arrive in
 * any order. Pull-to-refresh reloads categories and the first product page, while load-more
 * requests append pages to the existing adapter. While the screen is started, a single-thread
 * scheduler advances currentPage every five seconds and posts an empty message to handler. Static
 * accessors read and write private fields for code that is handed only an activity instance.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.adapter.GoldMaketTopView;
import com.daldevan.anxindainew.entity.GoldMarket_ListEntity;
import com.daldevan.anxindainew.entity.GoldMarket_TopImagesEntity;
import com.daldevan.anxindainew.entity.GoldMarket_TopKindEntity;
import com.daldevan.anxindainew.entity.GoldMarket_doubleListEntity;
import com.daldevan.anxindainew.widget.CirclePageIndicator;
import com.daldevan.anxindainew.widget.LoadingView;
import com.daldevan.anxindainew.widget.MyGridView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import unnamed.CategoryClickListener;
import unnamed.EmptyLog;
import unnamed.GoldMarketGridAdapter;
import unnamed.GoldMarketRecommendAdapter;
import unnamed.IndicatorPageListener;
import unnamed.ListScrollListener;
import unnamed.RefreshHandler2;
import unnamed.TopImageTouchListener;

/**
 * 金币商城 首页
 */
@SuppressWarnings("rawtypes")
public class GoldMoneyMarketNewActivity extends BaseOnClickFragmentActivity
		implements SwipeRefreshLayout.OnRefreshListener {

	/**
	 * Request tags are passed to getDataFromWeb and come back as the type or tag argument of
	 * SetDataForBack and SetErrorBack, where the switch matches them to pick the handler.
	 */
	private static final String TOP_IMAGE_TAG = "tye_top_image";
	private static final String TOP_KIND_TAG = "tye_top_kind";
	private static final String LIST_NORMAL_TAG = "TYPE_LIST_NORMAL";
	private static final String LIST_LOADMORE_TAG = "TYPE_LIST_LOADMORE";

	/**
	 * Page the carousel is set to each time showTopImages installs a new adapter.
	 */
	public int topImagePosition = 0;

	private CirclePageIndicator pageIndicator;
	/** 广告图片部分 */
	private ViewPager viewPager;
	private MyGridView categoryGrid;
	private ListView listView;
	/**
	 * Carousel index advanced on the scheduler thread by AutoScrollTask, wrapping modulo the
	 * adapter count.
	 */
	private int currentPage;

	/**
	 * Created in onStart and shut down and cleared in onStop, so auto-scrolling runs only while
	 * the screen is started.
	 */
	private ScheduledExecutorService scheduler;
	private int kindPage = 0;
	private List<GoldMarket_TopKindEntity.shopCategoryList> categoryList;
	private boolean loading = false;

	/**
	 * Filled from every category except the last one in the server list.
	 */
	private String[] category_Names = null;
	private String[] category_Ids = null;
	private TextView emptyHint;
	private String apiName = "ShopApi2";
	private String switchableMethod = "GetShopSwitchable";
	private String categoryMethod = "GetCategoyList";
	private String recommendMethod = "GetRecommendGoodList";
	/**
	 * A normal load resets this to 1, but a load-more request sends it unchanged, so it must be
	 * advanced through setListPageIndex before each load-more request.
	 */
	private int listPageIndex = 1;
	private GoldMarketRecommendAdapter listAdapter;
	private GoldMarket_ListEntity listEntity;
	private SwipeRefreshLayout swipeRefresh;
	private Handler handler = new RefreshHandler2(this);
	private MyListener pageListener;
	private LoadingView loadingView;

	
	/**
	 * Called from MyListener so that pull-to-refresh is off while the carousel is being dragged or
	 * is settling.
	 */
	public void setRefreshEnabled(boolean enabled) {
		if (this.swipeRefresh != null) {
			this.swipeRefresh.setEnabled(enabled);
		}
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_goldmarket_new);
		initViews();
	}

	/**
	 * The header is added here, before SetDataForBack sets any list adapter, because on older
	 * Android versions ListView rejects addHeaderView after setAdapter.
	 */
	private void initViews() {
		setTitleText("金币商城");
		hideMenu();
		showBackButton();
		swipeRefresh = ((SwipeRefreshLayout) findViewById(R.id.id_swipe_ly));
		swipeRefresh.setOnRefreshListener(this);
		swipeRefresh.setColorSchemeResources(R.color.red_invest_dialog);
		listView = (ListView) findViewById(R.id.list_view);
		emptyHint = (TextView) findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		// init top
		View headView = View.inflate(this,
				R.layout.layout_activity_goldmarket_topview, null);
		viewPager = (ViewPager) headView.findViewById(R.id.viewPager);
		pageIndicator = (CirclePageIndicator) headView
				.findViewById(R.id.indicator);
		categoryGrid = (MyGridView) headView
				.findViewById(R.id.gold_top_girdview);
		listView.addHeaderView(headView);
		categoryGrid.setOnItemClickListener(new CategoryClickListener(this));
		loadHomeData();
		listView.setOnScrollListener(scrollListener);
	}
	@Override
	public void onRefresh() {
		swipeRefresh.setRefreshing(true);
		getDataFromWeb(null, TOP_KIND_TAG, apiName, this.categoryMethod, true);
		requestListPage(LIST_NORMAL_TAG);
	}

	/**
	 * The caller has already checked that the shop image list is non-null.
	 */
	private void showTopImages(GoldMarket_TopImagesEntity topImages) {
		// 自动滚动部分
		GoldMaketTopView topView = new GoldMaketTopView(this, topImages.getData()
				.getShopImageList());
		viewPager.setOnPageChangeListener(this.pageListener);
		viewPager.setAdapter(topView);
		viewPager.setCurrentItem(topImagePosition);
		viewPager.setOnTouchListener(new TopImageTouchListener(this));
		pageIndicator.setViewPager(viewPager);
		pageIndicator.setOnPageChangeListener(new IndicatorPageListener(this));
	}

	@Override
	public void onStart() {
		super.onStart();
		// A new executor is needed on each start because onStop calls shutdownNow, and a shut-down
		// executor accepts no more tasks. The first switch comes five seconds after start.
		scheduler = Executors.newSingleThreadScheduledExecutor();
		// 当Activity显示出来后，每五秒切换一次图片显示
		scheduler.scheduleWithFixedDelay(new AutoScrollTask(), 5L, 5L,
				TimeUnit.SECONDS);
	}

	/**
	 * Returns null until the first category response has been parsed.
	 */
	public static List getCategoryList(GoldMoneyMarketNewActivity activity) {
		return activity.categoryList;
	}
	

	private void loadHomeData() {
		getDataFromWeb(null, TOP_IMAGE_TAG, apiName, switchableMethod, true);
		getDataFromWeb(null, TOP_KIND_TAG, apiName, categoryMethod, true);
		requestListPage(LIST_NORMAL_TAG);
	}

	public static void requestListFrom(GoldMoneyMarketNewActivity activity, String type) {
		activity.requestListPage(type);
	}

	/**
	 * 加载商品列表
	 */
	private void requestListPage(String type) {
		// For example, a load-more request with listPageIndex 3 sends pageIndex=3 and pageSize=24.
		// Any other type resets the index to 1. The type must be non-null.
		RequestParams params = new RequestParams();
		if (type.equals(LIST_LOADMORE_TAG)) {
			params.put("pageIndex", this.listPageIndex);
		} else {
			listPageIndex = 1;
			params.put("pageIndex", this.listPageIndex);
		}
		params.put("pageSize", "24");
		getDataFromWeb(params, type, this.apiName,
				this.recommendMethod, true);
	}

	/**
	 * Packs products two per row. For 5 items, num is 5/2+1 = 3, and the rows are (0,1), (2,3) and
	 * (4, empty right side). An empty list gives no rows. add(i, ...) appends, because i always
	 * equals the current size.
	 */
	private List<GoldMarket_doubleListEntity> toPairedItems(
			List<GoldMarket_ListEntity.list> originData) {
		int num;
		List<GoldMarket_doubleListEntity> returnValue = new ArrayList<GoldMarket_doubleListEntity>();
		if (originData.size() % 2 == 0) {
			num = originData.size() / 2;
		} else {
			num = originData.size() / 2 + 1;
		}
		EmptyLog.logMessage("num==" + num);
		for (int i = 0; i < num; i++) {
			GoldMarket_doubleListEntity entity = new GoldMarket_doubleListEntity();
			if (originData.size() - 1 >= i * 2) {
				entity.setId_left(originData.get(i * 2).getId());
				entity.setPrice_left(originData.get(i * 2).getPrice());
				entity.setImage_left(originData.get(i * 2).getImage());
				entity.setName_left(originData.get(i * 2).getName());
				entity.setFname_left(originData.get(i * 2).getFname());
			}
			if (originData.size() - 1 >= i * 2 + 1) {
				entity.setPrice_right(originData.get(i * 2 + 1).getPrice());
				entity.setImage_right(originData.get(i * 2 + 1).getImage());
				entity.setName_right(originData.get(i * 2 + 1).getName());
				entity.setId_right(originData.get(i * 2 + 1).getId());
				entity.setFname_right(originData.get(i * 2 + 1).getFname());
			}
			returnValue.add(i, entity);
		}
		return returnValue;
	}

	public static GoldMarketRecommendAdapter getListAdapter(
			GoldMoneyMarketNewActivity activity) {
		return activity.listAdapter;
	}

	public static GoldMarket_ListEntity getListEntity(
			GoldMoneyMarketNewActivity activity) {
		return activity.listEntity;
	}

	/*
	 * 
	 * 数据返回后的处理
	 */
	@Override
	public void SetDataForBack(String result, String type) {
		super.SetDataForBack(result, type);
		// Every response clears the spinner and hides the empty hint, whatever its tag.
		swipeRefresh.setRefreshing(false);
		emptyHint.setVisibility(View.GONE);
		switch (type) {
		// 首页的图片轮播
		case TOP_IMAGE_TAG:
			GoldMarket_TopImagesEntity topImages = new Gson().fromJson(result,
					GoldMarket_TopImagesEntity.class);
			if (topImages != null && topImages.getData() != null
					&& topImages.getData().getShopImageList() != null) {
				showTopImages(topImages);
			}
			break;
		// 商城首页的一级商品分类
		case TOP_KIND_TAG:
			// The loading view is hidden once the category response arrives, even if it fails to
			// parse.
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.VISIBLE);
			GoldMarket_TopKindEntity topKind = new Gson().fromJson(result,
					GoldMarket_TopKindEntity.class);
			if (topKind != null && topKind.getData() != null
					&& topKind.getData().getShopCategoryList() != null) {
				categoryList = topKind.getData().getShopCategoryList();
				GoldMarketGridAdapter adapter = new GoldMarketGridAdapter(this,
						topKind.getData().getShopCategoryList());
				categoryGrid.setAdapter(adapter);
				// Arrays hold size-1 entries, and Math.max keeps an empty list at length 0 rather
				// than a negative size. For example, 5 categories fill indices 0 to 3.
				category_Names = new String[Math.max(categoryList.size() - 1, 0)];
				for (int i = 0; i < categoryList.size() - 1; i++) {
					category_Names[i] = categoryList.get(i).getName();
				}
				category_Ids = new String[Math.max(categoryList.size() - 1, 0)];
				for (int i = 0; i < categoryList.size() - 1; i++) {
					category_Ids[i] = categoryList.get(i).getId();
				}
			}
			break;
		// 加载更多列表
		case LIST_LOADMORE_TAG:
			// Appends to the adapter made by an earlier LIST_NORMAL response. Each page is paired
			// on its own, so an odd-sized page leaves one half-empty row before the next page's
			// rows.
			GoldMarket_ListEntity listMore = new Gson().fromJson(result,GoldMarket_ListEntity.class);
			if (listMore != null && listMore.getData() != null && listMore.getData().getList() != null) {
				List<GoldMarket_doubleListEntity> newItems = toPairedItems(listMore.getData().getList());
				for (int i = 0; i < newItems.size(); i++) {
					GoldMarket_doubleListEntity entity = newItems.get(i);
					listAdapter.items.add(entity);
				}
				listAdapter.notifyDataSetChanged();
			}
			break;
		// 商城首页的推荐列表
		case LIST_NORMAL_TAG:
			// Replaces listEntity and installs a fresh adapter, dropping any pages appended by
			// load-more.
			listEntity = new Gson().fromJson(result, GoldMarket_ListEntity.class);
			if (listEntity != null && listEntity.getData() != null&& listEntity.getData().getList() != null) {
				List<GoldMarket_doubleListEntity> newItems = toPairedItems(listEntity.getData().getList());
				listAdapter = new GoldMarketRecommendAdapter(this, newItems);
				listView.setAdapter(listAdapter);
			}
			break;
		}
	}

	/**
	 * 加载网络数据错误后的处理
	 */
	@Override
	public void SetErrorBack(String tag) {
		// Runs for a failure of any tag. The hint asks the user to pull down, which calls
		// onRefresh.
		super.SetErrorBack(tag);
		swipeRefresh.setRefreshing(false);
		loadingView.setVisibility(View.GONE);
		emptyHint.setVisibility(View.VISIBLE);
		emptyHint.setText("加载网络失败，请下拉刷新重试！");
	}

	@Override
	public void onPause() {
		super.onPause();
	}

	@Override
	public void onStop() {
		if (scheduler != null) {
			// shutdownNow also interrupts a scroll task that is running.
			scheduler.shutdownNow();
			scheduler = null;
		}
		super.onStop();
	}

	public class MyListener implements ViewPager.OnPageChangeListener {

		@Override
		public void onPageScrollStateChanged(int state) {
			// State 0 is ViewPager's idle state; dragging and settling both disable refresh.
			switch (state) {
			case 0:
				GoldMoneyMarketNewActivity.this.setRefreshEnabled(true);
				break;
			default:
				GoldMoneyMarketNewActivity.this.setRefreshEnabled(false);
			}
			return;
		}
		@Override
		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		}

		@Override
		public void onPageSelected(int position) {
			switch (position) {
			case 0:
				break;
			default:
				break;
			}
			return;
		}
	}

	class AutoScrollTask implements Runnable {
		private AutoScrollTask() {
		}

		@Override
		public void run() {
			// For example, with 4 pages and currentPage 3, the next value is 0. The UI change is
			// left to handler instead of touching the pager from this background thread.
			currentPage = (1 + currentPage)
					% viewPager.getAdapter().getCount();
			handler.obtainMessage().sendToTarget();
		}
	}
	/**
	 * Created at construction and attached to the list at the end of initViews.
	 */
	AbsListView.OnScrollListener scrollListener = new ListScrollListener(this);


	public static CirclePageIndicator getPageIndicator(
			GoldMoneyMarketNewActivity activity) {
		return activity.pageIndicator;
	}
	public static void setKindPage(GoldMoneyMarketNewActivity activity,
			int page) {
		activity.kindPage = page;
	}
	
	public static int getCurrentPage(
			GoldMoneyMarketNewActivity activity) {
		return activity.currentPage;
	}
	
	public static void setCurrentPage(
			GoldMoneyMarketNewActivity activity, int page) {
		activity.currentPage = page;
	}

	public static void setLoading(GoldMoneyMarketNewActivity activity,
			boolean loading) {
		activity.loading = loading;
	}
	public static String[] getCategoryNames(GoldMoneyMarketNewActivity activity) {
		return activity.category_Names;
	}
	public static String[] getCategoryIds(GoldMoneyMarketNewActivity activity) {
		return activity.category_Ids;
	}

	/**
	 * Sets the page that the next load-more request will send.
	 */
	public static void setListPageIndex(
			GoldMoneyMarketNewActivity activity,
			int pageIndex) {
		activity.listPageIndex = pageIndex;
	}

	public static int getListPageIndex(
			GoldMoneyMarketNewActivity activity) {
		return activity.listPageIndex;
	}
}
