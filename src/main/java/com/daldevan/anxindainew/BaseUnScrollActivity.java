/*
 * Base screen for pages that must not close by swiping. It ignores network results unless a
 * subclass overrides the callbacks, formats amounts as Chinese currency, edits the shared title
 * bar by fixed view ids, and opens pages with slide-in animations. The back key closes the page
 * with a reverse animation. The title-bar helpers need a layout that contains those ids, so they
 * must run after setContentView.
 */
package com.daldevan.anxindainew;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.ui.BaseSwipeBackActivity;

import java.math.BigDecimal;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.BaseUnScrollBackListener;

public class BaseUnScrollActivity extends BaseSwipeBackActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The swipe-back gesture is turned off for this class and every subclass.
        setSwipeBackEnable(false);
    }

    /**
     * This does nothing on purpose, so a subclass that makes web calls must override it to react
     * to failures.
     */
    @Override
    public void SetErrorBack(String data) {
    }

    /**
     * Replies are ignored unless a subclass overrides this method.
     */
    @Override
    public void SetDataForBack(String data, String url) {

    }

    /**
     * A null value gives "". Otherwise the currency format for China rounds to two decimals, so
     * 1234.5 becomes the yuan sign followed by "1,234.50".
     */
    protected String formatCurrency(Double val) {
        String xprice = "";
        if (val != null) {
            BigDecimal price = new java.math.BigDecimal(val);
            xprice = NumberFormat.getCurrencyInstance(Locale.CHINA).format(price);
        }
        return xprice;
    }

    protected String formatCurrencyString(String val) {
        String xprice = "";
        // Null or empty input gives "". Any other non-numeric text, such as "abc", makes
        // parseDouble throw NumberFormatException, while "2000" is formatted as 2,000.00.
        if (val != null && !val.equals("")) {
            Double val1 = Double.parseDouble(val);
            xprice = formatCurrency(val1);
        }
        return xprice;
    }

    public void setTitleText(String title) {
        // If the current layout has no view with this id, findViewById returns null and setText
        // throws.
        TextView tv = (TextView) findViewById(R.id.text_view_title);
        tv.setText(title);
    }

    public void setMenuIcon(int resource) {
        ImageView iv = (ImageView) findViewById(R.id.menu);
        iv.setImageResource(resource);
    }

    public void hideMenu() {
        RelativeLayout rL = (RelativeLayout) findViewById(R.id.rela_menu);
        rL.setVisibility(View.GONE);
    }

    public void showBackButton() {
        RelativeLayout rL = (RelativeLayout) findViewById(R.id.rela_back);
        rL.setVisibility(View.VISIBLE);
        // Showing the back area also attaches its click listener, so hideBackButton only hides it
        // and leaves the listener in place.
        rL.setOnClickListener(new BaseUnScrollBackListener(this));

    }

    public void hideBackButton() {
        RelativeLayout rL = (RelativeLayout) findViewById(R.id.rela_back);
        rL.setVisibility(View.GONE);
    }

    public void setRightText(String text) {
        TextView textView = (TextView) findViewById(R.id.textview_right_text);
        textView.setText(text);
    }


    protected void openPage(Class<?> clss) {
        launchPage(clss);
        // The transition must be set right after startActivity so that it applies to this launch.
        overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }

    protected void openPageWithData(Class<?> clss, Bundle data) {
        launchPageWithData(clss, data);
        overridePendingTransition(R.layout.main_in, R.layout.main_out);
    }

    protected void launchPage(Class<?> clss) {
        launchPageWithData(clss, null);
    }

    protected void launchPageWithData(Class<?> clss, Bundle data) {
        Intent intent = new Intent(this, clss);
        // A null bundle starts the page with no extras.
        if (data != null) intent.putExtras(data);
        startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only the first back-key event finishes the page, so repeats from a held key are skipped.
        // The event is still passed to super afterwards.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getRepeatCount() == 0) {
            // 调用activity关闭方法
            finish();
            overridePendingTransition(R.layout.back_in, R.layout.back_out);
        }
        return super.onKeyDown(keyCode, event);
    }
}
