/*
 * Hosts a single WebView that opens the URL passed in the "data" intent extra, with the screen's
 * top bar hidden.
 */
package com.daldevan.anxindainew.lianlian;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import com.daldevan.anxindainew.R;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;

/**
 * The payment gateway's recharge page (ChargeTG.aspx, built by ChongZhiActivity and handed over
 * as the "data" extra) in a WebView; the gateway's own pages lead on from there.
 */
@SuppressLint("SetJavaScriptEnabled")
public class yeePayActivity extends BaseOnClickFragmentActivity {
    private WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_activity_deposit);
        findViewById(R.id.appTop).setVisibility(View.GONE);
        // The WebView is built in code and added to the layout's RelativeLayout, which it fills.
        webView = new WebView(this);
        webView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        ((RelativeLayout) findViewById(R.id.webview_relativelayout)).addView(webView);
        // JavaScript is turned on for the loaded pages; the SuppressLint annotation on the class
        // silences the matching lint warning.
        webView.getSettings().setJavaScriptEnabled(true);
        // With a WebViewClient set, links the page follows load inside this WebView instead of
        // being handed to a browser app.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("data"));
    }
}
