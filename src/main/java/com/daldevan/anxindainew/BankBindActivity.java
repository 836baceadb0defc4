/*
 * Shows the current user's bound bank card and its review state, or sends the user straight to
 * AddBankCardActivity when no card account is cached. onCreate stores the intent's tag and sets
 * activeInstance, then initViews reads the cached name, phone and account from AppPreferences.
 * With a cached account it shows the loading view and asks for card info through the base class's
 * getDataFromWeb. The reply lands in SetDataForBack, which builds a BankBindAdapter for the list
 * and switches the audit views by applyState. SetErrorBack swaps the list for a tap-to-refresh
 * hint, and the static accessors expose private views, preferences, the tag and refreshBankInfo to
 * code outside the class.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BankInfoEntity;
import com.daldevan.anxindainew.ui.BaseZrcListViewActivity;
import com.daldevan.anxindainew.widget.LoadingView;

import unnamed.BankBindAdapter;
import unnamed.AppPreferences;
import unnamed.BankCardBindClickListener;
import unnamed.BankBindModeClickListener;
import unnamed.BankBindModeSwitchClickListener;

public class BankBindActivity extends BaseZrcListViewActivity {
	private AppPreferences prefs;
	private String bankAccount;
	private TextView noDataHint;
	private TextView nameText;
	private TextView phoneText;
	private ImageView noDataImage;
	private LoadingView loadingView;
	private ListView listView;
	private BankBindAdapter adapter;
	private BankInfoEntity info;
	private Button bindButton;
	/**
	 * Set to the newest instance in onCreate and cleared only in onActivityResult on an unbind
	 * result; being static, it outlives any single screen.
	 */
	public static Activity activeInstance;
	private RelativeLayout infoLayout;
	private String applyState;
	private String remark;
	private LinearLayout auditStateLayout;
	private TextView auditStateText;
	private TextView auditFailText;
	private TextView auditWinText;
	private TextView whyFailText;
	private String tag;
	/**
	 * Result code that onActivityResult treats as a completed unbind, but only when it comes back
	 * with request code 1.
	 */
	public static final int RESULT_UNBIND = 101;
	private RelativeLayout whyFailLayout;
	private TextView userUndoText;
	/**
	 * Passed to getDataFromWeb as the method name and compared again in SetDataForBack, so only
	 * replies tagged with this string update the screen.
	 */
	private String requestType = "type_normal";
	private String moduleName = "UserCenter";
	/**
	 * Module and action names sent with every card-info request; refreshBankInfo reuses them
	 * unchanged.
	 */
	private String actionName = "GetBankCardInfo2";
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bankbind);
		setTitleText("银行卡绑定");
		showBackButton();
		hideMenu();
		// Assigned before initViews, so it is set even when initViews finishes the activity at
		// once.
		activeInstance = this;
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		initViews();
	}
	private RelativeLayout withoutLayout;
	private Button mashangButton;
	private void initViews(){
		prefs = new AppPreferences(BankBindActivity.this);
		// The fallback is the same unbound marker tested below, so a missing key is treated
		// exactly like an unbound account.
		bankAccount = prefs.getString("bankaccount", "未绑定");
		noDataHint = (TextView) findViewById(R.id.textview_nodata_hint);
		noDataHint.setVisibility(View.GONE);
		noDataImage = (ImageView) findViewById(R.id.imageview_nonum);
		noDataImage.setVisibility(View.GONE);
		loadingView = (LoadingView) findViewById(R.id.loading_view);
		listView = (ListView) findViewById(R.id.list_view);
		bindButton = (Button) findViewById(R.id.bt_bankbind);
		nameText = (TextView) findViewById(R.id.tv_nameReal);
		nameText.setText(prefs.getString("realname", ""));
		phoneText = (TextView) findViewById(R.id.tv_phoneReal);
		phoneText.setText(prefs.getString("telphone", ""));
		infoLayout = (RelativeLayout) findViewById(R.id.rl_infos);
		whyFailText = (TextView) findViewById(R.id.tv_why_fail);
		whyFailLayout = (RelativeLayout) findViewById(R.id.rl_why_fail);
		auditStateLayout = (LinearLayout) findViewById(R.id.layout_audit_state);
		auditStateText = (TextView) findViewById(R.id.textview_audit_state);
		auditWinText = (TextView) findViewById(R.id.textview_audit_win);
		auditFailText = (TextView) findViewById(R.id.textview_audit_fail);
		userUndoText = (TextView) findViewById(R.id.textview_user_undo);
		// Either branch runs exactly once per creation: the first hands off to the add-card
		// screen, the second starts the network load.
		if(bankAccount == null || bankAccount.equals("未绑定")){
			// No card bound yet: go straight to adding one
			Bundle bun = new Bundle();
			bun.putString("realName", prefs.getString("realname", ""));
			bun.putString("tag", tag);
			bun.putString("msgInfo", "isFirstBind");
			// The add-card screen is opened first and this activity finished right after, so
			// pressing back there does not return here; the statements below still run on the
			// finishing instance.
			openActivityForResult(AddBankCardActivity.class, bun);
			BankBindActivity.this.finish();
		}else{
			// Stays visible until SetDataForBack or SetErrorBack hides it.
			loadingView.setVisibility(View.VISIBLE);
			requestBankInfo();
		}
		bindButton.setOnClickListener(new BankCardBindClickListener(BankBindActivity.this));
		noDataImage.setOnClickListener(new BankBindModeClickListener(BankBindActivity.this));
		// The same hint view later shows the network-error text, so this listener is what makes
		// that text tappable.
		noDataHint.setOnClickListener(new BankBindModeSwitchClickListener(BankBindActivity.this));
		withoutLayout = (RelativeLayout) findViewById(R.id.layout_without);
		mashangButton = (Button) findViewById(R.id.side_mashangrz);
		bankAccount.equals("未绑定");
	}
	/**
	 * Opens the given screen with extras on behalf of the passed activity, for callers that only
	 * hold a reference to it.
	 */
	public static void startPage(BankBindActivity ceilingActivity,
			Class clzz,Bundle extras) {
		ceilingActivity.openActivityWithExtras(clzz, extras);
	}


	public static ImageView getNoDataImage(BankBindActivity bankBindActivity) {
		
		return bankBindActivity.noDataImage;
	}


	public static TextView getNoDataHint(BankBindActivity bankBindActivity) {
		
		return bankBindActivity.noDataHint;
	}


	public static LoadingView getLoadingView(BankBindActivity bankBindActivity) {
		
		return bankBindActivity.loadingView;
	}


	public static ListView getListView(BankBindActivity bankBindActivity) {
		return bankBindActivity.listView;
	}
	public static Button getBindButton(BankBindActivity bankBindActivity) {
		
		return bankBindActivity.bindButton;
	}


	public static AppPreferences getPrefs(BankBindActivity bankBindActivity) {
		
		return bankBindActivity.prefs;
	}


	public static String getTag(BankBindActivity bankBindActivity) {
		return bankBindActivity.tag;
	}


	/**
	 * Re-sends the card-info request; its reply goes through SetDataForBack again and replaces the
	 * adapter with a new one.
	 */
	public static void refreshBankInfo(BankBindActivity bankBindActivity) {
		bankBindActivity.requestBankInfo();
		
	}
	
	private void requestBankInfo() {
		// No request parameters are sent; the module and action names select the server call.
		getDataFromWeb(null, requestType, moduleName, actionName, true);
	}
	@Override
	public void SetDataForBack(String jsonstring, String methodName) {
		super.SetDataForBack(jsonstring, methodName);
		try {
			// Any failure from here on, such as a null parse result or a null applyState, jumps to
			// the catch, which only prints the trace and leaves the views as they were at that
			// point.
			info = parseBankInfo(jsonstring);
			BankInfoEntity.Data data = info.getData();
			// Parsing runs before this check, so replies with another method name are still parsed
			// but then ignored.
			if(methodName.equals(requestType)){
				loadingView.setVisibility(View.GONE);
				if(data != null){
					applyState = data.getApplyState();
					remark = data.getRemark();
					infoLayout.setVisibility(View.VISIBLE);
					adapter = new BankBindAdapter(BankBindActivity.this, data);
					listView.setAdapter(adapter);
					loadingView.setVisibility(View.GONE);
					// "0" shows the review banner with its pending text and greys out and disables
					// the bind button; "1" hides the audit views; "-1" shows the failure text with
					// the server remark; "-2" shows the user-undo text; any other value leaves the
					// audit views unchanged.
					if(applyState.equals("0")){
						auditStateLayout.setVisibility(View.VISIBLE);
						auditStateText.setVisibility(View.VISIBLE);
						auditWinText.setVisibility(View.VISIBLE);
						bindButton.setClickable(false);
						bindButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
					}else if(applyState.equals("1")){
						auditStateLayout.setVisibility(View.GONE);
						auditFailText.setVisibility(View.GONE);
						auditWinText.setVisibility(View.GONE);
					}else if(applyState.equals("-1")){
						auditStateLayout.setVisibility(View.VISIBLE);
						auditStateText.setVisibility(View.VISIBLE);
						auditFailText.setVisibility(View.VISIBLE);
						whyFailLayout.setVisibility(View.VISIBLE);
						whyFailText.setVisibility(View.VISIBLE);
						whyFailText.setText(remark);
					}else if(applyState.equals("-2")){
						auditStateLayout.setVisibility(View.VISIBLE);
						auditStateText.setVisibility(View.VISIBLE);
						userUndoText.setVisibility(View.VISIBLE);
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	@Override
	public void SetErrorBack(String backstring) {
		super.SetErrorBack(backstring);
		// Hides everything else so the error hint is the only content left, and it keeps the click
		// listener attached in initViews.
		noDataImage.setVisibility(View.GONE);
		loadingView.setVisibility(View.GONE);
		listView.setVisibility(View.GONE);
		noDataHint.setVisibility(View.VISIBLE);
		noDataHint.setText("网络不给力，请点击刷新");
	}
	
	protected BankInfoEntity parseBankInfo(String jsonstring) {   	
        Gson gson2 = new Gson();   
        BankInfoEntity info = gson2.fromJson(jsonstring, BankInfoEntity.class);
        return info;
    }
	
    @Override    
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {    
        super.onActivityResult(requestCode, resultCode, data);    
        // Only this exact pair closes the screen; clearing activeInstance first means nothing else
        // finds this closing instance through the static field.
        if(requestCode == 1 && resultCode == RESULT_UNBIND){
        	activeInstance = null;
        	BankBindActivity.this.finish();
        }
    }
}
