/*
 * Adds title-bar helpers, number and currency formatting, back-key handling and social sharing on
 * top of the swipe-back base. The title-bar methods look up fixed view ids, so the subclass's
 * layout must already be set and must contain those ids before they are called. shareContent
 * chooses the share text and the default callback by platform and passes everything to a
 * ShareAction.
 */
package com.daldevan.anxindainew.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.daldevan.anxindainew.R;
import com.umeng.socialize.ShareAction;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.util.Locale;

import unnamed.BaseBackClickListener;
import unnamed.BaseOnClickShareListener;
import unnamed.BaseOnClickShareResultListener;
import unnamed.ShareData;
import unnamed.ShareMedia;

public class BaseOnClickFragmentActivity extends BaseSwipeBackActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * A null value gives an empty string. Otherwise the value is formatted with Locale.CHINA
	 * currency rules, so 1234.5 becomes the yuan sign followed by 1,234.50. BigDecimal(double)
	 * keeps the double's exact binary value, and the formatter rounds that to two places.
	 */
	public String formatCurrency(Double value) {
		String result = "";
		NumberFormat nf = null;
		if (value != null) {
			double d = value.doubleValue();
			BigDecimal bd = new BigDecimal(d);
			nf = NumberFormat.getCurrencyInstance(Locale.CHINA);
			result = nf.format(bd);
		}
		return result;
	}

	protected String formatCurrencyString(String value) {
		String result = "";
		// Null or empty input gives an empty string, and any other non-numeric text makes
		// parseDouble throw NumberFormatException.
		if (value != null && !value.equals("")) {
			double d = Double.parseDouble(value);
			result = formatCurrency(d);
		}
		return result;
	}

	/**
	 * format is a DecimalFormat pattern: "0.00" turns 3.456 into 3.46. The value must be a Number,
	 * or format throws IllegalArgumentException.
	 */
	protected String formatNumber(String format, Object value) {
		DecimalFormat df = new DecimalFormat();
		df.applyPattern(format);
		return df.format(value);
	}

	public void setTitleText(String text) {
		((TextView) findViewById(R.id.text_view_title)).setText(text);
	}

	public void setMenuIcon(int id) {
		((ImageView) findViewById(R.id.menu)).setImageResource(id);
	}

	public void hideMenu() {
		((RelativeLayout) findViewById(R.id.rela_menu)).setVisibility(View.GONE);
	}

	public void showBackButton() {
		RelativeLayout rela_back = (RelativeLayout) findViewById(R.id.rela_back);
		rela_back.setVisibility(View.VISIBLE);
		rela_back.setOnClickListener(new BaseBackClickListener(this));
	}

	public void hideBackButton() {
		((RelativeLayout) findViewById(R.id.rela_back))
				.setVisibility(View.GONE);
	}

	public void setRightText(String text) {
		((TextView) findViewById(R.id.textview_right_text)).setText(text);
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Only the first key-down of a back press finishes the activity, so holding the key does
		// not repeat it. The event is still passed to super afterwards.
		if (keyCode == KeyEvent.KEYCODE_BACK
				&& event.getRepeatCount() == 0) {
			finish();
			overridePendingTransition(R.layout.back_in, R.layout.back_out);
		}
		return super.onKeyDown(keyCode, event);
	}



	
	public void shareContent(ShareData shareData) {
		// Without a platform, nothing is shared and no callback fires.
		if(shareData.shareMedia!=null){
			// the moments feed shows only the title, so it is used as the text as well
			if (ShareMedia.WEIXIN_CIRCLE == shareData.shareMedia) {
				new ShareAction(BaseOnClickFragmentActivity.this)
						.setPlatform(shareData.shareMedia)
						.setCallback(shareData.listener!=null?shareData.listener:new BaseOnClickShareListener(this))
						.withText(shareData.title).withTitle(shareData.title)
						.withMedia(shareData.shareImage)
						.withTargetUrl(shareData.webPageUrl).share();
			} else {
				// Other platforms get the description as their text. When no listener is supplied
				// they get the result listener instead of the one used for moments.
				new ShareAction(BaseOnClickFragmentActivity.this)
						.setPlatform(shareData.shareMedia)
						.setCallback(shareData.listener!=null?shareData.listener:new BaseOnClickShareResultListener(this))
						.withText(shareData.description).withTitle(shareData.title)
						.withMedia(shareData.shareImage)
						.withTargetUrl(shareData.webPageUrl).share();
			}
		}
	}

}
