/*
 * Lists a user's interest coupon tickets for one typeId, which each subclass sets before the view
 * is built. onAttach keeps the activity and preferences; onCreateView reads the "wherefrom" extra,
 * builds the views and sends the list request through sendRequest. onRequestSuccess then branches
 * on the requestType string, matching the tags this class passes to sendRequest. For typeId 0 a
 * successful list triggers a CheckCanApplyMonthJiaxiQuan request, whose answer decides whether a
 * fixed entry goes ahead of the fetched tickets. A successful ApplyMonthJiaxiQuan request reloads
 * the list. The parsed list stays in hikeTicketResult between these steps.
 */
package com.daldevan.anxindainew.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.entity.TicketCheckEntity;
import com.daldevan.anxindainew.entity.TicketGetEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;

import unnamed.SkinSettings;
import unnamed.HikeTicketFilterClickListener;
import unnamed.HikeTicketItemClickListener2;
import unnamed.HikeTicketTabClickListener;
import unnamed.AppPreferences;
import unnamed.TicketAdapter;
import unnamed.ExclamationToast;

public class MyHikeTicket_BaseFragment extends BaseFragment {
	protected View rootView;
	private Activity activity3;
	private AppPreferences prefs;
	private LoadingView loadingView;
	private ListView listView;
	private ImageView emptyImage;
	private RelativeLayout contentLayout;
	private TextView noDataHint;
	protected String extraLabel;
	protected String extraText;
	private TicketAdapter adapter;
	/**
	 * Last parsed list response; the jiaxiQuan and notify branches reuse it instead of parsing
	 * their own response.
	 */
	private HikeTicketEntity hikeTicketResult;
	private List<HikeTicketEntity.TicketData> ticketList;
	private TicketCheckEntity checkResult;
	private TicketGetEntity getResult;
	private List<HikeTicketEntity> hikeTicketList;
	/**
	 * Passed to TicketAdapter together with the list: 0 until a response sets it, 3 after a check
	 * response, 4 after an apply response.
	 */
	private int page;
	/**
	 * Set by each subclass in onCreateView before super runs; it is the only parameter of every
	 * request, and only the value 0 adds the check step.
	 */
	public int typeId;

	/**
	 * Tags compared in onRequestSuccess to pick the branch for a response.
	 */
	private String notifyType = "notify";
	private String normalType = "normal";
	private String jiaxiQuanType = "JiaXiQuan";
	private String monthJiaxiQuanType = "MonthJiaxiQuan";
	private String fromPage;
	private boolean selected = false;

	// Accessors used by the listener classes
	public static ListView getListView(MyHikeTicket_BaseFragment fragment) {
		return fragment.listView;
	}

	public static TextView getNoDataHint(MyHikeTicket_BaseFragment fragment) {
		return fragment.noDataHint;
	}

	public static LoadingView getLoadingView(MyHikeTicket_BaseFragment fragment) {
		return fragment.loadingView;
	}

	public static ImageView getEmptyImage(MyHikeTicket_BaseFragment fragment) {
		return fragment.emptyImage;
	}

	public static Activity getHostActivity(MyHikeTicket_BaseFragment fragment) {
		return fragment.activity3;
	}

	public static String getNormalType(MyHikeTicket_BaseFragment fragment) {
		return fragment.normalType;
	}

	public static String getMonthJiaxiQuanType(MyHikeTicket_BaseFragment fragment) {
		return fragment.monthJiaxiQuanType;
	}

	/**
	 * Static bridge for listener classes to set the private selected flag.
	 */
	public static void setSelected(MyHikeTicket_BaseFragment fragment, boolean selected) {
		fragment.selected = selected;
	}

	public static List getTicketList(MyHikeTicket_BaseFragment fragment) {
		return fragment.ticketList;
	}

	/**
	 * Each parse creates a new Gson and maps the whole JSON string onto the entity; malformed JSON
	 * throws, and onRequestSuccess catches it.
	 */
	protected HikeTicketEntity parseTicketList(String rawJson) {
		Gson gson = new Gson();
		return gson.fromJson(rawJson, HikeTicketEntity.class);
	}

	protected TicketCheckEntity parseCheckResult(String rawJson) {
		Gson gson = new Gson();
		return gson.fromJson(rawJson, TicketCheckEntity.class);
	}

	protected TicketGetEntity parseGetResult(String rawJson) {
		Gson gson = new Gson();
		return gson.fromJson(rawJson, TicketGetEntity.class);
	}

	public static MyHikeTicket_BaseFragment newInstance() {
		MyHikeTicket_BaseFragment newFragment = new MyHikeTicket_BaseFragment();
		return newFragment;
	}

	@Override
	public void onAttach(Activity activity) {
		super.onAttach(activity);
		this.activity3 = activity;
		prefs = new AppPreferences(activity);
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		rootView = inflater.inflate(R.layout.myhiketicket_fragment_layout, null);

		// Needs activity3 from onAttach; fromPage is null when the launching intent has no
		// "wherefrom" extra.
		Intent intent = activity3.getIntent();
		fromPage = intent.getStringExtra("wherefrom");
		initViews();
		applyTheme();

		return rootView;
	}

	private void initViews() {
		contentLayout = (RelativeLayout) rootView.findViewById(R.id.ll);
		emptyImage = (ImageView) rootView.findViewById(R.id.imageview_zanwu);
		noDataHint = (TextView) rootView.findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) rootView.findViewById(R.id.loading_view);
		listView = (ListView) rootView.findViewById(R.id.list_view);

		// Both listeners get this fragment so they can drive it through the static accessors and
		// bridges.
		emptyImage.setOnClickListener(new HikeTicketFilterClickListener(this));
		noDataHint.setOnClickListener(new HikeTicketTabClickListener(this));

		if (typeId == 0) {
			loadInterestList(normalType);
		} else {
			loadInterestList(normalType);
		}

		listView.setOnItemClickListener(new HikeTicketItemClickListener2(this));
	}

	private void applyTheme() {
		int skinType = new SkinSettings(activity3).getSkinType();
		if (contentLayout != null) {
			if (skinType == 0) {
				contentLayout.setBackgroundColor(activity3.getResources()
						.getColor(R.color.back_bg_grey));
			} else {
				contentLayout.setBackgroundColor(activity3.getResources()
						.getColor(R.color.black));
			}
		}
	}

	public static void loadInterestList(MyHikeTicket_BaseFragment fragment, String requestType) {
		fragment.loadInterestList(requestType);
	}

	/**
	 * The list, check and apply requests all send typeId as their only parameter and differ only
	 * in the method name and tag given to sendRequest.
	 */
	private void loadInterestList(final String requestType) {
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);

		sendRequest(params, requestType,
				"UserCenter2016", "GetInterestCouponTicketList",
				true);
	}

	private void checkCanApplyMonthJiaxiQuan(final String requestType) {
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);
		sendRequest(params, requestType,
				"UserCenter2016", 
				"CheckCanApplyMonthJiaxiQuan",
				true);
	}

	/**
	 * Static bridge that lets listener classes start the apply request under a given tag.
	 */
	public static void applyMonthJiaxiQuan(MyHikeTicket_BaseFragment mMyTicket_BaseFragment,
			String monthjiaxiquantype) {
		mMyTicket_BaseFragment.applyMonthJiaxiQuan(monthjiaxiquantype);
	}

	private void applyMonthJiaxiQuan(final String requestType) {
		noDataHint.setVisibility(View.GONE);
		RequestParams params = new RequestParams();
		params.put("typeId", typeId);
		sendRequest(params, requestType,
				"UserCenter2016", 
				"ApplyMonthJiaxiQuan",
				true);
	}

	@Override
	public void onRequestSuccess(String rawJson, final String requestType) {
		super.onRequestSuccess(rawJson, requestType);
		// Every response first shows the list and hides the loading view; the branches below then
		// adjust the views.
		listView.setVisibility(View.VISIBLE);
		loadingView.setVisibility(View.GONE);
		try {
			if (requestType.equals(normalType)) {
				hikeTicketResult = parseTicketList(rawJson);
				// The list response compares errorNo as the string "0", while check and apply
				// responses compare an int with 0; any other code leaves the views as set above
				// with no message.
				if ("0".equals(hikeTicketResult.getErrorNo())) {
					if (typeId == 0) {
						// For typeId 0 nothing is shown yet; the check response decides what the
						// list contains.
						checkCanApplyMonthJiaxiQuan(jiaxiQuanType);
					} else {
						ticketList = hikeTicketResult.getData().getList();
						showTickets(ticketList, page);
					}
				}
			} else if (requestType.equals(notifyType)) {
				// The notify branch never reads rawJson; it redisplays the cached list or, when
				// that is missing or empty, shows the empty image.
				if (hikeTicketResult != null
						&& hikeTicketResult.getData() != null
						&& hikeTicketResult.getData().getList().size() != 0) {
					updateList(hikeTicketResult.getData().getList());
				} else {
					loadingView.setVisibility(View.GONE);
					listView.setVisibility(View.GONE);
					emptyImage.setVisibility(View.VISIBLE);
					noDataHint.setVisibility(View.GONE);
				}
			} else if (requestType.equals(monthJiaxiQuanType)) {
				page = 4;
				getResult = parseGetResult(rawJson);
				// After success the list is reloaded, which also refreshes hikeTicketResult; the
				// server message is toasted whether or not the apply succeeded.
				if (getResult.getErrorNo() == 0) {
					loadInterestList(normalType);
					new ExclamationToast(activity3, Gravity.BOTTOM,
							false, getResult.getMessage()).showShort();
				} else {
					new ExclamationToast(activity3, Gravity.BOTTOM,
							false, getResult.getMessage()).showShort();
				}
			} else if (requestType.equals(jiaxiQuanType)) {
				page = 3;
				checkResult = parseCheckResult(rawJson);
				if (checkResult.getErrorNo() == 0) {
					ticketList = new ArrayList<HikeTicketEntity.TicketData>();
					// Fixed first entry placed ahead of the fetched tickets
					ticketList.add(hikeTicketResult.new TicketData(1024,
							"2015-01-04T20:29:38.3800000", 0.5f,
							"2016-01-04T20:29:38.3800000", 3));
					if (hikeTicketResult != null) {
						// Inserting at index 1 keeps the fixed entry first: 3 fetched tickets give
						// a list of 4.
						ticketList.addAll(1, hikeTicketResult.getData()
								.getList());
						showTickets(ticketList, page);
					} else {
						loadingView.setVisibility(View.GONE);
						listView.setVisibility(View.GONE);
						noDataHint.setVisibility(View.VISIBLE);
						noDataHint.setText(activity3.getResources().getString(
								R.string.not_data_hint));
					}
				} else {
					// When the check fails, the fetched list is shown unchanged, but page is still
					// 3.
					ticketList = hikeTicketResult.getData().getList();
					showTickets(ticketList, page);
				}
			}
		} catch (Exception e) {
			// Parse errors and missing data end here: the exception is printed and the views stay
			// as set at the top of the method.
			e.printStackTrace();
		}
	}

	@Override
	public void onRetry() {
		super.onRetry();
		// After the toast, the list is hidden and the hint shows the no-network text; tapping the
		// hint then runs its click listener.
		new ExclamationToast(activity3, Gravity.BOTTOM, true, "网络不给力，请稍后刷新！")
				.showShort();
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noDataHint.setVisibility(View.VISIBLE);
		noDataHint.setText(activity3.getResources().getString(
				R.string.not_net_hint));
	}

	/**
	 * Builds a new adapter on every call instead of updating the old one; a null or empty list
	 * hides the list and shows the empty image.
	 */
	private void showTickets(List<HikeTicketEntity.TicketData> ticketList, int page) {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		noDataHint.setVisibility(View.GONE);

		if (ticketList != null && ticketList.size() != 0) {
			adapter = new TicketAdapter(activity3, ticketList, typeId, page);
			listView.setAdapter(adapter);
			adapter.notifyDataSetChanged();
		} else {
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyImage.setVisibility(View.VISIBLE);
		}
	}

	private void updateList(List<HikeTicketEntity.TicketData> ticketList) {
		// Swaps the adapter's list in place; this needs an earlier showTickets with at least one
		// ticket, because a null adapter or an empty list throws here.
		if (adapter.tickets.get(0) != null) {
			adapter.tickets = ticketList;
			adapter.notifyDataSetChanged();
		}
	}

}
