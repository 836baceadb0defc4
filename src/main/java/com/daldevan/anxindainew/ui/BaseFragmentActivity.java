/*
 * Applies the theme stored in SkinSettings at creation and reports resume and pause to
 * EventTracker.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import unnamed.EventTracker;
import unnamed.SkinSettings;

public class BaseFragmentActivity extends FragmentActivity {
	int themes;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		SkinSettings setting = new SkinSettings(this);
		themes = setting.getThemeStyle();
		// The theme must be set before super.onCreate so that views inflated afterwards use it.
		this.setTheme(themes);
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onResume() {
		super.onResume();
		EventTracker.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		EventTracker.onPause(this);
	}
}
