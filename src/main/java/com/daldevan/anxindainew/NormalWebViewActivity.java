/*
 * Hosts a WebViewFragment for the "url" extra and lets the back key step back through the page
 * history before the screen closes. The "title" extra sets the title bar unless it equals
 * "notitle". The "id" extra, which defaults to 0, is passed to the fragment. Back-key handling
 * reads the fragment's static webView, so the fragment must already exist when the key is pressed.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.view.KeyEvent;

import com.daldevan.anxindainew.fragment.WebViewFragment;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

public class NormalWebViewActivity extends BaseOnClickFragmentActivity {
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_activity_normalwebview);
		String title=getIntent().getStringExtra("title");
		int slidingMenu = getIntent().getIntExtra("id", 0);

		hideMenu();
        // The title extra is required here, because equals is called on it directly.
        if (!title.equals("notitle")) {
            setTitleText(getIntent().getStringExtra("title"));
        }

		WebViewFragment webViewFragment =  WebViewFragment.newInstance(getIntent().getStringExtra("url"), slidingMenu);
		FragmentTransaction transaction = getSupportFragmentManager()
				.beginTransaction();
		transaction.replace(R.id.content_frame, webViewFragment);
		transaction.commit();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean booRtn = true;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			if (WebViewFragment.webView.canGoBack()) {
				WebViewFragment.webView.goBack();
			} else {
				finish();
				overridePendingTransition(R.layout.back_in, R.layout.back_out);
			}

		} else {
			// Keys other than back keep the default handling and its return value.
			booRtn = super.onKeyDown(keyCode, event);
		}
		return booRtn;
	}

}
