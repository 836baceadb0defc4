/*
 * Collects the province, city and bank type for the user's card and submits them to the
 * user-center update action. onCreate reads the tag and msgInfo extras, wires the spinners,
 * bank-type picker and card-number watcher in initViews, and schedules a keyboard task 400 ms
 * later; onResume also posts a scroll after 300 ms. Helper listener classes pass selections back
 * through the static setters for province, city and bank name, while the static getters expose
 * views and animation bounds to them. onClickNext maps the picked bank label to a numeric code and
 * sends the request. A successful reply clears the cached msgInfo, may open DrawMoneyActivity,
 * sends a local broadcast and finishes the screen.
 */
package com.daldevan.anxindainew;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BankChangeEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.Timer;

import unnamed.ApiRequest;
import unnamed.EmptyLog;
import unnamed.AppPreferences;
import unnamed.ExclamationToast;
import unnamed.BankCardNumberWatcher;
import unnamed.BankCardFlipAnimatorListener;
import unnamed.BankTypePickerClickListener;
import unnamed.RegionSpinnerListener;
import unnamed.OptionSelectListener;
import unnamed.ScrollToViewLayoutListener;
import unnamed.EmptyStringCallback;
import unnamed.ShowKeyboardTask5;
import unnamed.ScrollRunnable;
import unnamed.TranslateAlphaAnimatorListener2;

public class BankCardInfoActivity extends BaseActivity{

	private Spinner provinceSpinner, citySpinner;
	private String province;
	
	private String city;
	
	private int bankType;
	private String bankName;
	private String moduleName = "UserCenter";
	private String submitAction = "UpdateBankInfo";
	private String updateAction = "UpdateBankInfo";
	private String msgInfo;
	private String successMsgText = "恭喜您绑定成功, 您将获得10元红包奖励,是否进行充值.";
	/**
	 * Set to the newest instance in onCreate; nothing in this class clears it.
	 */
	public static Activity activeInstance;
	
	/**
	 * Holds the last parsed update reply; only errorNo is read.
	 */
	BankChangeEntity changeInfo ;
	private TextView bankStyleText;
	private String tag;
	private String bankNum;
	private EditText bankInfoEdit;
	private Button nextButton;
	/**
	 * Position i here pairs with position i of bankTypeCodes, so both arrays must keep the same
	 * order and length of 23 entries, or a lookup in pickBankType will return the wrong code or
	 * run past the end.
	 */
	private String[] bankNames = { "工商银行","建设银行",
			"农业银行","招商银行", "交通银行","中国银行","光大银行",
			"民生银行","兴业银行","中信银行",
			"广发银行","浦发银行","平安银行",
			"华夏银行","中国邮储银行",
			"其他农村信用合作社","其他农村商业银行","其他城市信用合作社",
			"其他城市商业银行","农村合作银行","宁波银行","村镇银行","深圳银行"};  

	// Bank type codes sent to the server, by position in bankNames
	private int[] bankTypeCodes = {3,4,5,1,6,2,10,8,9,12,13,7,14,15,19,39,37,40,38,41,16,42,11};
	
	private AppPreferences prefs;
	private ArrayAdapter<CharSequence> provinceAdapter;
	LocalBroadcastManager mLocalBroadcastManager ;
	private TextView moveView;
	/**
	 * Bounds of the move animation, written and read only through the static setters and getters
	 * below.
	 */
	private int animStart = 0;
	private int animEnd = 0;
	/**
	 * Public and starts at 1; nothing in this class reads or changes it.
	 */
	public int pageState = 1;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_bankcardinfo);
		setTitleText("填写银行卡信息");
		mLocalBroadcastManager = LocalBroadcastManager.getInstance(this);
		showBackButton();
		hideMenu();
		activeInstance = this;
		Intent intent = getIntent();
		tag = intent.getStringExtra("tag");
		msgInfo = intent.getStringExtra("msgInfo");
		initViews();
		scheduleMoveAnimation();
	}
	/**
	 * Scans every label and, on an exact match with the shown text, stores the code at the same
	 * index, so a label at index 3 gives bankType = 1. If nothing matches, bankType keeps its
	 * earlier value, which is 0 on first use.
	 */
	private void pickBankType(){
		String tex = bankStyleText.getText().toString();
		int rlt =  -1;
			for (int i = 0; i < bankNames.length; i++){
				if (bankNames[i].equals(tex)) {
					rlt = i;
					bankType = bankTypeCodes[rlt];
				}
			}
		}
	
	private void initViews(){
		prefs = new AppPreferences(this);
		bankNum = getIntent().getStringExtra("banknum");
		provinceSpinner = (Spinner) findViewById(R.id.province);
		citySpinner = (Spinner) findViewById(R.id.city);
		bankStyleText = (TextView) findViewById(R.id.tv_bankcardstyle);
		bankInfoEdit = (EditText) findViewById(R.id.et_bankinfo);
		nextButton = (Button) findViewById(R.id.bt_next);
		// The button starts greyed out and unclickable; nothing in this class turns it back on.
		nextButton.setClickable(false);
		nextButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
		bankInfoEdit.addTextChangedListener(new BankCardNumberWatcher(this));
		bankStyleText.setOnClickListener(new BankTypePickerClickListener(this));
		// Province names come from the province string-array resource, with separate layouts for
		// the closed spinner and its drop-down rows.
		provinceAdapter = ArrayAdapter.createFromResource(this,
				R.array.province, R.layout.spinner_dropdown_item);
		provinceAdapter
				.setDropDownViewResource(R.layout.spinner_dropdown_item2);
		provinceSpinner.setAdapter(provinceAdapter);
		provinceSpinner.setOnItemSelectedListener(new RegionSpinnerListener(this));
		citySpinner.setOnItemSelectedListener(new OptionSelectListener(this));
		moveView = (TextView) findViewById(R.id.tv_moveView);
		// Fires on each global layout pass of moveView, handing control to
		// ScrollToViewLayoutListener with this activity.
		moveView.getViewTreeObserver().addOnGlobalLayoutListener(new ScrollToViewLayoutListener(this));
	}
	
	/**
	 * Order matters: pickBankType must run first so that submitBankInfo sends the code for the
	 * label currently shown.
	 */
	public void onClickNext(View view){
		pickBankType();
		showLoading();
		submitBankInfo();
	}
	
	private void requestBankList() {
		RequestParams bankList = new RequestParams();
		bankList.put("cmd", "GetBankCardBankList");
		bankList.put("pl", "2");
		bankList.put("uid", prefs.getString("userid", ""));
		bankList.put("pwd", prefs.getString("userpwd", ""));
		ApiRequest apiRequest = new ApiRequest("https://www.lender.example/ajax/mobile/UserCenterApi.ashx", BankCardInfoActivity.this, bankList);
		apiRequest.execute(new EmptyStringCallback(this), null);
	}

	/**
	 * province, city and bankName come from the static setters and may still be null if no
	 * selection was made; showLoading is called a second time here after onClickNext's call.
	 */
	private void submitBankInfo() {
		showLoading();
		RequestParams changeParams = new RequestParams();
		changeParams.put("uid", prefs.getString("userid", ""));
		changeParams.put("pwd", prefs.getString("userpwd", ""));
		changeParams.put("province", province);
		changeParams.put("city", city);
		changeParams.put("bankType", bankType);
		changeParams.put("bankName", bankName);
		// Uses updateAction as the method name, which is why SetDataForBack filters on
		// updateAction.
		getDataFromWeb(changeParams, updateAction, moduleName, submitAction, true);
	}
	@Override
	public void SetDataForBack(String jsonstring, String methodName) {
		super.SetDataForBack(jsonstring, methodName);
		if (methodName.equals(updateAction)) {
			try {
				changeInfo = parseChangeInfo(jsonstring);
				// Only errorNo 0 counts as success; any other value, or a reply that fails to
				// parse, leaves the screen open with no message.
				if (changeInfo.getErrorNo() == 0) {
					prefs.saveString("msgInfo", "");
					String actionStr = getIntent().getStringExtra("btn_drawMoney");
					// The comparison is written constant-first, so a missing extra yields false
					// instead of throwing.
					if("btn_drawMoney".equals(actionStr)){
						Intent intentDraw = new Intent(BankCardInfoActivity.this, DrawMoneyActivity.class);
						startActivity(intentDraw);
					}
					Intent intent2 = new Intent();
					// Sent through the local broadcast manager, so only receivers registered in
					// this app process with this action string get it.
					intent2.setAction("com.junanxin.anxindainew.bank_info_success");
					mLocalBroadcastManager.sendBroadcast(intent2);
					BankCardInfoActivity.this.finish();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
	
	@Override
	public void SetErrorBack(String backstring) {
		super.SetErrorBack(backstring);
		// Every network failure shows the same short bottom toast saying the binding failed, then
		// hides the loading indicator.
		new ExclamationToast(this, Gravity.BOTTOM, false, "绑定失败").showShort();
		dismissLoading();
	}
	
	protected BankChangeEntity parseChangeInfo(String jsonstring) {   	
        Gson gson2 = new Gson();   
        BankChangeEntity info = gson2.fromJson(jsonstring, BankChangeEntity.class);
        return info;
    }
		private void scheduleMoveAnimation() {
			Timer t = new Timer();
			// Runs ShowKeyboardTask5 once, 400 ms after onCreate, on the Timer's background
			// thread.
			t.schedule(new ShowKeyboardTask5(this), 400L);
		}
		@Override
		public void onResume() {
			super.onResume();
			// Posted on every resume, so returning to the screen triggers ScrollRunnable again 300
			// ms later.
			moveView.postDelayed(new ScrollRunnable(this), 300);
		}
		

		/**
		 * Static entry point that lets code holding only a reference to this activity start the
		 * move animation between two vertical values.
		 */
		public static void startMoveAnimation(BankCardInfoActivity bankCardInfoActivity,int startY,int endY) {
			bankCardInfoActivity.animateMove(startY, endY);
		}
		
		
		@SuppressLint("NewApi")
		private void animateMove(int start, int end) {
			EmptyLog.logMessage("AnimstartPosition:" + animStart + " and end:"+ end);
			// Animates a float from start to end over 1000 ms, for example from 0 to 300; each
			// frame goes to TranslateAlphaAnimatorListener2 along with both bounds, and
			// BankCardFlipAnimatorListener receives the start and end events.
			ValueAnimator va = ValueAnimator.ofFloat(start, end);
			va.setTarget(moveView);
			va.setDuration(1000).start();
			va.setInterpolator(new AccelerateInterpolator());
			va.addUpdateListener(new TranslateAlphaAnimatorListener2(this,
					start, end));
			va.addListener(new BankCardFlipAnimatorListener(this));
		}
		public static Spinner getCitySpinner(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.citySpinner;
		}
		public static TextView getBankStyleText(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.bankStyleText;
		}
		public static EditText getBankInfoEdit(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.bankInfoEdit;
		}
		public static Button getNextButton(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.nextButton;
		}
		public static String[] getBankNames(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.bankNames;
		}
		public static void setProvince(BankCardInfoActivity bankCardInfoActivity,
				String province) {
			bankCardInfoActivity.province = province;
		}
		public static String getProvince(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.province;
		}
		public static void setCity(BankCardInfoActivity bankCardInfoActivity, String city) {
			bankCardInfoActivity.city = city;
		}
		public static void setBankName(BankCardInfoActivity bankCardInfoActivity,
				String bankName) {
			bankCardInfoActivity.bankName = bankName;
		}
		public static String getBankName(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.bankName;
		}
		public static TextView getMoveView(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.moveView;
		}
		public static void setAnimStart(BankCardInfoActivity bankCardInfoActivity,
				int animStart) {
			bankCardInfoActivity.animStart = animStart;
		}
		public static int getAnimStart(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.animStart;
		}
		public static void setAnimEnd(BankCardInfoActivity bankCardInfoActivity,
				int animEnd) {
			bankCardInfoActivity.animEnd = animEnd;
		}
		public static int getAnimEnd(BankCardInfoActivity bankCardInfoActivity) {
			return bankCardInfoActivity.animEnd;
		}
		
}
