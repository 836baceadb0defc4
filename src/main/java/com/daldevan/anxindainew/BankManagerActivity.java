/*
 * Displays the user's current bank card, meaning the bank name, a masked number and the bank logo,
 * and offers a management entry. onCreate sets activeInstance, binds the views with
 * BankManagerClickListener on the management text, and requests the charge info through
 * getDataFromWeb while a loading dialog is shown. SetDataForBack closes the dialog, parses the
 * reply with Gson and either fills the card views or shows the no-card image with the server's
 * message. The card-cancel flag from the reply is kept in cancelableFlag and exposed through a
 * static getter.
 */
package com.daldevan.anxindainew;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.daldevan.anxindainew.entity.BankManagerInfoEntity;
import com.daldevan.anxindainew.ui.BaseOnClickFragmentActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

import unnamed.LoadingDialog;
import unnamed.ExclamationToast;
import unnamed.BankManagerClickListener;

public class BankManagerActivity extends BaseOnClickFragmentActivity {
	private BankManagerInfoEntity info;
	private BankManagerInfoEntity.Data data;

	/**
	 * Set in onCreate and used as the context for this screen's toasts; nothing here clears it.
	 */
	public static Activity activeInstance;
	private TextView bankNameText;
	private TextView bankNumText;
	private TextView manageText;
	private ImageView noNumImage;
	private RelativeLayout bankLayout;
	private ImageView bankImage;
	private DisplayImageOptions imageOptions;
	private ImageLoader imageLoader = ImageLoader.getInstance();
	/**
	 * Copied from the reply's card-cancel value each time showBankInfo runs; it stays 0 until a
	 * successful reply arrives.
	 */
	private int cancelableFlag;
	private LoadingDialog loadingDialog;

	public static int getCancelableFlag(BankManagerActivity bankManagerActivity) {
		return bankManagerActivity.cancelableFlag;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_bank_bind);
		activeInstance = this;
		setTitleText("银行卡管理");
		showBackButton();
		hideMenu();
		initViews();
		loadBankInfo();
	}

	private void initViews() {
		bankNameText = (TextView) findViewById(R.id.tv_bank_name);
		bankNumText = (TextView) findViewById(R.id.tv_bank_num);
		manageText = (TextView) findViewById(R.id.tv_bank_management);
		noNumImage = (ImageView) findViewById(R.id.img_nonum);
		bankImage = (ImageView) findViewById(R.id.img_bank);
		bankLayout = (RelativeLayout) findViewById(R.id.rl_bank);
		manageText.setOnClickListener(new BankManagerClickListener(this));
	}

	public void showBankInfo(BankManagerInfoEntity.Data data) {
		// Requires an account of at least four characters; for an account of 123456789 the masked
		// text ends in 6789, after three fixed groups of four asterisks.
		cancelableFlag = data.getCanCancelBankCard();
		bankNameText.setText(data.getBankName());
		String bankNum = data.getAccount();
		String lastNumText = bankNum.substring(bankNum.length() - 4, bankNum.length());
		bankNumText.setText("* * * *  * * * *  * * * *  "+lastNumText);
		loadBankImage(bankImage, data.getBankImg());

	}

	private void loadBankInfo() {
		showLoading();
		// The method name is null, so SetDataForBack treats any successful reply as this one
		// without checking a name.
		getDataFromWeb(null, null, "UserCenter2016", "GetChargeInfo", true);
	}
	
	private void loadBankImage(ImageView img, String imgUrl) {
		// Uses a placeholder colour while loading, for an empty address and on failure, caches in
		// memory and on disc, and rounds corners with a radius of 200.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor).bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor).showImageOnFail(R.color.nocolor).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200)).build();
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.color.nocolor).bitmapConfig(Bitmap.Config.ARGB_8888).showImageForEmptyUri(R.color.nocolor).showImageOnFail(R.color.nocolor).cacheInMemory(true).cacheOnDisc(true).displayer(new RoundedBitmapDisplayer(200)).build();
		imageLoader.displayImage(imgUrl, img, imageOptions, null);
	}

	@Override
	public void SetDataForBack(String jsonstring, String methodName) {
		super.SetDataForBack(jsonstring, methodName);
		hideLoading();
		info = new Gson().fromJson(jsonstring, BankManagerInfoEntity.class);
		// A null parse result is ignored with nothing shown; errorNo "0" with no data also leaves
		// the views as laid out.
		if(info != null){
			if(info.getErrorNo().equals("0")){
				if (info.getData() != null) {
					data = info.getData();
					showBankInfo(data);
				}
			}else{
				// Any non-zero error swaps the card block for the no-card image and shows the
				// server message as a toast.
				noNumImage.setVisibility(View.VISIBLE);
				bankLayout.setVisibility(View.GONE);
				new ExclamationToast(activeInstance, Gravity.BOTTOM, false, info.getMessage()).showShort();

			}
		}
	}
	@Override
	public void SetErrorBack(String backstring) {
		super.SetErrorBack(backstring);
		hideLoading();
		new ExclamationToast(activeInstance, Gravity.BOTTOM, false, "网络不给力").showShort();

	}
	
	/**
	 * Builds a dialog lazily on each show, because hideLoading drops the reference after
	 * dismissing it.
	 */
	private void showLoading(){
		if(loadingDialog == null){
			loadingDialog = LoadingDialog.create(BankManagerActivity.this);
		}
		loadingDialog.show();
	}
	/**
	 * Safe to call when nothing is showing; the null check makes a repeat call a no-op.
	 */
	private void hideLoading(){
		if(loadingDialog != null){
			loadingDialog.dismiss();	
			loadingDialog=null;
		}
	}
}
