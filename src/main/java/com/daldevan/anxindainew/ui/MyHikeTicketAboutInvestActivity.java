/*
 * Lists the user's interest-coupon tickets for one investment, whose borrow id and ticket count
 * come from the launching intent. Requests go through the inherited getDataFromWeb, and replies
 * come back through SetDataForBack or SetErrorBack tagged with an action code. "normal" builds a
 * fresh TicketAdapter, "notify" swaps new data into the existing one, and in both cases the ticket
 * index saved in preferences is marked first. Listener classes reach the private fields,
 * reloadTickets and submitOption through the static accessors, so views must be bound in initViews
 * before any reply arrives.
 */
package com.daldevan.anxindainew.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.entity.HikeTicketEntity;
import com.daldevan.anxindainew.widget.LoadingView;
import com.loopj.android.http.RequestParams;

import java.util.List;

import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.TicketAdapter;
import unnamed.HikeTicketItemClickListener;
import unnamed.InvestSubTabClickListener;
import unnamed.InvestTabClickListener;
import unnamed.SkinSettings;

public class 
MyHikeTicketAboutInvestActivity extends BaseOnClickFragmentActivity 
{
   
	protected String pageTitle;
	protected String pageSubtitle;
	private AppPreferences prefs;
	private int ticketNum;
	private TicketAdapter ticketAdapter;
	private LoadingView loadingView;
	
	private ImageView emptyImageView;	
	private Activity hostActivity;
	
	
	private HikeTicketEntity ticketEntity ;
	private RelativeLayout listContainer;
	private TextView emptyHintView;
	private ListView listView;
	private String borrowId;
	
	/**
	 * Static getters give outside listener classes read access to the private views, adapter,
	 * preferences and request data.
	 */
	public static TextView getEmptyHintView(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.emptyHintView;
	}
	public static LoadingView getLoadingView(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.loadingView;
	}
	public static ImageView getEmptyImageView(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.emptyImageView;
	}
	public static ListView getListView(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.listView;
	}
	public static TicketAdapter getTicketAdapter(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.ticketAdapter;
	}
	public static Activity getHostActivity(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.hostActivity;
	}
	public static AppPreferences getTicketPrefs(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.prefs;
	}
	public static String getNormalType(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.normalType;
	}
	public static HikeTicketEntity getTicketEntity(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.ticketEntity;
	}
	public static int getTicketNum(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.ticketNum;
	}
	public static String getBorrowId(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity){
		return myHikeTicketAboutInvestActivity.borrowId;
	}
	
	/**
	 * Action codes that SetDataForBack branches on; jiaxiOptionType marks option submissions,
	 * which match neither branch.
	 */
	private String notifyType = "notify";
	private String normalType = "normal";
	private final String jiaxiOptionType = "type_jiaxioption";	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_myhiketicketabout_invest);
		showBackButton();
		// Must be set before initViews, because the first load can lead to applySelectedTicket
		// reading prefs.
		prefs = new AppPreferences(MyHikeTicketAboutInvestActivity.this);
		hostActivity = MyHikeTicketAboutInvestActivity.this;
		initViews();
		applyBackground();
	}

	private void applySelectedTicket() {
        // 100000 is the default returned when no selection is stored, so an absent key skips
        // marking. A stored 2 marks the third ticket; an index past the list end throws, and the
        // throw is caught in SetDataForBack.
        int selectNum = prefs.getInt("hiketick_select_num",100000);
        if (selectNum != 100000) {
			 ticketEntity.getData().getList().get(selectNum).setDelete(true);
		}
	}
	
	private void initViews() {		
		
		// Defaults to 0 when the extra is missing; borrowId is null in that case.
		ticketNum = getIntent().getIntExtra("hike_ticket_num", 0);
		borrowId = getIntent().getStringExtra("borrowid");


		listContainer = (RelativeLayout) findViewById(R.id.ll);
		emptyImageView = (ImageView) findViewById(R.id.imageview_zanwu);
		emptyHintView = (TextView) findViewById(R.id.textview_nodata_hint);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ListView) findViewById(R.id.list_view);
		emptyImageView.setOnClickListener(new InvestTabClickListener(this));
        emptyHintView.setOnClickListener(new InvestSubTabClickListener(this));

		// The first load uses the normal code, so its reply builds a new adapter.
		loadTickets(normalType);
		listView.setOnItemClickListener(new HikeTicketItemClickListener(this));
	}

	private void applyBackground() {
		int skinType = new SkinSettings(hostActivity).getSkinType();
		// Skin 0 gets the grey background, anything else black; nothing changes when the container
		// is missing from the layout.
		if (listContainer != null) {
			if (skinType == 0) {
				listContainer.setBackgroundColor(hostActivity.getResources().getColor(R.color.back_bg_grey));
			} else {
				listContainer.setBackgroundColor(hostActivity.getResources().getColor(R.color.black));
			}			
		}
	}
	public static void reloadTickets(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity,String type) {
		myHikeTicketAboutInvestActivity.loadTickets(type);
	}
	/**
	 * 加载加息券列表
	 * 
	 * @param actionCode
	 */
	private void loadTickets(String actionCode) {			
		emptyHintView.setVisibility(View.GONE);
       	RequestParams params = new RequestParams();
		// typeId is always 0 for this list; actionCode only tags the request so the reply takes
		// the matching branch.
		params.put("typeId", 0);
		getDataFromWeb(params,actionCode,"UserCenter2016","GetInterestCouponTicketList",true);
		
		
	}

	@Override
	public void SetDataForBack(String json, String actionCode) {		
		  super.SetDataForBack(json, actionCode);
		  // Done for every action code before parsing, so a parse error leaves the list shown and
		  // the loader hidden.
		  listView.setVisibility(View.VISIBLE);
		  loadingView.setVisibility(View.GONE);

		try {
			ticketEntity = parseTicketEntity(json);			
			if(actionCode.equals(normalType)){
				// A non-null but empty list still reaches showTickets, which then shows the empty
				// image.
				if (ticketEntity != null && ticketEntity.getData() != null) {
				  applySelectedTicket();
				 showTickets(ticketEntity.getData().getList());
			
			} else{
				// No data object at all gets the text hint instead of the empty image.
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyHintView.setVisibility(View.VISIBLE);
				emptyHintView.setText(hostActivity.getResources().getString(R.string.not_data_hint));
			}
		}else if(actionCode.equals(notifyType)){
			// The notify path also needs a non-empty list, and otherwise shows the empty image.
			if (ticketEntity != null && ticketEntity.getData() != null&&ticketEntity.getData().getList().size()!=0) {
				applySelectedTicket();
			    updateTickets(ticketEntity.getData().getList());
			}else{
				loadingView.setVisibility(View.GONE);
				listView.setVisibility(View.GONE);
				emptyImageView.setVisibility(View.VISIBLE);										
				emptyHintView.setVisibility(View.GONE);
			}
		}

	} catch (Exception e) {
		// Parse errors and index errors from applySelectedTicket or updateTickets end here and are
		// only printed.
		e.printStackTrace();
	}

}
	@Override
	public void SetErrorBack(String actionCode) {			
	    super.SetErrorBack(actionCode);
	    // Any failed request, including an option submission, replaces the list with the
	    // no-network hint.
	    new ExclamationToast(hostActivity, Gravity.BOTTOM, true, "网络不给力，请稍后刷新！").showShort();
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		emptyHintView.setVisibility(View.VISIBLE);			
		emptyHintView.setText(hostActivity.getResources().getString(R.string.not_net_hint));
	
	}

	private void showTickets(final List<HikeTicketEntity.TicketData> tickets) {
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.VISIBLE);
		emptyHintView.setVisibility(View.GONE);
		if (tickets != null && tickets.size() != 0) {
			// A new adapter is built on every normal load, which replaces any earlier list.
			ticketAdapter = new TicketAdapter(hostActivity,tickets,0);
			 listView.setAdapter(ticketAdapter);
			

		}  else{
			loadingView.setVisibility(View.GONE);
			listView.setVisibility(View.GONE);
			emptyImageView.setVisibility(View.VISIBLE);
		}
		
	}
	
	private void updateTickets(final List<HikeTicketEntity.TicketData> tickets) {

		// Needs the adapter from an earlier normal load: a null adapter or an empty current list
		// throws, and the throw is caught upstream. The new list is assigned directly to the
		// adapter's field before it is notified.
		if (ticketAdapter.tickets.get(0)!=null) {
			ticketAdapter.tickets = tickets;
			ticketAdapter.notifyDataSetChanged();
		}
	
		
	}
	
	protected HikeTicketEntity parseTicketEntity(String json) {
		// Gson maps the JSON onto HikeTicketEntity by field name; malformed JSON throws, and
		// SetDataForBack catches it.
		return new Gson().fromJson(json, HikeTicketEntity.class);
	}
	
		
	public static void submitOption(MyHikeTicketAboutInvestActivity myHikeTicketAboutInvestActivity, String jiaxiRecordId,int option, String borrowId) {
		myHikeTicketAboutInvestActivity.postJiaxiOption(jiaxiRecordId,option,borrowId);
	}
	private void postJiaxiOption(String jiaxiRecordId,int option, String borrowId) {
		RequestParams params = new RequestParams();

		params.put("jiaxiId", jiaxiRecordId);
		params.put("option", option);
		params.put("borrowId",borrowId);
		// Sent with the jiaxi option action code, so a reply only runs the common view updates at
		// the top of SetDataForBack.
		getDataFromWeb(params,jiaxiOptionType,"NoToken","JiaxiOption",true);
	
	}
}
