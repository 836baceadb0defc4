/*
 * Screen for changing the bound bank card. It shows the stored real name and collects the card
 * number (typed twice), bank type, branch info and a province and city pair, then posts them with
 * four image values from the launching intent. Text watchers, a bank type click listener and two
 * spinner listeners are each given this activity, and the static accessors below expose its
 * private fields to code outside the class. Submitting resolves the bank type, hides the keyboard
 * and sends the request. The reply in SetDataForBack either moves on to the bind screen or shows a
 * dialog.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BankChangeEntity;
import com.daldevan.anxindainew.ui.BaseActivity;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.Timer;

import unnamed.AlterBankCardWatcher;
import unnamed.AppPreferences;
import unnamed.BankCardConfirmWatcher;
import unnamed.BankCardProvinceWatcher;
import unnamed.BankTypePickClickListener;
import unnamed.CitySelectedListener;
import unnamed.CustomAlertDialog;
import unnamed.ProvinceSelectedListener;
import unnamed.ShowSoftInputTask;

public class AlterBankCardActivity extends BaseActivity {

	private LocalBroadcastManager broadcastManager;


	private Spinner provinceSpinner;
	private Spinner citySpinner;
	private ArrayAdapter<CharSequence> provinceAdapter;


	private AppPreferences preferences;
	private String bankAccount;
	private String province;
	private String city;
	private String bankName;
	private int bankType;

	private TextView cardNameView;
	private EditText cardNumEdit;
	private EditText sureCardNumEdit;
	private TextView bankStyleView;
	private EditText bankInfoEdit;
	private Button submitButton;
	private String[] bankNames = new String[] { "", "", "", "", "", "", "", "", "",
			"", "", "", "", "", "", "", "", "",
			"", "", "", "",""};
	private int[] bankTypes = new int[]{

	};
	private String bankCode;

	/**
	 * Replaced in onCreate by the intent's "info" list; submitInfo reads indexes 0 to 3, so the
	 * caller must supply at least four entries.
	 */
	private ArrayList<String> infoList = new ArrayList<String>();
	/**
	 * Module and action names passed to getDataFromWeb; the request tag is empty and
	 * SetDataForBack never looks at it.
	 */
	private String module = "UserCenter";
	private String action = "UpdateBankCardInfo2";

	/**
	 * Static accessors that read or write private fields for any code holding a reference to the
	 * activity.
	 */
	public static String[] getBankNames(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.bankNames;
	}

	public static Spinner getCitySpinner(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.citySpinner;
	}

	public static void setBankAccount(AlterBankCardActivity alterBankCardActivity,String bankAccount) {
		alterBankCardActivity.bankAccount = bankAccount;
	}
	public static String getBankAccount(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.bankAccount;
	}

	public static void setProvince(AlterBankCardActivity alterBankCardActivity, String string) {
		alterBankCardActivity.province = string;
	}
	public static String getProvince(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.province;
	}

	public static void setCity(AlterBankCardActivity alterBankCardActivity, String string) {
		alterBankCardActivity.city = string;
	}

	public static void setBankName(AlterBankCardActivity alterBankCardActivity,String bankName) {
		alterBankCardActivity.bankName = bankName;
	}
	public static String getBankName(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.bankName;
	}

	public static EditText getCardNumEdit(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.cardNumEdit;
	}

	public static EditText getSureCardNumEdit(AlterBankCardActivity alterBankCardActivity) {return alterBankCardActivity.sureCardNumEdit;
	}

	public static TextView getBankStyleView(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.bankStyleView;
	}

	public static EditText getBankInfoEdit(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.bankInfoEdit;
	}

	public static Button getSubmitButton(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.submitButton;
	}
	public static void setBankCode(AlterBankCardActivity alterBankCardActivity,String bankCode) {
		alterBankCardActivity.bankCode = bankCode;
	}
	public static String getBankCode(AlterBankCardActivity alterBankCardActivity) {
		return alterBankCardActivity.bankCode;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_select_bankcard);
		setTitleText("");
		broadcastManager = LocalBroadcastManager.getInstance(this);
		showBackButton();
		hideMenu();
		infoList = getIntent().getStringArrayListExtra("info");

		// The keyboard task is scheduled before initViews, but it fires on the Timer thread 400 ms
		// later. By then initViews has already run synchronously here.
		scheduleInit();
		initViews();
	}

	/**
	 * Looks up bankStyleView's text in bankNames and copies bankTypes at the same index into
	 * bankType. The loop does not stop at a match, so the last matching name wins. With no match,
	 * bankType keeps its previous value (0 before any match).
	 */
	private void collectBankType() {
		String bankStyle = bankStyleView.getText().toString();

		for (int i = 0; i < bankNames.length; i++) {
			if(bankNames[i].equals(bankStyle))
				bankType = bankTypes[i];
		}
	}

	private void initViews() {
	  preferences = new AppPreferences(this);
	  cardNameView = (TextView) findViewById(R.id.tv_cardname);
	  cardNameView.setText(preferences.getString("realname",""));

	  provinceSpinner = (Spinner)findViewById(R.id.province1);
	  citySpinner = (Spinner)findViewById(R.id.city1);
	  bankStyleView = (TextView) findViewById(R.id.tv_bankcardstyles);
	  bankInfoEdit = (EditText) findViewById(R.id.et_bankinfo);
	  submitButton = (Button) findViewById(R.id.bt_card);
		// The submit button starts unclickable with the grey background; nothing in this method
		// enables it again.
		submitButton.setClickable(false);
      submitButton.setBackgroundResource(R.drawable.shapedenglu_grey2);
	  cardNumEdit = (EditText) findViewById(R.id.et_bankcardnum);
	  sureCardNumEdit = (EditText) findViewById(R.id.sure_bankcard_num);

		// Each text field gets its own watcher and the bank type view a click listener, all
		// constructed with this activity.
		bankInfoEdit.addTextChangedListener(new AlterBankCardWatcher(this));
		cardNumEdit.addTextChangedListener(new BankCardConfirmWatcher(this));
		sureCardNumEdit.addTextChangedListener(new BankCardProvinceWatcher(this));
		bankStyleView.setOnClickListener(new BankTypePickClickListener(this));

	  provinceAdapter = ArrayAdapter.createFromResource(this, R.array.province, R.layout.spinner_dropdown_item);
		provinceAdapter.setDropDownViewResource(R.layout.spinner_dropdown_item2);
		provinceSpinner.setAdapter(provinceAdapter);

	  provinceSpinner.setOnItemSelectedListener(new ProvinceSelectedListener(this));
	  citySpinner.setOnItemSelectedListener(new CitySelectedListener(this));
	}

	/**
	 * Takes a View so it can serve as the submit click handler. The order matters: bankType must
	 * be resolved before submitInfo reads it, and the keyboard is hidden before the request
	 * starts.
	 */
	public void onClickNext(View v) {
		collectBankType();
		hideSoftInput();
		submitInfo();
	}

	private void hideSoftInput() {
		InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		manager.hideSoftInputFromWindow(getWindow().getDecorView().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
	}

	/**
	 * Sends province, city, bankType, bankName and bankAccount as they were last set through the
	 * accessors, plus the first four intent entries as img1 to img4.
	 */
	private void submitInfo() {
		RequestParams params = new RequestParams();
		params.put("province", province);
		params.put("city", city);
		params.put("bankType", bankType);
		params.put("bankName", bankName);
		params.put("bankAccount", bankAccount);
		params.put("img1", infoList.get(0));
		params.put("img2", infoList.get(1));
		params.put("img3", infoList.get(2));
		params.put("img4", infoList.get(3));
		getDataFromWeb(params, "", module, action, true);
	}

	/**
	 * Dismisses the loading indicator and parses the reply with Gson. Error number 0 means
	 * accepted: a toast says it was submitted and awaits review, the bind screen opens with an
	 * empty Bundle and this screen finishes. -2 shows a dialog saying a submission is already
	 * waiting for review. Any other number shows a generic dialog, and in both dialog cases the
	 * form stays open.
	 */
	@Override
	public void SetDataForBack(String result,String tag){
		super.SetDataForBack(result, tag);
		dismissLoading();
		BankChangeEntity entity = parseEntity(result);
		if(entity.getErrorNo() == 0){
			Toast.makeText(AlterBankCardActivity.this, "已提交成功,请等待审核..", Toast.LENGTH_SHORT).show();
			openActivityWithExtras(BankBindActivity.class, new Bundle());
			finish();
		}else if(entity.getErrorNo() == -2) {
            new CustomAlertDialog(AlterBankCardActivity.this, "", "已有待审核资料，请等待审核").show();
		}else{
			new CustomAlertDialog(AlterBankCardActivity.this, "", "").show();
		}
	}
	/**
	 * Protected, so a subclass can override how the reply maps to BankChangeEntity.
	 */
	protected BankChangeEntity parseEntity(String result) {
		Gson gson = new Gson();
		BankChangeEntity entity = gson.fromJson(result, BankChangeEntity.class);
		return entity;
	}
	/**
	 * Runs ShowSoftInputTask once on a background Timer thread; the Timer is not kept, so it
	 * cannot be cancelled from here.
	 */
	private void scheduleInit() {
		Timer timer = new Timer(); // 创建一个计时器
		timer.schedule(new ShowSoftInputTask(this), 400); // 启动计时器，延时400毫秒，只执行一次
	}
}
