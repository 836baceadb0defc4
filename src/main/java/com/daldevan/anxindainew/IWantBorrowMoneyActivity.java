/*
 * Shows the borrow-money layout and attaches a CloseActivityClickListener, given this activity, to
 * the rela_back area.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import unnamed.CloseActivityClickListener;

public class IWantBorrowMoneyActivity extends BaseSwipeBackActivity {
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_iwantborrowmoney);
		RelativeLayout backButton = (RelativeLayout) this.findViewById(R.id.rela_back);
		CloseActivityClickListener listener = new CloseActivityClickListener(IWantBorrowMoneyActivity.this);
		backButton.setOnClickListener(listener);
	}

}
