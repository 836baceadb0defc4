/*
 * Shows the notice screen as a fragment: it sets the title and back button, then places
 * BaseGGFragment in the container. The fragment is added only on first creation, since on
 * recreation the fragment manager restores the earlier one.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.fragment.BaseGGFragment;

/**
 * 站内公告的新版本
 */
public class PublicNoticeActivityNew extends BaseOnClickFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_public_notice_activity_new);
		
		setTitleText("站内公告");
		hideMenu();
		showBackButton();
		
		// Adding again after recreation would put a second copy of the fragment over the restored
		// one.
		if (savedInstanceState == null) {
			addFragment();
		}
	}

	private void addFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		transaction.add(R.id.zngg_fragment, BaseGGFragment.newInstance());
		transaction.commit();
	}
	
}
