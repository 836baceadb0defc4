/*
 * Shows the details of one repayment for a single loan. The loan arrives as the serialized
 * "loanData" extra and must be present, because its getters are called without a null check.
 * fillData copies each value into its text view, adding "元" to amounts and clearing the view when
 * the value is empty. The interest row has two layouts, chosen by whether the bonus amount reads
 * "0.0": the plain line, or the interest line together with the bonus note.
 */
package com.daldevan.anxindainew;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.entity.ReturnPlanEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

public class ReturnPlanDetailActivity extends BaseOnClickFragmentActivity{
	private TextView principalText;
	private TextView loanNoText;
	private TextView recoverPrincipalText;
	private TextView recoverInterestText;
	private TextView rewardText;
	private TextView techFeeText;
	private TextView vipLevelText;
	private TextView leftAmountText;
	private TextView periodText;
	private TextView jiaxiNoText;
	private LinearLayout recoverInterestLayout;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_returnplan_detail);
		showBackButton();
		setRightText("");
		setTitleText("回款详情");
		initViews();
		fillData();
	}

	private void initViews() {
		
		principalText=(TextView) findViewById(R.id.tv_benjin);
		loanNoText=(TextView) findViewById(R.id.tv_jiekuanbianhao);
		recoverPrincipalText=(TextView) findViewById(R.id.tv_huishoubenjin);
		recoverInterestText=(TextView) findViewById(R.id.tv_huishoulixi);
		rewardText=(TextView) findViewById(R.id.tv_jiangli);
		techFeeText=(TextView) findViewById(R.id.tv_jishufee);
		vipLevelText=(TextView) findViewById(R.id.tv_vip_level);
		jiaxiNoText=(TextView) findViewById(R.id.tv_jiaxi_no);
		leftAmountText=(TextView) findViewById(R.id.tv_shengyuhuikuan);
		periodText=(TextView) findViewById(R.id.tv_qishu);
		recoverInterestLayout=(LinearLayout) findViewById(R.id.ll_huishoulixi) ;
	}
	
	
	private void fillData() {
		Intent intent=getIntent();
		// If the extra is missing, loanData is null and the first getter below throws.
		ReturnPlanEntity.DataBean.ListBean.LoanListBean loanData=(ReturnPlanEntity.DataBean.ListBean.LoanListBean) intent.getSerializableExtra("loanData");
		
		String amount=loanData.getAmount();
		if (!TextUtils.isEmpty(amount)) {
			principalText.setText(formatAmount(amount));
		}else {
			principalText.setText("");
		}
		
		String borrowId=loanData.getBorrowId();
		if (!TextUtils.isEmpty(borrowId)) {
			loanNoText.setText(borrowId);
		}else {
			loanNoText.setText("");
		}
		
		String benJin=loanData.getBenJin();
		if (!TextUtils.isEmpty(benJin)) {
			recoverPrincipalText.setText(benJin+"元");
		}else {
			recoverPrincipalText.setText("");
		}
		
		String liXi=loanData.getLiXi();
		String jiaxi=loanData.getJiaXi()+"";
		if (!TextUtils.isEmpty(liXi)) {
			// A bonus whose text is "0.0" shows only the plain interest line; any other value
			// shows the interest row with the bonus note.
			if (jiaxi.equals("0.0")) {
				jiaxiNoText.setVisibility(View.VISIBLE);
				recoverInterestLayout.setVisibility(View.GONE);
				jiaxiNoText.setText(liXi+"元");
			}else {
				jiaxiNoText.setVisibility(View.GONE);
				recoverInterestLayout.setVisibility(View.VISIBLE);
				recoverInterestText.setText(liXi+"元");
				// jiaxi comes from string concatenation, so it is never null.
				if (!TextUtils.isEmpty(jiaxi)) {
					rewardText.setText("(包含投资奖励:"+jiaxi+"元)");
				}else {
					rewardText.setText("");
				}
			}
			
		}else {
			// With no interest text, only this line is cleared; the visibility of both rows stays
			// as the layout set it.
			jiaxiNoText.setText("");
		}
		
		
		
		String fee=loanData.getFee();
		if (!TextUtils.isEmpty(fee)) {
			techFeeText.setText(fee+"元");
		}else {
			techFeeText.setText("");
		}
		
		String userType=loanData.getUserType();
		if (!TextUtils.isEmpty(userType)) {
			vipLevelText.setText("("+userType+")");
		}else {
			vipLevelText.setText("");
		}
		
		String leftMoney=loanData.getLeftAmount();
		if (!TextUtils.isEmpty(leftMoney)) {
			leftAmountText.setText(leftMoney+"元");
		}else {
			leftAmountText.setText("");
		}
		
		String periodInfo=loanData.getPeriodInfo();
		if (!TextUtils.isEmpty(periodInfo)) {
			periodText.setText(periodInfo);
		}else {
			periodText.setText("");
		}
		
	}
	
	

	/**
	 * 格式化金额：数字按40sp显示，单位“元”按12sp显示
	 */
	public SpannableString formatAmount(String amount) {
		// The number takes span 0 to amount.length() and "元" takes the last character; for "1000"
		// that gives 40 on characters 0 to 4 and 12 on 4 to 5.
		String temp = amount + "元";
		SpannableString spannableString = new SpannableString(temp);
		spannableString.setSpan(
				new AbsoluteSizeSpan(dpToPx(ReturnPlanDetailActivity.this, 40)), 0,
				amount.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		spannableString.setSpan(
				new AbsoluteSizeSpan(dpToPx(ReturnPlanDetailActivity.this, 12)),
				amount.length(), temp.length(),
				Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		return spannableString;
	}

	public static int dpToPx(Context context, int dp) {
		// AbsoluteSizeSpan with one int argument reads pixels, so this turns a size into pixels
		// with scaledDensity and rounds it; with scaledDensity 2.0, 40 becomes (int)(80 + 0.5) =
		// 80.
		return (int) (dp * context.getResources().getDisplayMetrics().scaledDensity + 0.5f);
	}
	
	
	
}
