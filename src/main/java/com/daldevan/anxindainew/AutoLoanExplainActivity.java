/*
 * Static explanation screen for auto bidding: it shows a fixed layout titled "自动投标说明", with the
 * menu hidden and a back button.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

/** 
* 自动投标说明
*/
public class AutoLoanExplainActivity extends BaseOnClickFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_autoloanexplain);
		setTitleText("自动投标说明");
		hideMenu();
		showBackButton();
	}
}
