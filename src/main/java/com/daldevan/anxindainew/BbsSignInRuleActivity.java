/*
 * Shows the forum sign-in rules in a web view. onCreate sets up the title bar and views, then
 * loadSignInRule shows a loading dialog and fetches ruleUrl through HttpClient2, handing this
 * activity to a data callback and an error callback. The static dismissLoading and showRuleHtml
 * give code outside the class a way into the private helpers that close the dialog and render the
 * fetched HTML. The dialog field is shared state: showLoadingDialog creates it on demand, and
 * hideLoadingDialog dismisses and clears it.
 */
package com.daldevan.anxindainew;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.daldevan.anxindainew.widget.MyBbsWebView;

import unnamed.HttpClient2;
import unnamed.LoadingDialog;
import unnamed.SignInRuleDataCallback;
import unnamed.SignInRuleErrorCallback;

public class BbsSignInRuleActivity extends BaseOnClickFragmentActivity
{
    private LoadingDialog loadingDialog;
    private TextView ruleTextView;
    private MyBbsWebView ruleWebView;
    /**
     * Endpoint fetched for the rules, passed unchanged to HttpClient2 when loading starts.
     */
    private String ruleUrl = "http://m.lender.example/bbs/SignInRule.html";
    private WebSettings webSettings;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_signin_rule);
        ruleTextView = (TextView)findViewById(R.id.txt_bbs_rule);
        ruleWebView = (MyBbsWebView)findViewById(R.id.webview_bbs_rule);
        
        setTitleText("签到规则");
        hideMenu();
        showBackButton();
        
        loadSignInRule();
    }

    public static void dismissLoading(BbsSignInRuleActivity bbssignininrulactivity)
    {
        bbssignininrulactivity.hideLoadingDialog();
    }

    private void hideLoadingDialog()
    {
        // Clearing the field after dismissing makes repeat calls harmless and lets the next
        // showLoadingDialog build a fresh dialog.
        if(loadingDialog != null) {
            loadingDialog.dismiss();
            loadingDialog = null;
        }
    }

    private void loadHtml(String html)
    {
        // The scroll bar style set here is replaced further down by SCROLLBARS_INSIDE_OVERLAY
        // before the page loads.
        ruleWebView.setScrollBarStyle(2);
        webSettings = ruleWebView.getSettings();
        webSettings.setRenderPriority(android.webkit.WebSettings.RenderPriority.HIGH);
        // Images that the fetched HTML pulls from the network are not loaded.
        webSettings.setBlockNetworkImage(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDefaultTextEncodingName("UTF_8");
        webSettings.setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setTextSize(android.webkit.WebSettings.TextSize.NORMAL);
        webSettings.setUseWideViewPort(false);
        ruleWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
        ruleWebView.setFocusable(false);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        ruleWebView.requestFocus();
        // With a null base URL the HTML is loaded as data rather than from ruleUrl, so the page
        // has no base address of its own.
        ruleWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8", null);
    }

    private void loadSignInRule()
    {
        showLoadingDialog();
        HttpClient2 httpclient2 = new HttpClient2(ruleUrl, this, null);
        // An empty string is passed to load, and the response and failure paths both go through
        // callbacks that hold this activity.
        httpclient2.load("", new SignInRuleDataCallback(this), new SignInRuleErrorCallback(this));
    }

    private void showLoadingDialog()
    {
        // An existing dialog is reused, so calling this twice shows the same dialog rather than
        // stacking two.
        if(loadingDialog == null)
            loadingDialog = LoadingDialog.create(this);
        loadingDialog.show();
    }

    public static void showRuleHtml(BbsSignInRuleActivity activity, String html)
    {
        activity.loadHtml(html);
    }
}
