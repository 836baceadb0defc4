/*
 * Shows the fixed red-bag merge rules page, which the merge screen's rule row opens, with a back
 * button and the menu hidden.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

/**
 * 
* @ClassName: RedbagRuleActivity 
* @Description: 红包合并规则 
 */
public class RedbagRuleActivity extends BaseOnClickFragmentActivity{
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_redbag_rule);
		
		setTitleText("红包合并规则");
		hideMenu();
		showBackButton();
	}
}
