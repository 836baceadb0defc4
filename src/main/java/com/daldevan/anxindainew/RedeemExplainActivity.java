/*
 * Shows the fixed redemption explanation page, reusing layout_activity_autoloanexplain, with a
 * title and back button and the menu hidden.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

/**
 * 
* @ClassName: RedeemExplainActivity 
* @Description: 赎回说明
 */
public class RedeemExplainActivity extends BaseOnClickFragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_activity_autoloanexplain);
		
		setTitleText("赎回说明");
		hideMenu();
		showBackButton();
		
	}

}
