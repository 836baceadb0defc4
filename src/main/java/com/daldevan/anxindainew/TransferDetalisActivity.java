/*
 * Shows the details of one transfer or subscription record, with every value taken from the
 * launching Intent's extras. The int extra mType (0 to 4) picks the title, which rows are visible,
 * the row labels and which extras fill them. onCreate binds the views, copies the shared extras
 * into fields and then calls populateViews, which needs both steps done first. The static getters
 * let code outside this class read the red packet amount, principal, loan id and old-loan flag,
 * for example after the apply button hands this activity to TransferDetailClickListener.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

import unnamed.TransferDetailClickListener;

public class TransferDetalisActivity extends BaseOnClickFragmentActivity {

	private TextView text_money;
	private TextView tv_money, txt_num;
	private TextView text1, txt1;
	private TextView text2, txt2;
	private TextView text3, txt3;
	private TextView text4, txt4;
	private TextView text5, txt5;
	private View view2, view3, view4;
	private Button btn_applytransferdetals;
	/**
	 * Stays 0 unless a type-0 screen carries a non-empty redPacket extra; any non-positive value
	 * hides the red packet row.
	 */
	private double i_red;
	/**
	 * Copied from intent extras by loadIntentExtras and exposed through the static getters below.
	 */
	private String principal, loanId, isOldLoan;
	/**
	 * dis_rate is discountRate times 100 as text, e.g. "0.5" gives "50.0", which displays as
	 * "50.0%"; it stays null when discountRate is empty.
	 */
	private String borrowId, discountRate, dis_rate;
	/**
	 * Selects both the title in onCreate and the branch taken in populateViews.
	 */
	private int mType;
	private RelativeLayout rl2, rl4, rl5;

	/**
	 * Static accessors give other classes read access to private state; they are only meaningful
	 * after onCreate has loaded the extras.
	 */
	public static double getRedPacketAmount(TransferDetalisActivity activity){
		return activity.i_red;
	}
	
	public static String getPrincipal(TransferDetalisActivity activity){
		return activity.principal;
	}
	
	public static String getLoanId(TransferDetalisActivity activity){
		return activity.loanId;
	}
	
	public static String getIsOldLoan(TransferDetalisActivity activity){
		return activity.isOldLoan;
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_transferdetails);
		// A missing extra defaults to 0, so the screen falls back to the transferable-detail
		// layout.
		mType = this.getIntent().getIntExtra("mType", 0);// 传来的信息类型，确定要显示哪些信息
		// Only values 0 to 4 set a title; any other value leaves the title unset, yet
		// populateViews still renders it through its last branch.
		if (mType == 0) {
			setTitleText("转让详情");
		} else if (mType == 1) {
			setTitleText("转让中详情");
		} else if (mType == 2) {
			setTitleText("已转让详情");
		} else if (mType == 3) {
			setTitleText("认购中详情");
		} else if (mType == 4) {
			setTitleText("已认购详情");
		}
		hideMenu();
		showBackButton();

		// Views must be bound before populateViews touches them, and the extras must be loaded
		// before populateViews reads discountRate and principal.
		bindViews();

		loadIntentExtras();
		
		populateViews();
	}
	
	private void loadIntentExtras(){
		borrowId = this.getIntent().getStringExtra("borrowId");
		principal = this.getIntent().getStringExtra("principal");
		discountRate = this.getIntent().getStringExtra("discountRate");
		loanId = this.getIntent().getStringExtra("loanId");
		isOldLoan = this.getIntent().getStringExtra("isOldLoan");
	}

	private void bindViews() {
		text_money = (TextView) findViewById(R.id.text_money);
		tv_money = (TextView) findViewById(R.id.tv_money);
		txt_num = (TextView) findViewById(R.id.txt_num);
		rl2 = (RelativeLayout) findViewById(R.id.rl2);
		rl4 = (RelativeLayout) findViewById(R.id.rl4);
		rl5 = (RelativeLayout) findViewById(R.id.rl5);

		text1 = (TextView) findViewById(R.id.text1);
		txt1 = (TextView) findViewById(R.id.txt1);
		text2 = (TextView) findViewById(R.id.text2);
		txt2 = (TextView) findViewById(R.id.txt2);

		text3 = (TextView) findViewById(R.id.text3);
		txt3 = (TextView) findViewById(R.id.txt3);

		text4 = (TextView) findViewById(R.id.text4);
		txt4 = (TextView) findViewById(R.id.txt4);

		text5 = (TextView) findViewById(R.id.text5);
		txt5 = (TextView) findViewById(R.id.txt5);

		view2 = findViewById(R.id.view2);
		view3 = findViewById(R.id.view3);
		view4 = findViewById(R.id.view4);
		btn_applytransferdetals = (Button) findViewById(R.id.btn_applytransfer);

		btn_applytransferdetals.setOnClickListener(new TransferDetailClickListener(this));
	}

	private void populateViews() {
		// Guarded so a null or empty rate never reaches Double.parseDouble; a non-numeric rate
		// would throw NumberFormatException out of onCreate.
		if (!TextUtils.isEmpty(discountRate)) {
			double zhekou_d = Double.parseDouble(discountRate) * 100;
			dis_rate = new StringBuilder(String.valueOf(zhekou_d)).toString();
		}

		// These extras are read for every type, though each branch uses only some of them.
		String borrowAmount = getIntent().getStringExtra("borrowAmount");
		String transferPercent = getIntent().getStringExtra("transferPercent");
		String passDate = getIntent().getStringExtra("passDate");
		String interestRate = getIntent().getStringExtra("interestRate");

		// Type 0 shows rows 4 and 3's divider, hides row 5, and is the only type that shows the
		// apply button.
		if (mType == 0) {
			String redPacketValue = getIntent().getStringExtra("redPacket");
			String nextPayDate = getIntent().getStringExtra("nextPayDate");
			String lastDay = getIntent().getStringExtra("lastDay");
			
			rl4.setVisibility(View.VISIBLE);
			view3.setVisibility(View.VISIBLE);
			rl5.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			btn_applytransferdetals.setVisibility(View.VISIBLE);
			
			text_money.setText("可转让金额");
			text1.setText("年化利率");

			text3.setText("下次付息");
			text4.setText("到期时间");
			tv_money.setText(principal);
			txt_num.setText(borrowId);
			txt1.setText(interestRate + "%");

			txt3.setText(nextPayDate);
			txt4.setText(lastDay);

			// An empty or missing redPacket leaves i_red at 0, which hides the row below; "5"
			// gives 5.0 and shows "5元".
			if(!TextUtils.isEmpty(redPacketValue)){
				i_red = Double.parseDouble(redPacketValue);
			}
			
			// Row 2 keeps its layout default visibility in other branches; only type 0 switches it
			// here.
			if (i_red == 0 || i_red <= 0) {
				rl2.setVisibility(View.GONE);
				view2.setVisibility(View.GONE);
			} else {
				rl2.setVisibility(View.VISIBLE);
				view2.setVisibility(View.VISIBLE);
				text2.setText("红包金额");
				txt2.setText(redPacketValue + "元");
			}

		} else if (mType == 1) {// 转让中
			// The end time fills row 4, which types 1 and 2 both show alongside row 5 with the
			// discount rate.
			String endtime = getIntent().getStringExtra("endtime");

			rl4.setVisibility(View.VISIBLE);
			view3.setVisibility(View.VISIBLE);
			rl5.setVisibility(View.VISIBLE);
			view4.setVisibility(View.VISIBLE);
			btn_applytransferdetals.setVisibility(View.GONE);
			
			text_money.setText("转让金额");
			text1.setText("原投资金额");
			text2.setText("转让百分比");
			text3.setText("开始转让时间");
			text4.setText("截止时间");
			text5.setText("折让率");

			tv_money.setText(borrowAmount);
			txt_num.setText(borrowId);
			txt1.setText(principal + "元");
			txt2.setText(transferPercent + "%");

			txt3.setText(passDate);
			txt4.setText(endtime);

			txt5.setText(dis_rate + "%");
		} else if (mType == 2) {// 已转让
			// Type 2 differs from type 1 only in rows 3 and 4, showing the full-subscription time
			// and the annual rate instead of the transfer window.
			rl4.setVisibility(View.VISIBLE);
			view3.setVisibility(View.VISIBLE);
			rl5.setVisibility(View.VISIBLE);
			view4.setVisibility(View.VISIBLE);
			btn_applytransferdetals.setVisibility(View.GONE);
			
			text_money.setText("转让金额");
			text1.setText("原投资金额");
			text2.setText("转让百分比");
			text3.setText("满标时间");
			text4.setText("年化利率");
			text5.setText("折让率");

			tv_money.setText(borrowAmount);
			txt_num.setText(borrowId);
			txt1.setText(principal + "元");
			txt2.setText(transferPercent + "%");

			txt3.setText(passDate);
			txt4.setText(interestRate + "%");

			txt5.setText(dis_rate + "%");
		} else {// 已认购、认购中
			// Reached for type 3, type 4 and any unlisted mType value; rows 4 and 5 are hidden, so
			// only the amount, number and rows 1 to 3 appear.
			String loanAddtime = getIntent().getStringExtra("loanAddtime");
			String loanTendererMoney = getIntent().getStringExtra(
					"loanTendererMoney");

			// The apply button is hidden here as in types 1 and 2, so only type 0 can trigger
			// TransferDetailClickListener.
			rl4.setVisibility(View.GONE);
			view3.setVisibility(View.GONE);
			rl5.setVisibility(View.GONE);
			view4.setVisibility(View.GONE);
			btn_applytransferdetals.setVisibility(View.GONE);
			
			text_money.setText("认购金额");
			text1.setText("认购时间");
			text2.setText("年化利率");
			text3.setText("折让率");

			tv_money.setText(loanTendererMoney);
			txt_num.setText(borrowId);
			txt1.setText(loanAddtime);
			txt2.setText(interestRate + "%");
			txt3.setText(dis_rate + "%");
		}
	}
}
