/*
 * WebView that draws a 3-pixel horizontal ProgressBar across its top and drives it from page-load
 * progress through an inner WebChromeClient. Because WebView places children by absolute x and y,
 * onScrollChanged moves the bar to the scroll offset so it stays at the visible top edge.
 */
package com.daldevan.anxindainew.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.AbsoluteLayout;
import android.widget.ProgressBar;

public class MyHuoDongWebView extends WebView {
	private ProgressBar progressBar;

	@SuppressWarnings("deprecation")
	public MyHuoDongWebView(Context context, AttributeSet attrs) {
		super(context, attrs);

		progressBar = new ProgressBar(context, null,
				android.R.attr.progressBarStyleHorizontal);
		progressBar.setLayoutParams(new AbsoluteLayout.LayoutParams(
				LayoutParams.FILL_PARENT, 3, 0, 0));
		addView(progressBar);

		setWebChromeClient(new ProgressChromeClient());
	}

	@Override
	protected void onScrollChanged(int l, int t, int oldl, int oldt) {
		// The cast holds because the constructor gave the bar AbsoluteLayout params, which
		// WebView's LayoutParams name resolves to.
		LayoutParams lp = (LayoutParams) progressBar.getLayoutParams();
		lp.x = l;
		lp.y = t;
		progressBar.setLayoutParams(lp);
		super.onScrollChanged(l, t, oldl, oldt);
	}

	public class ProgressChromeClient extends WebChromeClient {
		@SuppressWarnings("deprecation")
		@Override
		public void onProgressChanged(WebView view, int newProgress) {
			// At 100 the load has finished and the bar is hidden; any lower value shows it again,
			// so a new load brings it back.
			if (newProgress == 100) {
				progressBar.setVisibility(GONE);
			} else {
				if (progressBar.getVisibility() == GONE)
					progressBar.setVisibility(VISIBLE);
				progressBar.setProgress(newProgress);
			}
			super.onProgressChanged(view, newProgress);
		}
	}
}
